/*
 * Activity that only supplies the lift-wrist layout to BaseActivity and loads no data.
 */
package com.vallelia.veryfitpro.module.device;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;

@Deprecated
public class LiftWristActivity extends BaseActivity {
    @Override
    public int getLayoutResID() {
        return R.layout.activity_lift_wrist;
    }

    @Override
    public void initData() {
    }
}
