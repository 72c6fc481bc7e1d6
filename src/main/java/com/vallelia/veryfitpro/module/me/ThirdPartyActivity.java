/*
 * Shows the third-party layout under its title; it loads no data and handles no input of its own.
 */
package com.vallelia.veryfitpro.module.me;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;

/**
 * Third-party apps screen, opened from the Me tab.
 */
public class ThirdPartyActivity extends BaseActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.activity_third_party;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.setTitle(R.string.third_party);
    }
}
