/*
 * Shows and sets the band's activity recognition switch. The stored ActivitySwitch sets the
 * toggle, and each flip sends a new one through the presenter, with this screen as the view of the
 * answer.
 */
package com.vallelia.veryfitpro.module.device;

import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.ActivitySwitch;
import com.vallelia.veryfitpro.R;

/**
 * Activity recognition screen, opened from the device tab: on is 0xAA, off 0x55.
 */
public class SportSwitchActivity extends SwitchSetActivity {

    public SportSwitchActivity() {
        super(R.string.sport_switch);
    }

    @Override
    protected void showStored() {
        ActivitySwitch activitySwitch = LocalDataManager.getSetting(ActivitySwitch.class);
        // A missing setting, or any code but the on value, shows the switch off.
        toggle.setOpen(activitySwitch != null && activitySwitch.onOff == 0xAA);
    }

    @Override
    protected void send(boolean on) {
        ActivitySwitch activitySwitch = new ActivitySwitch();
        activitySwitch.onOff = on ? 0xAA : 0x55;
        mPersenter.sendActivitySwitch(activitySwitch, this);
    }
}
