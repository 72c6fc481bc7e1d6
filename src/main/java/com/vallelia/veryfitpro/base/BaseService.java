/*
 * Registers the service on the EventBus for its whole life, from onCreate to onDestroy. Each
 * BaseMessage posted meanwhile reaches handleMessage on the main thread, and subclasses override
 * handleMessage to act on it.
 */
package com.vallelia.veryfitpro.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.vallelia.veryfitpro.util.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A service that receives EventBus BaseMessages in handleMessage while it runs.
 */
public abstract class BaseService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        EventBusHelper.register(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null disallows binding, so the service can only be started.
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BaseMessage message) {
        handleMessage(message);
    }

    protected void handleMessage(BaseMessage message) {
    }

    @Override
    public void onDestroy() {
        // Unregistering before the superclass teardown stops deliveries first.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }
}
