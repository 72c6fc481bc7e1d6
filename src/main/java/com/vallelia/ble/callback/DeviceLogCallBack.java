/*
 * Hands the app a heat log from the band, as one String.
 */
package com.vallelia.ble.callback;

public class DeviceLogCallBack {
    public interface ICallBack {
        void onGetHeatLog(String heatLogContent);
    }
}
