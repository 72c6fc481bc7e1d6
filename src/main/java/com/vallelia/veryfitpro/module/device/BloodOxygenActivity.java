package com.vallelia.veryfitpro.module.device;

import com.vallelia.ble.protocol.model.SPO2Param;
import com.vallelia.veryfitpro.R;

/**
 * Blood oxygen monitoring screen, opened from the device tab: the stored window, switched on (0xAA) or off.
 */
public class BloodOxygenActivity extends SwitchSetActivity {

    public BloodOxygenActivity() {
        super(R.string.oxygen);
    }

    @Override
    protected void showStored() {
        toggle.setOpen(stored.getSPO2Switch());
    }

    @Override
    protected void send(boolean on) {
        SPO2Param param = mPersenter.getSPO2Param();
        param.onOff = on ? 0xAA : 0x55;
        mPersenter.setSPO2param(param, this);
    }
}
