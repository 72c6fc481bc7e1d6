/*
 * Empty BindCallBack so subclasses override only the outcomes they use; registered through
 * BleSdkWrapper.registerBindCallBack.
 */
package com.vallelia.veryfitpro.common.ble;

import com.vallelia.ble.callback.BindCallBack;

/**
 * No-op bind callback; subclasses override the outcomes they need.
 */
public class BindCallBackWrapper implements BindCallBack {
    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailed(BindFailedError error) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onReject() {
    }

    @Override
    public void onNeedAuth() {
    }
}
