/*
 * Delivers generic band responses: JSON as raw bytes with two type codes, or a system event with
 * its codes.
 */
package com.vallelia.ble.callback;

public class DeviceResponseCommonCallBack {
    public interface ICallBack {
        void onCallBackJsonData(byte[] jsonBytes, int type, int dataType);

        void onCallBackSysEvt(int eventType, int code, int subCode, int dataType);
    }
}
