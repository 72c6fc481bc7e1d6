/*
 * Shows the three goals in rows and opens the target dialog when a row is tapped. A valid answer
 * is stored with SPUtils, and then all three goals are sent to the band together. An invalid
 * answer shows the dialog's message as a toast.
 */
package com.vallelia.veryfitpro.module.me;

import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.ble.protocol.model.Goal;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.customview.ItemLableValue;
import com.vallelia.veryfitpro.module.device.IDeviceSetView;
import com.vallelia.veryfitpro.util.DialogUtil;

/**
 * Daily goals, set with the target dialog (type 0 steps in thousands 2-100, type 1 sleep minutes
 * 1-1440, type 2 kcal 50-1000), stored as "goal_step", "goal_sleep", "goal_calorie" and sent to the
 * band.
 */
public class MeTargetSettingActivity extends BaseActivity {
    /**
     * KEYS, DEFAULTS, TITLES and mItems are all indexed by type: 0 for steps, 1 for sleep, 2 for
     * calories. Their orders must match.
     */
    private static final String[] KEYS = {"goal_step", "goal_sleep", "goal_calorie"};
    private static final int[] DEFAULTS = {10000, 480, 300};
    private static final int[] TITLES = {R.string.target_step, R.string.target_sleep, R.string.target_calorie};
    private final ItemLableValue[] mItems = new ItemLableValue[3];

    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_target_setting;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.setTitle(R.string.target_setting);
        int[] ids = {R.id.il_target_step, R.id.il_target_sleep, R.id.il_target_calorie};
        for (int i = 0; i < 3; i++) {
            final int type = i;
            mItems[i] = findViewById(ids[i]);
            // Each row starts with the stored goal or its default, such as 480 sleep minutes when
            // none was saved.
            mItems[i].setValue(String.valueOf(getGoal(i)));
            mItems[i].setOnClickListener(v -> DialogUtil.showTargetSettingDialog(this, getString(TITLES[type]), type,
                    getResources(), (value, isRight) -> {
                        if (isRight) {
                            // The dialog's string is parsed as an int. Step answers are in
                            // thousands, so 8 is stored as 8000; sleep and calorie answers are
                            // kept as given.
                            setGoal(type, Integer.parseInt((String) value) * (type == 0 ? 1000 : 1));
                        } else {
                            showToast((String) value);
                        }
                    }));
        }
    }

    public static int getGoal(int type) {
        return (int) SPUtils.get(KEYS[type], DEFAULTS[type]);
    }

    private void setGoal(int type, int value) {
        SPUtils.put(KEYS[type], value);
        mItems[type].setValue(String.valueOf(value));
        Goal goal = new Goal();
        // The band gets all three goals at once; the two unchanged ones are read back from
        // storage, with their defaults.
        goal.step = getGoal(0);
        goal.sleepMinutes = getGoal(1);
        goal.calorie = getGoal(2);
        // The band's answer only shows a toast. The stored value and the row stay changed even
        // when sending fails.
        new DeviceSetPresenter().setTartgetValue(goal, new IDeviceSetView() {
            @Override
            public void success(Object o) {
                showToast(R.string.set_success);
            }

            @Override
            public void error(Exception e) {
                showToast(R.string.set_fail);
            }
        });
    }
}
