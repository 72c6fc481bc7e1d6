/*
 * Keeps a step goal and a step count and writes both as two lines of text. It draws a ring whose
 * sweep is the steps' share of the goal. setSportGoal only stores the goal, so it must come before
 * setSportSteps for the text to show it.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vallelia.veryfitpro.R;

/**
 * The day's steps in a ring filled by the share of the step goal, with the steps and goal as text.
 */
public class SportPieView extends TextView {
    private int goal;
    private int steps;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SportPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.home_sport_color));
    }

    public void setSportGoal(int goal) {
        this.goal = goal;
    }

    public void setSportSteps(int steps, boolean isAnim) {
        this.steps = steps;
        setText(getContext().getString(R.string.home_steps, steps) + "\n" + getContext().getString(R.string.home_goal, goal));
        if (isAnim) {
            startAnim();
        }
    }

    public void startAnim() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getResources().getDisplayMetrics().density * 8;
        paint.setStrokeWidth(stroke);
        float r = Math.min(getWidth(), getHeight()) / 2f - stroke;
        if (r > 0) {
            RectF oval = new RectF(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
            // A goal of 0 or less draws nothing. Otherwise the fraction is capped at 1, so 7500 of
            // 10000 sweeps 270 degrees clockwise from the top and 15000 sweeps a full circle.
            float sweep = goal > 0 ? Math.min(1f, steps / (float) goal) * 360 : 0;
            canvas.drawArc(oval, -90, sweep, false, paint);
        }
        super.onDraw(canvas);
    }
}
