package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * Sleep / blood-oxygen switch of the detail screen.
 */
public class RgSleepOxgen extends RadioGroup {
    public RgSleepOxgen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
