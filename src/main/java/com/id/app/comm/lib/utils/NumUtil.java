package com.id.app.comm.lib.utils;

import java.util.Locale;

/**
 * Number formatting and parsing.
 */
public class NumUtil {

    /**
     * value with the given number of decimals, with a '.' whatever the locale.
     */
    public static String formatPoint(double value, int decimals) {
        return String.format(Locale.US, "%." + decimals + "f", value);
    }

    /**
     * The int in text, 0 when it is empty or not a number.
     */
    public static int isEmptyInt(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * value kept within step..max, the range a wheel from step to max shows.
     */
    public static int range(int value, int max, int step) {
        return Math.max(step, Math.min(max, value));
    }
}
