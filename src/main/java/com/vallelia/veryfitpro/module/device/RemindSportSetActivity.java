package com.vallelia.veryfitpro.module.device;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;

/**
 * Sedentary reminder screen, opened from the device tab.
 */
public class RemindSportSetActivity extends BaseActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.activity_simple_screen;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.setTitle(R.string.remind_sport);
    }
}
