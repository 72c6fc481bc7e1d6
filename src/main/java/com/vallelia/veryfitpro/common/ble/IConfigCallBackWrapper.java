package com.vallelia.veryfitpro.common.ble;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.callback.SyncConfigCallBack;

/**
 * Result of pushing the kept settings to the band at the start of a sync; unregisters itself on
 * the result.
 */
public class IConfigCallBackWrapper implements SyncConfigCallBack.ICallBack {
    @Override
    public void onSuccess() {
        BLEManager.unregisterSyncConfigCallBack(this);
    }

    @Override
    public void onFailed() {
        BLEManager.unregisterSyncConfigCallBack(this);
    }
}
