package com.vallelia.veryfitpro.module.me;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.id.app.comm.lib.utils.SharePreferenceUtils;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;

/**
 * Picks the first day of the week (R.array.WeekStarts: 0 Saturday, 1 Sunday, 2 Monday) and stores
 * its index as "WEEK_START_INDEX", which the settings and medicine reminder screens read.
 */
public class WeekStartActivity extends BaseActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.activity_week_start;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.setTitle(R.string.week_start);
        RadioGroup group = findViewById(R.id.rg_week_start);
        String[] weekStarts = getResources().getStringArray(R.array.WeekStarts);
        int current = SharePreferenceUtils.getWeekStartIndex("WEEK_START_INDEX", 1);
        for (int i = 0; i < weekStarts.length; i++) {
            RadioButton button = new RadioButton(this);
            button.setId(i + 1);
            button.setText(weekStarts[i]);
            group.addView(button);
        }
        group.check(current + 1);
        group.setOnCheckedChangeListener((g, checkedId) ->
                SharePreferenceUtils.putInt(this, "WEEK_START_INDEX", checkedId - 1));
    }
}
