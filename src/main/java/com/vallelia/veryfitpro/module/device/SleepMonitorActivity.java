/*
 * Sleep monitoring switch. showStored sets the toggle from the stored sleep monitoring flag, and
 * send passes a new SleepMonitoringPara to the presenter.
 */
package com.vallelia.veryfitpro.module.device;

import com.vallelia.ble.protocol.model.SleepMonitoringPara;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.R;

/**
 * Sleep monitoring screen, opened from the device tab.
 */
public class SleepMonitorActivity extends SwitchSetActivity {

    public SleepMonitorActivity() {
        super(R.string.sleep_detect);
    }

    @Override
    protected void showStored() {
        toggle.setOpen(stored.isSleepMonitor());
    }

    @Override
    protected void send(boolean on) {
        SleepMonitoringPara para = new SleepMonitoringPara();
        // Only onOff is set, to one of the two sleep constants; the message's other fields keep
        // their defaults.
        para.onOff = on ? Constants.SLEEP_MONITOER_ON : Constants.SLEEP_MONITOER_OFF;
        mPersenter.setSleepMonitoringPara(para, this);
    }
}
