/*
 * Screen callbacks for scanning and binding: prompts for Bluetooth, permission, location and GPS,
 * scan start, found devices and scan end, connect and bind results, the per-second bind countdown
 * and bind-code entry.
 */
package com.vallelia.veryfitpro.module.bind;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.veryfitpro.base.IBaseView;

public interface IDeviceScanView extends IBaseView {
    //绑定完成
    void bindComplete(boolean isSuccess);

    //需要打开蓝牙
    void onNeedOpenBluetooth();

    void onNeedBluetoothPermission();

    void onNeedOpenLocation();

    void onNeedOpenGPS();

    void connecting(BLEDevice device);

    void connectComplete(boolean isSuccess);

    void onScanPrepare();

    void scanFinished();

    void onFindOne(BLEDevice device);

    void bindAutoProgress(int remainTime);

    void showBindCodeDialog();
}
