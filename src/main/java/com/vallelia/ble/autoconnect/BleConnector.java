package com.vallelia.ble.autoconnect;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.BluetoothState;
import com.vallelia.ble.bluetooth.connect.ConnectLog;
import com.vallelia.ble.bluetooth.connect.GattClient;
import com.vallelia.ble.bluetooth.connect.MacMatcher;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.bluetooth.monitor.BluetoothMonitor;
import com.vallelia.ble.bluetooth.scan.BleScanner;
import com.vallelia.ble.callback.CallBackManager;
import com.vallelia.ble.callback.ConnectCallBack;
import com.vallelia.ble.callback.ScanCallBack;
import com.vallelia.ble.logs.LogTool;

/**
 * Brings the bound band back: scans for its address (or that address plus or minus one),
 * connects to what it finds, and tries again a few seconds after a scan that found nothing or a
 * failed connect. It starts by itself when the link breaks or Bluetooth comes on, unless the app
 * dropped the link.
 */
public class BleConnector {
    static final String TAG = "BleConnector";
    static final long RETRY_DELAY = 5 * 1000;
    static final int MAX_ROUNDS = 12;

    String targetMac = "";
    String macPlusOne;
    String macMinusOne;
    BLEDevice targetDevice;
    private boolean running;
    private int rounds;

    private final Runnable retry = new Runnable() {
        @Override
        public void run() {
            scan();
        }
    };

    public BleConnector() {
        CallBackManager.getInstance().register(ScanCallBack.ICallBack.class, new ScanCallbackHandler(this));
        CallBackManager.getInstance().register(ConnectCallBack.ICallBack.class, new ConnectCallbackHandler(this));
        BluetoothMonitor.addListener(new StateCallbackRelay(this));
    }

    public void start(String mac) {
        targetMac = mac;
        macPlusOne = MacMatcher.offset(mac, 1);
        macMinusOne = MacMatcher.offset(mac, -1);
        targetDevice = null;
        running = true;
        rounds = 0;
        LogTool.d(ConnectLog.TAG + "_" + TAG, "auto connect " + mac);
        scan();
    }

    public void stop() {
        running = false;
        CallBackManager.getInstance().cancel(retry);
    }

    private void scan() {
        if (!running) {
            return;
        }
        if (BLEManager.isConnected() || GattClient.isConnecting()) {
            return;
        }
        if (BleScanner.isScanning()) {
            BleScanner.stop();
        }
        BleScanner.start();
    }

    private void retryLater() {
        CallBackManager.getInstance().cancel(retry);
        if (++rounds >= MAX_ROUNDS) {
            LogTool.d(ConnectLog.TAG + "_" + TAG, "band not found, giving up");
            running = false;
            return;
        }
        CallBackManager.getInstance().post(retry, RETRY_DELAY);
    }

    void connectTarget() {
        if (!running || targetDevice == null || GattClient.isConnecting() || BLEManager.isConnected()) {
            return;
        }
        CallBackManager.getInstance().cancel(retry);
        BleScanner.stop();
        BLEManager.connect(targetDevice);
    }

    void handleScanFinished() {
        if (running && !GattClient.isConnecting() && !BLEManager.isConnected()) {
            retryLater();
        }
    }

    void handleConnectSuccess() {
        stop();
    }

    void handleConnectFailed() {
        if (running) {
            retryLater();
        }
    }

    void handleInDfuMode() {
        stop();
    }

    /** Bluetooth off: stop. Bound band not connected and not dropped by the app: look for it. */
    void handleStateChanged() {
        if (!BluetoothState.isEnabled()) {
            stop();
            return;
        }
        if (!running && BLEManager.isBind() && !BLEManager.isConnected() && !GattClient.isConnecting()
                && !GattClient.isDroppedByUser()) {
            start(LocalDataManager.getBindMacAddress());
        }
    }
}
