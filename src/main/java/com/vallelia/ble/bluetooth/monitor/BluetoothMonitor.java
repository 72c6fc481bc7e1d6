/*
 * Registers one broadcast receiver for adapter state changes. On each settled on or off change it
 * pushes the new state to ProtocolHandler as 1 or 0, then fans the change out to its listeners.
 * notifyChanged is public, so other code can trigger the same fan-out.
 */
package com.vallelia.ble.bluetooth.monitor;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.vallelia.ble.bluetooth.BluetoothState;
import com.vallelia.ble.protocol.handler.ProtocolHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the phone's Bluetooth is switched on or off and when the link to the
 * band comes up or breaks.
 */
public class BluetoothMonitor {

    public interface Listener {
        void onChanged();
    }

    /**
     * Copy-on-write lets listeners add or remove themselves during notifyChanged.
     */
    private static final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private static Context registeredContext;

    private static final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            // Intermediate TURNING_ON and TURNING_OFF broadcasts are ignored.
            if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                ProtocolHandler.setBluetoothState(BluetoothState.isEnabled() ? 1 : 0);
                notifyChanged();
            }
        }
    };

    public static synchronized void start(Context context) {
        if (registeredContext == context) {
            return;
        }
        // Starting with a different context drops every listener added so far, so listeners must
        // be added after start.
        listeners.clear();
        registeredContext = context;
        context.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public static void addListener(Listener listener) {
        listeners.add(listener);
    }

    public static void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public static void notifyChanged() {
        for (Listener listener : listeners) {
            listener.onChanged();
        }
    }
}
