package com.vallelia.veryfitpro.common.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.util.EventBusHelper;

/**
 * The phone's Bluetooth switch.
 */
public class BleHelper {
    public static final int REQUEST_OPEN_BLE = 101;

    /** Posts BaseMessage 300 when the phone's Bluetooth comes on and 301 when it goes off. */
    public static void watchBluetooth(Context context) {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                    EventBusHelper.post(state == BluetoothAdapter.STATE_ON ? Constants.MESSAGE_TYPE.EVENT_TYPE_BLE_STATE_ON : Constants.MESSAGE_TYPE.EVENT_TYPE_BLE_STATE_OFF);
                }
            }
        }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public static boolean isBluetoothOpen() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Switches Bluetooth on without asking; false if it cannot. */
    @SuppressWarnings("MissingPermission")
    public static boolean openBLE() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && (adapter.isEnabled() || adapter.enable());
    }

    /** Asks the user to switch Bluetooth on; the answer comes to onActivityResult as REQUEST_OPEN_BLE. */
    public static void openBLE(Activity activity) {
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_OPEN_BLE);
    }
}
