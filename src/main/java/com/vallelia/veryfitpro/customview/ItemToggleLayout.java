/*
 * Builds a label-and-switch row in code and relays user flips of the switch to one optional
 * listener. The listener gets the row itself, so one listener can serve several rows. The label
 * comes from android:text, read either as a string resource or as literal text. setOpen and isOpen
 * go straight to the switch's own state.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: the label (android:text) and a switch. Flipping the switch tells the
 * OnToggleListener; setOpen changes the state without telling it.
 */
public class ItemToggleLayout extends LinearLayout {
    private final TextView lableView;
    private final CustomToggleButton toggle;
    private OnToggleListener onToggleListener;

    public interface OnToggleListener {
        void onToggle(ItemToggleLayout item, boolean isOpen);
    }

    public ItemToggleLayout(Context context) {
        this(context, null);
    }

    public ItemToggleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp is converted to pixels by the screen density, e.g. 36 px at density 3.0; the cast
        // drops any fraction.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        lableView = new TextView(context);
        toggle = new CustomToggleButton(context);
        if (attrs != null) {
            // A resource reference yields its id and is resolved through the context. A literal
            // value gives 0 here and is then read as plain text, which is null when the attribute
            // is absent.
            int res = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
            lableView.setText(res != 0 ? context.getString(res)
                    : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"));
        }
        addView(lableView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The listener field is read when each flip happens, so a listener set after construction
        // still takes effect; with no listener the flip is dropped.
        toggle.setOnSwitchListener(on -> {
            if (onToggleListener != null) {
                onToggleListener.onToggle(this, on);
            }
        });
    }

    public void setOnToggleListener(OnToggleListener listener) {
        onToggleListener = listener;
    }

    public void setOpen(boolean open) {
        toggle.setSwitchState(open);
    }

    public boolean isOpen() {
        return toggle.getSwitchState();
    }

    public void setLableText(int resId) {
        lableView.setText(resId);
    }

    public TextView getLableView() {
        return lableView;
    }

    public CustomToggleButton getToggle() {
        return toggle;
    }
}
