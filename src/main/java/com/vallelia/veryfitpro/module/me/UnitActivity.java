/*
 * Shows the stored unit format on one row and, when the user picks a format in the dialog, writes
 * it into the band's unit settings. The local unit preference and data-refresh flag change only
 * after the band confirms, and then the row is redrawn.
 */
package com.vallelia.veryfitpro.module.me;

import com.vallelia.ble.protocol.model.Units;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.customview.ItemLableValue;
import com.vallelia.veryfitpro.module.device.IDeviceSetView;
import com.vallelia.veryfitpro.util.DialogUtil;
import com.vallelia.veryfitpro.util.UnitUtil;

/**
 * Units for bands whose function table has their own unit setting: the unit-format dialog (1
 * metric, 2 imperial), sent to the band.
 */
public class UnitActivity extends BaseActivity {
    private ItemLableValue mUnitFormat;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_unit;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.setTitle(R.string.unit_set);
        mUnitFormat = findViewById(R.id.il_unit_format);
        showUnit();
        mUnitFormat.setOnClickListener(v -> DialogUtil.showUnitFormatDialog(this, this::sendUnit));
    }

    private void showUnit() {
        mUnitFormat.setValue(getString(UnitUtil.getMode() == 1 ? R.string.unit_metric : R.string.unit_select_metric));
    }

    private void sendUnit(int unit) {
        if (!isDeviceConnected()) {
            showToast(R.string.disConnected);
            return;
        }
        // Starts from the band's current Units so only distance and weight change. The picked
        // value goes into dist as is, and weight gets 0x01 for 1 and 0x02 for anything else.
        Units units = BleSdkWrapper.getUnits();
        units.dist = unit;
        units.weight = unit == 1 ? 0x01 : 0x02;
        new DeviceSetPresenter().setUnit(units, new IDeviceSetView() {
            @Override
            public void success(Object o) {
                // These are stored before the destroyed check, so the choice is kept even if the
                // screen closed while the band answered. Only the UI steps are skipped then.
                share.setUserUnitType(unit);
                share.setIsFlashData(true);
                if (isDestroyed()) return;
                showUnit();
                showToast(R.string.set_success);
            }

            @Override
            public void error(Exception e) {
                showToast(R.string.set_fail);
            }
        });
    }
}
