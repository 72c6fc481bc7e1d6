/*
 * Builds a horizontal row in code from two text views. The label is read once from the
 * android:text attribute. The value field fills the remaining width and carries a direction arrow.
 * Callers set and read the value text and switch the arrow between its expanded and collapsed
 * drawables.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelia.veryfitpro.R;

/**
 * A clickable row: its label (android:text), the chosen value (e.g. the repeat days) and an arrow
 * that points down while the row's content is expanded.
 */
public class ItemNewAlarmSet extends LinearLayout {
    private final TextView mLable;
    private final TextView mValue;

    public ItemNewAlarmSet(Context context) {
        this(context, null);
    }

    public ItemNewAlarmSet(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        // Padding is applied left and right only, so vertical spacing comes from the row's own
        // height or its children.
        int padding = getResources().getDimensionPixelSize(R.dimen.device_item_padding);
        setPadding(padding, 0, padding, 0);
        mLable = new TextView(context);
        mValue = new TextView(context);
        mValue.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // Only android:text is requested, so index 0 of the returned array is that attribute; when
        // it is absent the label gets null text and shows empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mLable.setText(a.getText(0));
        a.recycle();
        addView(mLable, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 gives the value all the width the label leaves. Its END gravity
        // then pushes the text and arrow to the right edge.
        addView(mValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // The row starts collapsed, showing the right-pointing arrow.
        setValueState(false);
    }

    public void setAlartRemind(String text) {
        mValue.setText(text);
    }

    public String getAlartRemind() {
        return mValue.getText().toString();
    }

    public void setValueState(boolean expanded) {
        mValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, expanded ? R.drawable.v_down_s : R.drawable.v_right_s, 0);
    }
}
