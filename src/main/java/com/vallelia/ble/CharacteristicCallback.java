/*
 * Routes GATT characteristic events into the protocol layer. Write completions notify
 * ProtocolHandler. Each notification goes to FirmwareLogManager when it is recognized as log data,
 * and to ProtocolHandler.receiveData otherwise.
 */
package com.vallelia.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.vallelia.ble.callback.GattCallBack;
import com.vallelia.ble.common.CommonUtils;
import com.vallelia.ble.firmware.log.FirmwareLogManager;
import com.vallelia.ble.protocol.handler.ProtocolHandler;

final class CharacteristicCallback implements GattCallBack.ICallBack {

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        ProtocolHandler.onWriteCompleted();
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] dataValue = characteristic.getValue();
        // Null or empty payloads are dropped before either consumer sees them.
        if (null == dataValue || dataValue.length == 0) {
            return;
        }

        if (FirmwareLogManager.getInstance().isLogData(dataValue)) {
            FirmwareLogManager.getInstance().handleLogData(dataValue);
        } else {
            // Short packets are padded to 20 bytes before being passed on
            if (dataValue.length < 20) {
                // Java zero-fills new arrays, so bytes that copyArray does not write stay 0.
                byte[] temp = new byte[20];
                CommonUtils.copyArray(dataValue, temp);
                ProtocolHandler.receiveData(temp);
            } else {
                // Payloads of 20 bytes or more pass through unchanged and are not truncated.
                ProtocolHandler.receiveData(dataValue);
            }
        }
    }
}
