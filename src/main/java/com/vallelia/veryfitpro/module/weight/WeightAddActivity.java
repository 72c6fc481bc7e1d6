package com.vallelia.veryfitpro.module.weight;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;

/**
 * Weight screen, opened from the run tab's menu while no scale is connected.
 */
public class WeightAddActivity extends BaseActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.activity_simple_screen;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.setTitle(R.string.home_menu_weight);
    }
}
