/*
 * Keeps a presenter's view behind a WeakReference, so the presenter never holds the view alive
 * once the view is collected. attachView stores the reference and detachView drops it; getView and
 * isAttachView both read it. callBack lets a presenter reach the view by method name: findMethod
 * picks a public method that fits the arguments, and invoke calls it on the main thread.
 */
package com.vallelia.veryfitpro.base;

import android.os.Handler;
import android.os.Looper;

import com.vallelia.veryfitpro.util.DebugLog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

/**
 * A presenter holding its view weakly.
 */
public class BasePresenter<V extends IBaseView> {
    /**
     * Null before attachView and after detachView; when set, get() still returns null once the
     * view has been collected.
     */
    protected WeakReference<V> mWeak;

    public BasePresenter() {
    }

    public void attachView(V view) {
        mWeak = new WeakReference<>(view);
    }

    /**
     * Clears and drops the reference, so getView returns null afterwards; a second call finds null
     * and does nothing.
     */
    public void detachView() {
        if (mWeak != null) {
            mWeak.clear();
            mWeak = null;
        }
    }

    public boolean isAttachView() {
        return mWeak != null && mWeak.get() != null;
    }

    public V getView() {
        return mWeak == null ? null : mWeak.get();
    }

    /**
     * Calls the view's public method of that name and argument count. A name the view lacks, or
     * no view, is only logged. Off the main thread the call is posted to it and null is returned.
     */
    public Object callBack(String method, Object... value) {
        final V view = getView();
        if (view == null) {
            DebugLog.d("callBack " + method + ": no view");
            return null;
        }
        // A null varargs array counts as no arguments, so findMethod can read its length.
        final Object[] args = value == null ? new Object[0] : value;
        final Method target = findMethod(view.getClass(), method, args);
        if (target == null) {
            DebugLog.d("callBack " + method + ": view has no such method");
            return null;
        }
        // Threads without a looper also take this branch; the posted call's return value is
        // discarded.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> invoke(target, view, args));
            return null;
        }
        return invoke(target, view, args);
    }

    private static Object invoke(Method method, Object view, Object[] args) {
        try {
            // getMethods lists only public methods, but a public method of a non-public view class
            // still fails reflective access without this.
            method.setAccessible(true);
            return method.invoke(view, args);
        } catch (Exception e) {
            DebugLog.e("callBack " + method.getName() + " failed: " + e);
            return null;
        }
    }

    /**
     * Returns the first public method, inherited ones included, whose name and arity match and
     * whose parameters fit. For args {5}, both onValue(int) (boxed to Integer) and onValue(Object)
     * fit, and whichever getMethods lists first wins. A null argument fits any reference parameter
     * but no primitive.
     */
    private static Method findMethod(Class<?> cls, String name, Object[] args) {
        for (Method m : cls.getMethods()) {
            if (!m.getName().equals(name) || m.getParameterTypes().length != args.length) {
                continue;
            }
            Class<?>[] types = m.getParameterTypes();
            boolean fits = true;
            for (int i = 0; i < types.length && fits; i++) {
                fits = args[i] == null ? !types[i].isPrimitive() : box(types[i]).isInstance(args[i]);
            }
            if (fits) {
                return m;
            }
        }
        return null;
    }

    /**
     * Maps a primitive parameter to its wrapper so isInstance can test a boxed argument; Character
     * is the only primitive left by the last line.
     */
    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
