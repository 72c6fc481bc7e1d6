package com.id.app.comm.lib.utils;

import java.nio.charset.Charset;

public class StringUtil {

    /**
     * String.format; text without args is returned as it is.
     */
    public static String format(String format, Object... args) {
        if (format == null || args == null || args.length == 0) {
            return format;
        }
        return String.format(format, args);
    }

    /**
     * UTF-8 text of the bytes up to the first 0 byte.
     */
    public static String byteToString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        int end = 0;
        while (end < bytes.length && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, 0, end, Charset.forName("UTF-8"));
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
