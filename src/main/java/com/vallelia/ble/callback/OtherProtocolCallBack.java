/*
 * Reports whether a SpO2 or pressure parameter setting succeeded or failed, naming which by
 * SettingType.
 */
package com.vallelia.ble.callback;

public class OtherProtocolCallBack {
    public enum SettingType {
        SPO2_PARAM, PRESSURE_PARAM
    }

    public interface ICallBack {
        void onSuccess(SettingType settingType);

        void onFailed(SettingType settingType);
    }
}
