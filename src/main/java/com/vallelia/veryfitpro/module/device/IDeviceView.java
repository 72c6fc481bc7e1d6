/*
 * Callbacks the device tab receives: the bound band, its firmware update info, and whether
 * unbinding worked.
 */
package com.vallelia.veryfitpro.module.device;

import com.vallelia.veryfitpro.base.IBaseView;
import com.vallelia.veryfitpro.common.bean.DeviceBean;
import com.vallelia.veryfitpro.common.bean.DeviceUpdateInfo;

public interface IDeviceView extends IBaseView {
    void getDevice(DeviceBean bean);

    /** Gets null first, before the server answers. */
    void getDeviceUpdateInfo(DeviceUpdateInfo updateInfo);

    void unBindSuccess();

    void unBindFaild();
}
