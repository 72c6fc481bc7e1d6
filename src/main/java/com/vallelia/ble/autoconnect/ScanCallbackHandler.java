/*
 * Matches scan results against the connector's target address. It checks the exact MAC first, then
 * macPlusOne, then macMinusOne. On a match it stores the device in connector.targetDevice and
 * calls connectTarget. When the scan ends, that is logged and forwarded to the connector.
 */
package com.vallelia.ble.autoconnect;

import com.vallelia.ble.bluetooth.connect.ConnectLog;
import com.vallelia.ble.bluetooth.connect.MacMatcher;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.ScanCallBack;
import com.vallelia.ble.logs.LogTool;

class ScanCallbackHandler implements ScanCallBack.ICallBack {
    final BleConnector connector;

    ScanCallbackHandler(BleConnector connector) {
        this.connector = connector;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFindDevice(BLEDevice target) {
        boolean isMatched = false;
        String matchMethod = "";
        // equals is called on targetMac, so targetMac must be non-null before scanning.
        if (connector.targetMac.equals(target.mDeviceAddress)) {
            isMatched = true;
            matchMethod = "find target device.";
            connector.targetDevice = target;
        } else if (MacMatcher.isMacPlusOne(connector.macPlusOne, target)) {
            isMatched = true;
            matchMethod = "find target device(mac +1)";
            connector.targetDevice = target;
        } else if (MacMatcher.isMacMinusOne(connector.macMinusOne, target)) {
            isMatched = true;
            matchMethod = "find target device(mac -1)";
            connector.targetDevice = target;
        }

        // Devices that do not match are ignored without logging. connectTarget runs again for
        // every matching result that arrives.
        if (isMatched) {
            // The log tag joins the ConnectLog and BleConnector tags with an underscore.
            LogTool.d(ConnectLog.TAG + "_" + BleConnector.TAG, matchMethod);
            connector.connectTarget();
        }
    }

    @Override
    public void onScanFinished() {
        LogTool.d(ConnectLog.TAG + "_" + BleConnector.TAG, "scan finished.");
        connector.handleScanFinished();
    }
}
