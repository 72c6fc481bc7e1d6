package com.vallelia.veryfitpro.customview.wheel;

/**
 * The items of a wheel.
 */
public interface WheelAdapter {
    int getItemsCount();

    String getItem(int index);

    /**
     * The longest item's length, or -1 when unknown.
     */
    int getMaximumLength();
}
