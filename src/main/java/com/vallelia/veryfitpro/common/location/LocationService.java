/*
 * Background service that keeps location updates running for as long as it lives. onCreate takes a
 * presenter from LocationFactory, which always gives the fused-provider one, initialises it with
 * the service as context and starts continuous updates. START and STOP messages then restart or
 * stop updates, and onDestroy releases them. Binding is not supported, so the service is used only
 * by starting it.
 */
package com.vallelia.veryfitpro.common.location;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.id.app.comm.lib.log.LogUtil;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.base.BaseMessage;
import com.vallelia.veryfitpro.base.BaseService;
import com.vallelia.veryfitpro.base.IBaseLocation;
import com.vallelia.veryfitpro.base.IBaseView;
import com.vallelia.veryfitpro.util.DebugLog;

public class LocationService extends BaseService implements IBaseView {

    private IBaseLocation locationPresenter;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d("onCreate");

        locationPresenter = LocationFactory.getLocationPresenter(0);
        // init must come before startLocation, since it creates the client and callback that
        // startLocation uses.
        locationPresenter.init(this);
        startAlarm();
        IntentFilter filter = new IntentFilter();
        filter.addAction(LOCATION_CLOCK);
        locationPresenter.startLocation(false);
    }

    @Override
    protected void handleMessage(BaseMessage message) {
        // Any other message type is ignored.
        switch (message.getType()) {
            case Constants.MESSAGE_TYPE.EVENT_TYPE_LOCATION_START:
                locationPresenter.startLocation(false);
                break;

            case Constants.MESSAGE_TYPE.EVENT_TYPE_LOCATION_STOP:
                locationPresenter.stopLocation();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("onDestroy");
        locationPresenter.onDestory();
    }

    public static final String LOCATION_CLOCK = "LocationService.LOCATION_CLOCK";

    AlarmManager alarmManager;
    PendingIntent pendingIntent;

    private void startAlarm() {
    }

    private BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On the LOCATION_CLOCK action it starts this service again; if it is already running,
            // Android calls onStartCommand rather than onCreate, so no new presenter is made.
            if (intent.getAction().equals(LOCATION_CLOCK)) {
                DebugLog.d("startService LocationService....");
                context.startService(new Intent(context, LocationService.class)); //启动
            }
        }
    };

}
