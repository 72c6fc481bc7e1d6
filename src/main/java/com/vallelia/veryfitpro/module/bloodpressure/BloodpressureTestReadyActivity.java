package com.vallelia.veryfitpro.module.bloodpressure;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;

/**
 * Blood-pressure test screen, opened from the run tab's menu.
 */
public class BloodpressureTestReadyActivity extends BaseActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.activity_simple_screen;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.setTitle(R.string.home_menu_blood);
    }
}
