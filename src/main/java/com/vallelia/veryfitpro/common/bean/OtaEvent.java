package com.vallelia.veryfitpro.common.bean;

import com.vallelia.veryfitpro.base.BaseMessage;

/**
 * Firmware update news on the EventBus: type 0 a new version, -1 none, 100 update done.
 */
public class OtaEvent extends BaseMessage {

    public OtaEvent(int type, DeviceUpdateInfo info) {
        super(type, info);
    }

    public DeviceUpdateInfo getInfo() {
        return (DeviceUpdateInfo) getData();
    }
}
