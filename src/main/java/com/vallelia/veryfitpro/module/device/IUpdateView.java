/*
 * Callbacks a firmware update reports to its screen: preparation, progress, retries, success with
 * or without a prompt, failure and update info.
 */
package com.vallelia.veryfitpro.module.device;

import com.vallelia.veryfitpro.base.IBaseView;
import com.vallelia.veryfitpro.common.bean.DeviceUpdateInfo;

public interface IUpdateView extends IBaseView {
    /** May be called off the UI thread. */
    void updateFailed(int errorCode, String file);

    void updateProgressBar(int progress);

    void synProgress(int progress);

    void updateSuccess();

    void prepare();

    void successAndNeedToPromptUser();

    void retry(int retryTimes);

    void getUpdateDeviceInfo(DeviceUpdateInfo info);
}
