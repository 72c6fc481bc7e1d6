/*
 * Text button that, while setIconIsShow(true) is in effect, draws a bar under its title in the
 * title's colour.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Summary type button (activity, sleep, heart rate): its title, underlined while selected.
 */
public class ButtomChangeView extends TextView {
    private boolean isIconShow;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ButtomChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setTitleTextColor(int color) {
        setTextColor(color);
        // The bar's paint follows the text colour, so the underline always matches the title.
        paint.setColor(color);
    }

    public void setIconIsShow(boolean isShow) {
        isIconShow = isShow;
        // Forces onDraw to run again, so the bar appears or disappears at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isIconShow) {
            // The bar is 3 dp tall and spans the middle half of the width; for example, a
            // 200-pixel-wide view at density 2 gets a bar from 50 to 150 that is 6 pixels tall.
            float h = getResources().getDisplayMetrics().density * 3;
            canvas.drawRect(getWidth() / 4f, getHeight() - h, getWidth() * 3 / 4f, getHeight(), paint);
        }
    }
}
