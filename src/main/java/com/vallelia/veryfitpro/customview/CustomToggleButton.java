/*
 * Toggle button whose OnSwitchListener hears only clicks; a change made in code through
 * setSwitchState leaves that listener silent.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

/**
 * An on/off switch. A click flips it and tells the OnSwitchListener; setSwitchState changes
 * the state without telling it.
 */
public class CustomToggleButton extends ToggleButton {
    /**
     * Stays null until set; clicks then only flip the state.
     */
    private OnSwitchListener onSwitchListener;

    public interface OnSwitchListener {
        void onSwitched(boolean on);
    }

    public CustomToggleButton(Context context) {
        super(context);
    }

    public CustomToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        onSwitchListener = listener;
    }

    public void setSwitchState(boolean on) {
        // Goes through setChecked, not performClick, so onSwitched is not called.
        setChecked(on);
    }

    public boolean getSwitchState() {
        return isChecked();
    }

    @Override
    public boolean performClick() {
        // The superclass call flips the checked state first, so the isChecked() below already
        // reports the new state.
        boolean handled = super.performClick();
        if (onSwitchListener != null) {
            onSwitchListener.onSwitched(isChecked());
        }
        return handled;
    }
}
