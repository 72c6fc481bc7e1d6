/*
 * Row of three equal-width text slots that updateDatas fills from DataMode entries. Each slot
 * shows an icon above its title and formatted value. format picks hours and minutes when a second
 * unit is given; for the type set by setType, it shows decimals only for type 1.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Three value slots under the summary chart. Each shows its icon, title and value with its unit;
 * a slot with two units takes its value in minutes and shows hours and minutes.
 */
public class DataShowView extends LinearLayout {
    /**
     * 1 activity, 2 sleep, 3 heart rate, 4 blood oxygen.
     */
    private int type = 1;

    public DataShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Width 0 with weight 1 gives each of the three slots an equal share of the row.
        for (int i = 0; i < 3; i++) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public void updateDatas(DataMode[] datas) {
        // Entries beyond the third are ignored; with fewer entries, the remaining slots keep their
        // old content.
        for (int i = 0; i < getChildCount() && i < datas.length; i++) {
            DataMode mode = datas[i];
            TextView tv = (TextView) getChildAt(i);
            tv.setCompoundDrawablesWithIntrinsicBounds(0, mode.res, 0, 0);
            // A colour of 0 keeps the slot's current text colour.
            if (mode.color != 0) {
                tv.setTextColor(mode.color);
            }
            tv.setText(mode.title + "\n" + format(mode));
        }
    }

    private String format(DataMode mode) {
        if (mode.unit2 != null) {
            // The value is taken as minutes; for example, 135.4 with units "h" and "min" rounds to
            // 135 and shows "2h 15min".
            int minutes = Math.round(mode.value);
            return minutes / 60 + mode.unit + " " + minutes % 60 + mode.unit2;
        }
        // Only type 1 shows fractions: 3.456 becomes "3.46 km". Locale.US keeps a point as the
        // decimal separator.
        if (type == 1 && mode.value != Math.round(mode.value)) {
            return String.format(Locale.US, "%.2f %s", mode.value, mode.unit);
        }
        // Any other value is rounded to a whole number; for example, 72.6 shows "73 bpm".
        return Math.round(mode.value) + " " + mode.unit;
    }

    public static class DataMode {
        public int res;
        public int color;
        public String title;
        public float value;
        public String unit;
        /**
         * Null for single-unit values, which selects the plain formatting in format.
         */
        public String unit2;

        public DataMode(int res, int color, String title, float value, String unit) {
            this.res = res;
            this.color = color;
            this.title = title;
            this.value = value;
            this.unit = unit;
        }

        public DataMode(int res, int color, String title, float value, String unit, String unit2) {
            this(res, color, title, value, unit);
            this.unit2 = unit2;
        }
    }
}
