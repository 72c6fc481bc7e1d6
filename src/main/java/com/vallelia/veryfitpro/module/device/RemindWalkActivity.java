/*
 * Walk reminder switch. showStored sets the toggle from the stored walk reminder state, and send
 * passes a new WalkReminder to the presenter whose on/off is 1 for on and 0 for off.
 */
package com.vallelia.veryfitpro.module.device;

import com.vallelia.ble.protocol.model.WalkReminder;
import com.vallelia.veryfitpro.R;

/**
 * Walk reminder screen, opened from the device tab.
 */
public class RemindWalkActivity extends SwitchSetActivity {

    public RemindWalkActivity() {
        super(R.string.remind_walk);
    }

    @Override
    protected void showStored() {
        toggle.setOpen(stored.getWalkReminderState());
    }

    @Override
    protected void send(boolean on) {
        WalkReminder walkReminder = new WalkReminder();
        walkReminder.setOnOff(on ? 1 : 0);
        mPersenter.setWalkReminder(walkReminder, this);
    }
}
