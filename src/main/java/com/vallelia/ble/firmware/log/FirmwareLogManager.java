/*
 * Keeps one shared instance that turns band packets into lines of a text file. isLogData only
 * tests the first byte, and handleLogData does not repeat that test, so callers check first.
 * Writing is synchronized, so packets arriving on different threads each append as a whole line.
 */
package com.vallelia.ble.firmware.log;

import com.vallelia.ble.common.CommonUtils;
import com.vallelia.ble.logs.LogTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The band's own log lines arrive as notification packets starting with 0xF0; they are appended
 * to firmware_log.txt in the app's files folder.
 */
public class FirmwareLogManager {
    public static final int LOG_PACKET_HEAD = 0xF0;
    private static final FirmwareLogManager INSTANCE = new FirmwareLogManager();

    public static FirmwareLogManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogData(byte[] data) {
        return data != null && data.length > 0 && (data[0] & 0xFF) == LOG_PACKET_HEAD;
    }

    public synchronized void handleLogData(byte[] data) {
        int end = data.length;
        // Drops trailing zero padding but stops at index 1 so the head byte stays out of the
        // count; e.g. [F0,41,42,00,00] gives end 3 and writes 41 42.
        while (end > 1 && data[end - 1] == 0) {
            end--;
        }
        // Without a context there is no files folder, so the packet is dropped.
        if (CommonUtils.getContext() == null) {
            return;
        }
        File file = new File(CommonUtils.getContext().getFilesDir(), "firmware_log.txt");
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            // Offset 1 skips the head byte; a one-byte packet writes only the newline.
            out.write(data, 1, end - 1);
            out.write('\n');
        } catch (IOException e) {
            LogTool.e("FirmwareLog", e.toString());
        }
    }
}
