/*
 * Closes a stream or other Closeable, ignoring null and any exception the close throws.
 */
package com.id.app.comm.lib.utils;

import java.io.Closeable;

public class IOUtil {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
            // nothing to do
        }
    }
}
