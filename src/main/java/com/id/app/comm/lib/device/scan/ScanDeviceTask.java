/*
 * Checks in turn that an adapter and a context exist, that Bluetooth is on, that the fine location
 * permission is granted and that a location provider is on, then starts a scan and passes each new
 * device on once. start posts the work to the main looper, so begin and the listener calls it
 * makes run there. The listener field is set only once every check passes and is cleared when the
 * scan finishes, so devices reported outside that window are dropped.
 */
package com.id.app.comm.lib.device.scan;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.ScanCallBack;
import com.vallelia.ble.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One scan for bands, after checking what a scan needs: Bluetooth on, the location permission,
 * location services on. Each band is reported once; the listener hears on the main thread.
 */
public class ScanDeviceTask {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BLEDevice> found = new ArrayList<>();
    private IScanDeviceListener listener;

    private final ScanCallBack.ICallBack scanCallBack = new ScanCallBack.ICallBack() {
        @Override
        public void onStart() {
        }

        @Override
        public void onFindDevice(BLEDevice device) {
            // found.contains relies on BLEDevice equality, so a device reported twice is passed on
            // only the first time.
            if (listener != null && !found.contains(device)) {
                found.add(device);
                listener.onFindOne(device);
            }
        }

        @Override
        public void onScanFinished() {
            // Unregistering and clearing listener before calling onFinished means any later
            // onFindDevice is ignored, and the listener gets a copy that the next scan's
            // found.clear cannot empty.
            BLEManager.unregisterScanCallBack(this);
            IScanDeviceListener l = listener;
            listener = null;
            if (l != null) {
                l.onFinished(new ArrayList<>(found));
            }
        }
    };

    public void start(final IScanDeviceListener l) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                begin(l);
            }
        });
    }

    private void begin(IScanDeviceListener l) {
        Context context = CommonUtils.getContext();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || context == null) {
            l.onFailed();
            return;
        }
        if (!adapter.isEnabled()) {
            l.onNeedOpenBluetooth();
            return;
        }
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            l.onNeedBluetoothPermission();
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A null LocationManager skips this check; the scan is refused only when both the GPS and
        // the network providers are off.
        if (lm != null && !lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            l.onNeedOpenGPS();
            return;
        }
        found.clear();
        listener = l;
        l.onStart();
        BLEManager.registerScanCallBack(scanCallBack);
        BLEManager.startScanDevices();
    }
}
