package com.vallelia.veryfitpro.common.ble;

/**
 * No-op health sync callback; subclasses override what they need.
 */
public class SyncCallBackWrapper {
    public void onProgress(int progress) {
    }

    public void onSuccess() {
    }
}
