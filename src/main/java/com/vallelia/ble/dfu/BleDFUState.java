/*
 * Defines the listener of a firmware update and the reasons it can fail: not connected, file not
 * found, transfer failed, or rejected by the device.
 */
package com.vallelia.ble.dfu;

public class BleDFUState {
    public enum FailReason {
        NOT_CONNECTED, FILE_NOT_FOUND, TRANSFER_FAILED, DEVICE_REJECTED
    }

    public interface IListener {
        void onPrepare();

        void onDeviceInDFUMode();

        void onProgress(int progress);

        void onSuccess();

        void onSuccessAndNeedToPromptUser();

        void onFailed(FailReason failReason);

        void onCanceled();

        void onRetry(int count);
    }
}
