package com.vallelia.veryfitpro.module.bind.helper;

import android.content.Context;

import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.R;

/**
 * Weekday names in display order. The week-start index is the one stored under WEEK_START_INDEX
 * (0 Saturday, 1 Sunday, 2 Monday), the same rotation MedicinePresenter applies to the flags.
 */
public class WeekUtil {

    /**
     * Short day names starting on the chosen day: 1 gives Sun, Mon, ... Sat.
     */
    public static String[] getWeeksByWeekStartDay(Context context, int weekStartIndex) {
        // Monday first, as the band stores the days.
        String[] monFirst = context.getResources().getStringArray(R.array.week_days_short);
        int shift;
        switch (weekStartIndex) {
            case Constants.WEEK_START_DAY_SAT:
                shift = 5;
                break;
            case Constants.WEEK_START_DAY_SUN:
                shift = 6;
                break;
            default:
                shift = 0;
                break;
        }
        String[] weeks = new String[monFirst.length];
        for (int i = 0; i < weeks.length; i++) {
            weeks[i] = monFirst[(i + shift) % monFirst.length];
        }
        return weeks;
    }

    /**
     * The names of the checked days, in display order: every day, none, or the days themselves.
     */
    public static String getWeekStr(Context context, boolean[] checked, String[] weeks) {
        StringBuilder builder = new StringBuilder();
        int count = 0;
        for (int i = 0; i < checked.length && i < weeks.length; i++) {
            if (checked[i]) {
                if (count > 0) {
                    builder.append(' ');
                }
                builder.append(weeks[i]);
                count++;
            }
        }
        if (count == 0) {
            return context.getString(R.string.week_never);
        }
        if (count == weeks.length) {
            return context.getString(R.string.week_every_day);
        }
        return builder.toString();
    }
}
