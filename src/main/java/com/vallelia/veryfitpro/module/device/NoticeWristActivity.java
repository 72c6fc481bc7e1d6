package com.vallelia.veryfitpro.module.device;

import com.vallelia.ble.protocol.model.UpHandGesture;
import com.vallelia.veryfitpro.R;

/**
 * Lift-wrist screen for bands that show it as a row, opened from the device tab; sends as the
 * tab's own toggle does.
 */
public class NoticeWristActivity extends SwitchSetActivity {

    public NoticeWristActivity() {
        super(R.string.light_lift_wrist);
    }

    @Override
    protected void showStored() {
        toggle.setOpen(stored.getUpHandGesture().onOff == 0xAA);
    }

    @Override
    protected void send(boolean on) {
        UpHandGesture gesture = stored.getUpHandGesture();
        gesture.onOff = on ? 0xAA : 0x55;
        gesture.hasTimeRange = 1;
        mPersenter.setUpHand(gesture, this);
    }
}
