/*
 * Overlays a red dot on a radio button while a flag set through notify is true, drawing it after
 * the button's own content.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * Tab button that draws a red dot in its top right corner while a notice is pending.
 */
public class NotifyRadioButton extends RadioButton {
    private boolean isNotify;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NotifyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
    }

    public void notify(boolean isNotify) {
        this.isNotify = isNotify;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isNotify) {
            // The radius is 4 dp. The centre sits three quarters across the width and two radii
            // down, e.g. at density 2 an 8 px dot is centred 16 px from the top.
            float r = getResources().getDisplayMetrics().density * 4;
            canvas.drawCircle(getWidth() * 3 / 4f, r * 2, r, paint);
        }
    }
}
