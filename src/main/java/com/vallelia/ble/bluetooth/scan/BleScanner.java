/*
 * Runs at most one BLE scan, guarded by the scanning flag under the class lock. start arms a stop
 * task for SCAN_TIME later, announces onStart and scans with no filter. Each result is turned into
 * a BLEDevice by reading the band's manufacturer data. Every end of a scan, whether by timeout,
 * stop, scan failure or Bluetooth being off at start, goes through finished to send
 * onScanFinished.
 */
package com.vallelia.ble.bluetooth.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.CallBackManager;
import com.vallelia.ble.callback.ScanCallBack;

/**
 * One BLE scan at a time over the phone's BluetoothLeScanner; every band seen goes to the
 * ScanCallBack listeners, and onScanFinished when the scan time is up or it is stopped.
 */
public class BleScanner {
    /** Company id under which a band advertises [device id low, device id high, dfu flag]. */
    public static final int MANUFACTURER_ID = 0x0AF0;
    /**
     * A scan ends by itself this long after start unless stopped earlier.
     */
    public static final long SCAN_TIME = 10 * 1000;

    private static boolean scanning;
    private static BluetoothLeScanner scanner;

    private static final Runnable stopTask = new Runnable() {
        @Override
        public void run() {
            stop();
        }
    };

    private static final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            final BLEDevice device = toDevice(result);
            CallBackManager.getInstance().dispatch(ScanCallBack.ICallBack.class, new CallBackManager.Event<ScanCallBack.ICallBack>() {
                @Override
                public void on(ScanCallBack.ICallBack cb) {
                    // Checked when the event is delivered, so results arriving after stop are not
                    // passed on.
                    if (scanning) {
                        cb.onFindDevice(device);
                    }
                }
            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            stop();
        }
    };

    public static boolean isScanning() {
        return scanning;
    }

    public static void start() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        synchronized (BleScanner.class) {
            if (scanning) {
                return;
            }
            // With no adapter or Bluetooth off, scanning stays false and start reports a finished
            // scan without onStart.
            scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
            scanning = scanner != null;
        }
        if (!scanning) {
            finished();
            return;
        }
        CallBackManager.getInstance().dispatch(ScanCallBack.ICallBack.class, new CallBackManager.Event<ScanCallBack.ICallBack>() {
            @Override
            public void on(ScanCallBack.ICallBack cb) {
                cb.onStart();
            }
        });
        CallBackManager.getInstance().post(stopTask, SCAN_TIME);
        // Low-latency mode and a null filter: every advertiser nearby is reported, and matching is
        // left to the listeners.
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        scanner.startScan(null, settings, scanCallback);
    }

    public static void stop() {
        BluetoothLeScanner s;
        // Clearing the flag and taking the scanner under the lock lets exactly one concurrent
        // caller run the rest of stop.
        synchronized (BleScanner.class) {
            if (!scanning) {
                return;
            }
            scanning = false;
            s = scanner;
            scanner = null;
        }
        CallBackManager.getInstance().cancel(stopTask);
        try {
            s.stopScan(scanCallback);
        } catch (IllegalStateException e) {
            // Bluetooth went off meanwhile: the scan is over anyway.
        }
        finished();
    }

    private static void finished() {
        CallBackManager.getInstance().dispatch(ScanCallBack.ICallBack.class, new CallBackManager.Event<ScanCallBack.ICallBack>() {
            @Override
            public void on(ScanCallBack.ICallBack cb) {
                cb.onScanFinished();
            }
        });
    }

    static BLEDevice toDevice(ScanResult result) {
        BLEDevice device = new BLEDevice();
        device.mDeviceAddress = result.getDevice().getAddress();
        device.mRssi = result.getRssi();
        ScanRecord record = result.getScanRecord();
        if (record != null) {
            device.mDeviceName = record.getDeviceName();
            byte[] data = record.getManufacturerSpecificData(MANUFACTURER_ID);
            if (data != null && data.length >= 3) {
                // Device id is little-endian: bytes 0x34 then 0x12 give 0x1234. Shorter or missing
                // data leaves id 0 and dfu false.
                device.mDeviceId = (data[0] & 0xFF) | ((data[1] & 0xFF) << 8);
                // Any non-zero third byte sets mIsInDfuMode.
                device.mIsInDfuMode = data[2] != 0;
            }
        }
        return device;
    }
}
