/*
 * Creates seven check boxes labelled by day names ordered for the stored week-start preference.
 * After each click it reports all seven states as one array. Index 0 of every array, read or
 * written, is the first day shown, not a fixed weekday, so callers must map it using the same
 * week-start setting.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.id.app.comm.lib.utils.SharePreferenceUtils;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.module.bind.helper.WeekUtil;

/**
 * Seven day buttons in display order, starting on the week start the user chose. Each tap reports
 * all seven states, in the same order.
 */
public class WeekDayCheckAlarm extends LinearLayout {

    public interface OnWeekCheckedChange {
        void onChange(boolean[] checked);
    }

    private final CheckBox[] mDays = new CheckBox[7];
    private OnWeekCheckedChange mListener;

    public WeekDayCheckAlarm(Context context) {
        this(context, null);
    }

    public WeekDayCheckAlarm(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The week start is read once here, so a later change of the setting does not reorder an
        // existing view.
        String[] weeks = WeekUtil.getWeeksByWeekStartDay(context, SharePreferenceUtils.getWeekStartIndex("WEEK_START_INDEX", Constants.WEEK_START_DAY_SUN));
        for (int i = 0; i < 7; i++) {
            CheckBox day = new CheckBox(context);
            // The default check mark is removed, so only the selector background shows the checked
            // state.
            day.setButtonDrawable(null);
            day.setBackgroundResource(R.drawable.selector_week_day);
            day.setGravity(Gravity.CENTER);
            day.setText(weeks[i]);
            day.setOnClickListener(v -> {
                // This runs after the box has toggled itself, so getChecked already holds the new
                // state.
                if (mListener != null) {
                    mListener.onChange(getChecked());
                }
            });
            mDays[i] = day;
            addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** Sets the states without reporting them. */
    public void initAndSetDefault(boolean[] checked) {
        // A shorter array leaves the remaining days unchanged and extra entries are ignored;
        // setChecked fires no click, so the listener hears nothing.
        for (int i = 0; i < 7 && i < checked.length; i++) {
            mDays[i].setChecked(checked[i]);
        }
    }

    public boolean[] getChecked() {
        boolean[] checked = new boolean[7];
        for (int i = 0; i < 7; i++) {
            checked[i] = mDays[i].isChecked();
        }
        return checked;
    }

    public void setOnChangeLinstener(OnWeekCheckedChange listener) {
        mListener = listener;
    }
}
