/*
 * Menstrual care switch. showStored sets the toggle from the stored menstrual state, and send
 * builds a fresh Menstrual message and sends it through BLEManager, not the presenter.
 */
package com.vallelia.veryfitpro.module.device;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.Menstrual;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.ble.SettingCallBackWrapper;

/**
 * Menstrual care screen, opened from the device tab: on is 0xAA, off 0x55.
 */
public class HealthCareActivity extends SwitchSetActivity {

    public HealthCareActivity() {
        super(R.string.health_care);
    }

    @Override
    protected void showStored() {
        toggle.setOpen(stored.getMenstrualState());
    }

    @Override
    protected void send(boolean on) {
        Menstrual menstrual = new Menstrual();
        menstrual.on_off = on ? 0xAA : 0x55;
        // The setting callback is registered before the message goes out, so the band's answer
        // reaches this screen through the wrapper.
        BLEManager.registerSettingCallBack(new SettingCallBackWrapper(this));
        BLEManager.setMenstrual(menstrual);
    }
}
