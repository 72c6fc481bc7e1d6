/*
 * Static helpers shared by the activity and fragment bases. createPresenter walks the owner's
 * class chain up to the given base, reads its first type argument and instantiates it by
 * reflection. fillIntentData copies matching Bundle extras into @IntentData fields declared
 * anywhere in the class chain. The two permission checks pass only when every entry is granted.
 */
package com.vallelia.veryfitpro.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.content.Context;

import com.vallelia.veryfitpro.util.DebugLog;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * What BaseActivity and BaseFragment share: the presenter built from the type
 * argument, @IntentData fields, permission checks.
 */
final class BaseHelper {
    private BaseHelper() {
    }

    /**
     * Builds the presenter named by the first type argument given to base (P), attached to owner.
     * Null when no concrete type argument is given (raw subclass).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static <P extends BasePresenter> P createPresenter(Object owner, Class<?> base) {
        Class<?> cls = owner.getClass();
        // Climbs until it finds the class whose generic superclass is base itself; e.g. for Foo
        // extends Mid and Mid extends BaseActivity<XPresenter>, Mid's supertype yields XPresenter.
        while (cls != null && cls != base) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == base) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                // A generic presenter type such as X<T> is reduced to its raw class; a type
                // variable is not a Class and leads to null below.
                if (arg instanceof ParameterizedType) {
                    arg = ((ParameterizedType) arg).getRawType();
                }
                if (!(arg instanceof Class) || arg == BasePresenter.class) {
                    return null;
                }
                try {
                    // Requires an accessible no-argument constructor; any failure, its absence
                    // included, is logged and returns null instead of throwing.
                    P presenter = (P) ((Class<?>) arg).newInstance();
                    if (owner instanceof IBaseView) {
                        presenter.attachView((IBaseView) owner);
                    }
                    return presenter;
                } catch (Exception e) {
                    DebugLog.e("cannot create presenter " + arg + ": " + e);
                    return null;
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }

    /**
     * Fills each @IntentData field of target from the extra of the field's name, when present
     * and of a fitting type.
     */
    static void fillIntentData(Object target, Bundle extras) {
        if (extras == null) {
            return;
        }
        // Superclasses are walked too, so annotated fields declared in a base class are filled as
        // well.
        for (Class<?> cls = target.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                // Matching is by the field's Java name against the extra key; a missing key leaves
                // the field's current value.
                if (!field.isAnnotationPresent(IntentData.class) || !extras.containsKey(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    // A value of an unfitting type makes set throw, which is logged and skipped so
                    // the remaining fields are still filled.
                    field.set(target, extras.get(field.getName()));
                } catch (Exception e) {
                    DebugLog.e("IntentData " + field.getName() + ": " + e);
                }
            }
        }
    }

    static boolean checkSelfPermission(Context context, String... permissions) {
        // Stops at the first permission not granted; an empty list returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    static boolean allGranted(int[] grantResults) {
        // Unlike checkSelfPermission, an empty or null array counts as failure.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
