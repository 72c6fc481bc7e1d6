package com.vallelia.veryfitpro.util;

/**
 * Height conversions for the imperial height wheel: {feet, inches}.
 */
public class UnitFormat {

    /**
     * A height in inches as feet and inches: 74 gives {6, 2}.
     */
    public static int[] inch2inch(int inches) {
        return new int[]{inches / 12, inches % 12};
    }

    /**
     * A height in cm as feet and inches: 188 cm gives {6, 2}.
     */
    public static int[] cm2inch(int cm) {
        return inch2inch(Math.round(cm / 2.54f));
    }
}
