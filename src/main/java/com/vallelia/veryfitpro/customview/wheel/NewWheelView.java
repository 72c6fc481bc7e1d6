/*
 * Draws a vertical picker over a WheelAdapter and holds one index, currentItem, as the selection.
 * setCurrentItem is where user input changes that index: it wraps or clamps it, tells the
 * listeners and redraws. Both drags and taps in onTouchEvent feed it steps. getItemText turns
 * indexes into display text for onDraw. The item height is a fixed 36 dp, so measuring, drawing
 * and dragging use the same step.
 */
package com.vallelia.veryfitpro.customview.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: shows visibleItems items around the current one, which is drawn in the
 * middle band. Dragging moves the current item by one per item height. Changing the current
 * item tells the changing listeners.
 */
public class NewWheelView extends View {
    private static final int ITEM_HEIGHT_DP = 36;

    private WheelAdapter adapter;
    /**
     * An index into the adapter's items, not a value. It starts at 0, and setAdapter pulls it back
     * inside a shorter list.
     */
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    /**
     * On by default, so a single digit "7" is shown as "07".
     */
    private boolean addZero = true;
    private final List<OnWheelChangedNewListener> changingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bandPaint = new Paint();
    private float lastY;
    /**
     * The part of the drag in pixels not yet turned into steps, positive when the finger moves up;
     * it is carried over between moves.
     */
    private float dragged;

    public NewWheelView(Context context) {
        this(context, null);
    }

    public NewWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
        textPaint.setColor(Color.GRAY);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(20 * density);
        centerPaint.setColor(Color.BLACK);
        bandPaint.setColor(0x222F80ED);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * Sets the items; a current item beyond the new end moves to the last item.
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // For example, at item 30 a new 12-item adapter moves the wheel to 11, and an empty
        // adapter moves it to 0. This move does not notify the listeners.
        if (adapter != null && currentItem >= adapter.getItemsCount()) {
            currentItem = Math.max(0, adapter.getItemsCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to index (wrapped when cyclic, else kept in range); ignored with no items.
     */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (cyclic) {
            // The double modulo keeps negative indexes in range. With 12 items, -1 % 12 is -1,
            // adding 12 gives 11, and 11 % 12 is 11, so stepping back from the first item wraps to
            // the last.
            index = ((index % count) + count) % count;
        } else {
            // For example, 15 in a 12-item wheel becomes 11 and -3 becomes 0, so drags past either
            // end stop there.
            index = Math.max(0, Math.min(count - 1, index));
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // The loop runs over a copy, so a listener may add or remove listeners during the
            // call.
            for (OnWheelChangedNewListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void setVisibleItems(int count) {
        // A floor of 1 keeps the measured height from being zero.
        visibleItems = Math.max(1, count);
        requestLayout();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * Whether one-digit numbers are shown with a leading zero.
     */
    public void setAddZero(boolean addZero) {
        this.addZero = addZero;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedNewListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedNewListener listener) {
        changingListeners.remove(listener);
    }

    /**
     * The text shown for index, or "" outside the items.
     */
    public String getItemText(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return "";
        }
        int count = adapter.getItemsCount();
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return "";
        }
        String text = adapter.getItem(index);
        if (text == null) {
            return "";
        }
        // Only a single digit character is padded: "7" becomes "07", while "12" and "a" stay as
        // they are.
        if (addZero && text.length() == 1 && Character.isDigit(text.charAt(0))) {
            text = "0" + text;
        }
        return text;
    }

    private int itemHeight() {
        return (int) (ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for visibleItems rows: at density 2 with 5 items that is 72 * 5 = 360 px, unless
        // the parent's spec fixes or caps the height.
        int height = resolveSize(itemHeight() * visibleItems, heightMeasureSpec);
        int width = resolveSize((int) (80 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = itemHeight();
        // The middle band is centred vertically: a height of 360 with h = 72 puts its top at 144.
        int centerTop = (getHeight() - h) / 2;
        canvas.drawRect(0, centerTop, getWidth(), centerTop + h, bandPaint);
        // One extra row on each side covers rows cut off at the edges. With 4 visible items the
        // middle row starts 1.5 rows down, leaving half rows at the top and bottom that i = ±2
        // fills.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            String text = getItemText(currentItem + i);
            // Empty text comes from positions outside a non-cyclic wheel or from null items, and
            // those rows stay blank.
            if (text.isEmpty()) {
                continue;
            }
            // The top of row i is centerTop + i*h. Adding half a row and subtracting half of
            // (descent + ascent), which is negative, puts the text's visual middle on the row's
            // middle. The metrics of textPaint are used for the larger middle text as well.
            float baseline = centerTop + i * h + h / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text, getWidth() / 2f, baseline, i == 0 ? centerPaint : textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // lastY - y grows when the finger moves up, so dragging up moves to later items.
                dragged += lastY - event.getY();
                lastY = event.getY();
                // The cast truncates toward zero, so partial steps wait for later moves: with h =
                // 72, dragged = 150 gives 2 steps and keeps 6, and dragged = -80 gives -1 and
                // keeps -8.
                int steps = (int) (dragged / itemHeight());
                if (steps != 0) {
                    dragged -= steps * itemHeight();
                    setCurrentItem(currentItem + steps);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A tap above or below the middle band moves one item that way.
                if (Math.abs(dragged) < 2 && event.getEventTime() - event.getDownTime() < 300) {
                    int centerTop = (getHeight() - itemHeight()) / 2;
                    if (event.getY() < centerTop) {
                        setCurrentItem(currentItem - 1);
                    } else if (event.getY() > centerTop + itemHeight()) {
                        setCurrentItem(currentItem + 1);
                    }
                    // Reports the tap as a click, so click listeners and accessibility services
                    // see it.
                    performClick();
                }
                return true;
            default:
                // Other actions, such as CANCEL, go to View's own handling, and dragged is reset
                // only at the next DOWN.
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
