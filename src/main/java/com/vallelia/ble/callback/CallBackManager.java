package com.vallelia.ble.callback;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registries of every SDK callback, by callback type. Events are handed to the listeners on the
 * main thread; a listener may unregister itself while it is being called.
 */
public class CallBackManager {

    public interface Event<T> {
        void on(T callBack);
    }

    private static final CallBackManager INSTANCE = new CallBackManager();

    private final Map<Class<?>, List<Object>> registry = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static CallBackManager getInstance() {
        return INSTANCE;
    }

    private synchronized List<Object> listOf(Class<?> type) {
        List<Object> list = registry.get(type);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            registry.put(type, list);
        }
        return list;
    }

    public <T> void register(Class<T> type, T callBack) {
        List<Object> list = listOf(type);
        if (callBack != null && !list.contains(callBack)) {
            list.add(callBack);
        }
    }

    public <T> void unregister(Class<T> type, T callBack) {
        listOf(type).remove(callBack);
    }

    public void registerGattCallBack(GattCallBack.ICallBack callBack) {
        register(GattCallBack.ICallBack.class, callBack);
    }

    /**
     * Calls every listener of the type, now when on the main thread, else posted to it.
     */
    public <T> void dispatch(final Class<T> type, final Event<T> event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(type, event);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(type, event);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private <T> void deliver(Class<T> type, Event<T> event) {
        for (Object callBack : listOf(type)) {
            event.on((T) callBack);
        }
    }

    public void post(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public void cancel(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    /** Drops every listener; used when the SDK starts again with a new application. */
    public synchronized void clear() {
        registry.clear();
        handler.removeCallbacksAndMessages(null);
    }
}
