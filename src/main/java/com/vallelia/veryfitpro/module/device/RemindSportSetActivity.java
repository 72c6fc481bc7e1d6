/*
 * Sedentary reminder switch. showStored sets the toggle from the stored long-sit state, and send
 * passes a new LongSit to the presenter with only its on/off set.
 */
package com.vallelia.veryfitpro.module.device;

import com.vallelia.ble.protocol.model.LongSit;
import com.vallelia.veryfitpro.R;

/**
 * Sedentary reminder screen, opened from the device tab.
 */
public class RemindSportSetActivity extends SwitchSetActivity {

    public RemindSportSetActivity() {
        super(R.string.remind_sport);
    }

    @Override
    protected void showStored() {
        toggle.setOpen(stored.getLongSitState());
    }

    @Override
    protected void send(boolean on) {
        LongSit longSit = new LongSit();
        longSit.setOnOff(on);
        mPersenter.setLongSit(longSit, this);
    }
}
