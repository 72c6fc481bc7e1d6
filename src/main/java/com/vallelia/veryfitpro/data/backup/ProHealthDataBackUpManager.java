package com.vallelia.veryfitpro.data.backup;

import com.id.app.comm.lib.IdoApp;
import com.id.app.comm.lib.utils.FileUtil;

import java.io.File;

/**
 * The health-data backup's local files.
 */
public class ProHealthDataBackUpManager {

    /**
     * The folder where backups are prepared before upload and kept after download.
     */
    static File getCacheDir() {
        return new File(IdoApp.getAppContext().getCacheDir(), "backup");
    }

    public static void clearCache() {
        FileUtil.deleteFile(getCacheDir());
    }
}
