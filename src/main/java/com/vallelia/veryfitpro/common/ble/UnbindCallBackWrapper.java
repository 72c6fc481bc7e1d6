package com.vallelia.veryfitpro.common.ble;

import com.vallelia.ble.callback.UnbindCallBack;

/**
 * No-op unbind callback; subclasses override what they need.
 */
public class UnbindCallBackWrapper implements UnbindCallBack.ICallBack {
    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailed() {
    }
}
