/*
 * Callback contract for one transfer: start, integer progress, success, and failure with a message
 * text.
 */
package com.vallelia.ble.file.transfer;

public interface IFileTransferListener {
    void onStart();

    void onProgress(int progress);

    void onSuccess();

    void onFailed(String error);
}
