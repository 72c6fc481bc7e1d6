/*
 * Reports a sync's progress as an int, and its success or failure.
 */
package com.vallelia.ble.business.sync;

public interface ISyncProgressListener {
    void onProgress(int progress);

    void onSuccess();

    void onFailed();
}
