/*
 * Shows the simple-screen layout under the sport type title; it loads no data and handles no
 * input.
 */
package com.vallelia.veryfitpro.module.device.more;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;

/**
 * Sport modes screen, opened from the device tab.
 */
public class SportModelActivity extends BaseActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.activity_simple_screen;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.setTitle(R.string.sport_type);
    }
}
