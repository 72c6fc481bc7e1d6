/*
 * Keeps one GATT connection at a time in static state that moves from IDLE to CONNECTING to READY
 * and back to IDLE. connect opens the link and arms a timeout; the posted connection callback
 * starts service discovery, and ready enables notifications and sets READY. Every failure,
 * timeout, app disconnect or drop goes through lost, which closes the gatt and tells the single
 * Listener. Callbacks from a gatt that was since closed or replaced are ignored. setListener must
 * run before connect, as the listener is called without a null check.
 */
package com.vallelia.ble.bluetooth.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.CallBackManager;
import com.vallelia.ble.callback.GattCallBack;
import com.vallelia.ble.common.CommonUtils;
import com.vallelia.ble.logs.LogTool;

import java.util.UUID;

/**
 * The GATT link to one band: connects, finds the band's service, switches its notifications on,
 * writes packets and hands every write completion and notification to the GattCallBack listeners.
 */
public class GattClient {
    public static final UUID SERVICE_UUID = UUID.fromString("00000af0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("00000af6-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("00000af7-0000-1000-8000-00805f9b34fb");
    /**
     * The standard Client Characteristic Configuration descriptor; writing it asks the band to
     * send notifications.
     */
    public static final UUID CCC_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * How long CONNECTING may last before the timeout task reports a failed connect.
     */
    public static final long CONNECT_TIMEOUT = 20 * 1000;

    /** What the SDK hears about the link. */
    public interface Listener {
        void onLinkStarting(BLEDevice device);

        void onLinkReady(BLEDevice device);

        /** wasReady: the link had been up (a break), else the connect failed. */
        void onLinkLost(BLEDevice device, boolean wasReady, boolean byUser);
    }

    private static final int IDLE = 0, CONNECTING = 1, READY = 2;
    private static int state = IDLE;
    private static BluetoothGatt gatt;
    private static BluetoothGattCharacteristic writeChar;
    private static BLEDevice device;
    /**
     * Set by disconnect and reset by connect, so it stays true after an app-initiated drop until
     * the next connect.
     */
    private static boolean byUser;
    private static Listener listener;

    private static final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (state == CONNECTING) {
                LogTool.d(ConnectLog.TAG, "connect timeout " + device);
                lost(false);
            }
        }
    };

    public static void setListener(Listener l) {
        listener = l;
    }

    public static boolean isConnected() {
        return state == READY;
    }

    public static boolean isConnecting() {
        return state == CONNECTING;
    }

    /** The last link was dropped by the app (disconnect), not lost. */
    public static boolean isDroppedByUser() {
        return byUser;
    }

    public static BLEDevice getDevice() {
        return device;
    }

    public static void connect(BLEDevice target) {
        if (target == null || target.mDeviceAddress == null) {
            return;
        }
        if (state != IDLE) {
            // Repeated requests for the device already connecting or linked are ignored, matched
            // by address regardless of case.
            if (target.equals(device)) {
                return;
            }
            // Switching to another band closes the old gatt without calling onLinkLost for it.
            closeGatt();
            state = IDLE;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        device = target;
        byUser = false;
        // With Bluetooth off the failure is reported at once and the state stays IDLE.
        if (adapter == null || !adapter.isEnabled()) {
            listener.onLinkLost(target, false, false);
            return;
        }
        state = CONNECTING;
        listener.onLinkStarting(target);
        // Android's getRemoteDevice accepts only upper-case addresses, hence the conversion.
        BluetoothDevice remote = adapter.getRemoteDevice(target.mDeviceAddress.toUpperCase());
        // The timeout is posted before connectGatt, so a connect whose callbacks never come still
        // ends within CONNECT_TIMEOUT.
        CallBackManager.getInstance().post(timeout, CONNECT_TIMEOUT);
        gatt = remote.connectGatt(CommonUtils.getContext(), false, callback);
    }

    /** Drops the link on the app's request; listeners hear of it as a break. */
    public static void disconnect() {
        if (state == IDLE) {
            return;
        }
        byUser = true;
        // Only an established link is asked to disconnect; a pending one is simply closed by lost.
        if (state == READY && gatt != null) {
            gatt.disconnect();
        }
        if (state != IDLE) {
            // Reporting here clears gatt first, so the later STATE_DISCONNECTED callback fails the
            // g != gatt check and no second onLinkLost follows.
            lost(true);
        }
    }

    public static boolean write(byte[] packet) {
        // Local copy so a concurrent closeGatt cannot null the field between check and write;
        // returns false until ready has found the write characteristic.
        BluetoothGatt g = gatt;
        if (g == null || writeChar == null) {
            return false;
        }
        writeChar.setValue(packet);
        return g.writeCharacteristic(writeChar);
    }

    private static void closeGatt() {
        CallBackManager.getInstance().cancel(timeout);
        if (gatt != null) {
            gatt.close();
        }
        gatt = null;
        writeChar = null;
    }

    private static void lost(boolean user) {
        // Read before state is reset; it decides whether listeners see a break or a failed
        // connect. device stays set, so getDevice still names the band afterwards.
        boolean wasReady = state == READY;
        closeGatt();
        state = IDLE;
        listener.onLinkLost(device, wasReady, user);
    }

    private static void ready(BluetoothGatt g) {
        BluetoothGattService service = g.getService(SERVICE_UUID);
        BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(NOTIFY_UUID);
        writeChar = service == null ? null : service.getCharacteristic(WRITE_UUID);
        // A missing service or characteristic, or a refused local notification switch, ends the
        // attempt as a failed connect, since state is still CONNECTING.
        if (notify == null || writeChar == null || !g.setCharacteristicNotification(notify, true)) {
            LogTool.d(ConnectLog.TAG, "band service not found");
            g.disconnect();
            lost(false);
            return;
        }
        BluetoothGattDescriptor ccc = notify.getDescriptor(CCC_UUID);
        // setCharacteristicNotification acts only on the phone side; the descriptor write switches
        // notifications on at the band. Without the descriptor the link is still marked ready.
        if (ccc != null) {
            ccc.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            g.writeDescriptor(ccc);
        }
        CallBackManager.getInstance().cancel(timeout);
        // READY is set as soon as the descriptor write is issued, not when it completes.
        state = READY;
        listener.onLinkReady(device);
    }

    private static final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt g, int status, final int newState) {
            CallBackManager.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (g != gatt) {
                        return;
                    }
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        if (!g.discoverServices()) {
                            g.disconnect();
                            lost(false);
                        }
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        lost(byUser);
                    }
                }
            }, 0);
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, int status) {
            CallBackManager.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (g == gatt && state == CONNECTING) {
                        ready(g);
                    }
                }
            }, 0);
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt g, final BluetoothGattCharacteristic c, final int status) {
            // Posted, so the next packet is not written from inside this write.
            CallBackManager.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (g != gatt) {
                        return;
                    }
                    CallBackManager.getInstance().dispatch(GattCallBack.ICallBack.class, new CallBackManager.Event<GattCallBack.ICallBack>() {
                        @Override
                        public void on(GattCallBack.ICallBack cb) {
                            cb.onCharacteristicWrite(g, c, status);
                        }
                    });
                }
            }, 0);
        }

        @Override
        public void onCharacteristicChanged(final BluetoothGatt g, final BluetoothGattCharacteristic c) {
            // Not posted: listeners get notifications on the thread that delivered the GATT
            // callback.
            if (g != gatt) {
                return;
            }
            CallBackManager.getInstance().dispatch(GattCallBack.ICallBack.class, new CallBackManager.Event<GattCallBack.ICallBack>() {
                @Override
                public void on(GattCallBack.ICallBack cb) {
                    cb.onCharacteristicChanged(g, c);
                }
            });
        }
    };
}
