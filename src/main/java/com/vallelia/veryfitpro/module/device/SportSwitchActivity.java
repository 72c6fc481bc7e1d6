package com.vallelia.veryfitpro.module.device;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;

/**
 * Activity recognition screen, opened from the device tab.
 */
public class SportSwitchActivity extends BaseActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.activity_simple_screen;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.setTitle(R.string.sport_switch);
    }
}
