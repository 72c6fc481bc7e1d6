package com.vallelia.ble.callback;

public interface BindCallBack {
    enum BindFailedError {
        /** the band gave no answer in time or the link was lost */
        TIMEOUT,
        /** the bind code sent with setBindAuth was wrong */
        AUTH_CODE_CHECK_FAILED,
        /** the band is not connected */
        NOT_CONNECTED
    }

    void onSuccess();

    void onFailed(BindFailedError error);

    void onCancel();

    void onReject();

    void onNeedAuth();
}
