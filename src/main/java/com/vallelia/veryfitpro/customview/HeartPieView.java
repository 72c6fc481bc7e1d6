/*
 * Text view that shows a heart rate inside a ring. setRealHeartRate and setDatas each store a
 * value and call show. show prefers a positive live value and otherwise uses the last positive
 * measurement from the list.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRate;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRateItem;

import java.util.List;

/**
 * The heart rate in a ring: the live value while the band sends one, otherwise the day's last
 * measurement.
 */
public class HeartPieView extends TextView {
    /**
     * Any value of 0 or below falls back to lastHeartRate.
     */
    private int realHeartRate;
    private int lastHeartRate;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HeartPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.home_heart_color));
    }

    public void setRealHeartRate(int heartRate) {
        realHeartRate = heartRate;
        show();
    }

    public void setDatas(ProHealthHeartRate heartRate, List<ProHealthHeartRateItem> items) {
        // Reset first, so a list with no positive values shows 0.
        lastHeartRate = 0;
        if (items != null) {
            for (ProHealthHeartRateItem item : items) {
                // The last positive value in list order wins and zeros are skipped; for example,
                // [72, 0, 80, 0] gives 80.
                if (item.getHeartRaveValue() > 0) {
                    lastHeartRate = item.getHeartRaveValue();
                }
            }
        }
        show();
    }

    private void show() {
        setText(getContext().getString(R.string.home_heart_live, realHeartRate > 0 ? realHeartRate : lastHeartRate));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring is 8 dp wide.
        float stroke = getResources().getDisplayMetrics().density * 8;
        paint.setStrokeWidth(stroke);
        // The stroke is centred on the radius, so subtracting the full width keeps the ring inside
        // the view; for example, 200×200 at density 2 gives a 16-pixel stroke and r = 84, with the
        // outer edge at 92.
        float r = Math.min(getWidth(), getHeight()) / 2f - stroke;
        // A view too small for the ring draws only the text.
        if (r > 0) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        }
        // The text is drawn after the ring, so it sits on top of it.
        super.onDraw(canvas);
    }
}
