/*
 * Serves the given strings by index to a wheel, returning null outside the array, with a maximum
 * length supplied by the caller rather than computed.
 */
package com.vallelia.veryfitpro.customview.wheel;

/**
 * A wheel over an array of strings.
 */
public class ArrayWheelAdapter implements WheelAdapter {
    /**
     * -1, the value WheelAdapter uses for an unknown longest length.
     */
    public static final int DEFAULT_LENGTH = -1;
    private final String[] items;
    private final int length;

    public ArrayWheelAdapter(String[] items) {
        this(items, DEFAULT_LENGTH);
    }

    public ArrayWheelAdapter(String[] items, int length) {
        this.items = items;
        this.length = length;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public String getItem(int index) {
        return index >= 0 && index < items.length ? items[index] : null;
    }

    @Override
    public int getMaximumLength() {
        return length;
    }
}
