/*
 * Settings row built by inflating item_lable_value into this vertical LinearLayout and keeping its
 * label, description, value and bottom line views. The label can come from android:text in the
 * layout XML; later setters change the individual parts.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelia.veryfitpro.R;

/**
 * A settings row: label (android:text) with an optional description under it, and a value
 * at the end (TextView id value, with the row's arrow as its right drawable).
 */
public class ItemLableValue extends LinearLayout {
    private final TextView lableView;
    private final TextView describeView;
    private final TextView valueView;
    private final View bottomLine;

    public ItemLableValue(Context context) {
        // Null attrs skip reading android:text, so the label starts empty.
        this(context, null);
    }

    public ItemLableValue(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Attached to this view, so the ids looked up below must exist in item_lable_value.
        LayoutInflater.from(context).inflate(R.layout.item_lable_value, this, true);
        lableView = findViewById(R.id.lable);
        describeView = findViewById(R.id.describe);
        valueView = findViewById(R.id.value);
        bottomLine = findViewById(R.id.bottom_line);
        if (attrs != null) {
            // android:text is read by hand; a @string reference yields its resource id, while a
            // literal or a missing attribute yields 0.
            int res = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
            // With no android:text at all, getAttributeValue gives null and the label is left
            // without text.
            lableView.setText(res != 0 ? context.getString(res)
                    : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"));
        }
    }

    public void setLable(String lable) {
        lableView.setText(lable);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

    public String getValue() {
        // Returns the text as it is currently shown.
        return valueView.getText().toString();
    }

    public void setDescribe(String describe) {
        describeView.setText(describe);
        // Null or empty hides the description entirely, so the row takes no space for it.
        describeView.setVisibility(describe == null || describe.isEmpty() ? GONE : VISIBLE);
    }

    public void setHasBottomLine(boolean hasLine) {
        // GONE removes the line's space as well as hiding it.
        bottomLine.setVisibility(hasLine ? VISIBLE : GONE);
    }

    public TextView getValueView() {
        // The same view that setValue writes to.
        return valueView;
    }

    /**
     * The label, where the FAQ guide points.
     */
    public TextView getTextView() {
        return lableView;
    }
}
