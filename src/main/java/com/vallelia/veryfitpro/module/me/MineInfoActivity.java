package com.vallelia.veryfitpro.module.me;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.module.bind.personinfo.PersonInfoActivity;

/**
 * Personal information screen, opened from the Me tab: the first-launch profile editor, whose
 * done stores the profile and goes back.
 */
public class MineInfoActivity extends PersonInfoActivity {

    @Override
    public void initData() {
        super.initData();
        commonTitleBarHelper.setTitle(R.string.person_info);
    }

    @Override
    protected void onSaved() {
        finish();
    }
}
