package com.vallelia.veryfitpro.customview.wheel;

/**
 * Told when a wheel's current item changes.
 */
public interface OnWheelChangedNewListener {
    void onChanged(NewWheelView wheel, int oldValue, int newValue);
}
