package com.vallelia.veryfitpro.module.device;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;

/**
 * Lift-wrist screen for bands that show it as a row, opened from the device tab.
 */
public class NoticeWristActivity extends BaseActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.activity_simple_screen;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.setTitle(R.string.light_lift_wrist);
    }
}
