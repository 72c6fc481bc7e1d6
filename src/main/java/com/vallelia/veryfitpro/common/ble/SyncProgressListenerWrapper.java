package com.vallelia.veryfitpro.common.ble;

import com.vallelia.ble.business.sync.ISyncProgressListener;

/**
 * No-op sync progress listener; subclasses override what they need.
 */
public class SyncProgressListenerWrapper implements ISyncProgressListener {
    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailed() {
    }
}
