/*
 * Heart rate mode switch. Unlike its siblings, showStored asks the presenter for the current mode
 * and sets the toggle only when that answer succeeds, leaving it unchanged on error. send maps the
 * toggle to the automatic or manual constant.
 */
package com.vallelia.veryfitpro.module.device;

import com.vallelia.ble.protocol.model.HeartRateMeasureMode;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.R;

/**
 * Heart rate monitoring screen, opened from the device tab: the switch is automatic (on) or
 * manual (off) measuring.
 */
public class HeartRateAutoDetectActivity extends SwitchSetActivity {

    public HeartRateAutoDetectActivity() {
        super(R.string.heart_rate_monitor);
    }

    @Override
    public void initData() {
        super.initData();
        // After the base setup, the row's label is replaced by the first entry of
        // auto_or_manual_array.
        toggle.getLableView().setText(getResources().getStringArray(R.array.auto_or_manual_array)[0]);
    }

    @Override
    protected void showStored() {
        mPersenter.getHeartRateMode(new IDeviceSetView<HeartRateMeasureMode>() {
            @Override
            public void success(HeartRateMeasureMode mode) {
                // Any mode other than automatic, manual included, shows as off.
                toggle.setOpen(mode.mode == Constants.HEARTRATE_MODE_AUTOMATIC);
            }

            @Override
            public void error(Exception e) {
            }
        });
    }

    @Override
    protected void send(boolean on) {
        HeartRateMeasureMode mode = new HeartRateMeasureMode();
        mode.mode = on ? Constants.HEARTRATE_MODE_AUTOMATIC : Constants.HEARTRATE_MODE_MANUAL;
        mPersenter.sendHeartRateMode(mode, this);
    }
}
