/*
 * Runs the language-pack flow for the connected watch. downloadFileAndSet first looks for a zip in
 * a per-device folder. If the zip is missing or its length differs from the expected size, it
 * downloads it through HttpClient; otherwise it reuses the stored copy. upZipFile then unpacks the
 * zip on a background task and returns a path, which addLanguageToWatch streams to the watch over
 * BLE. After a download, view progress has two phases: the download fills 0–10, tagged -10, and
 * the transfer is scaled onto 10–100, tagged -20. The zip is removed after unpacking, and the
 * unpacked file is removed once the transfer ends either way.
 */
package com.vallelia.veryfitpro.module.device;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.id.app.comm.lib.http.HttpException;
import com.id.app.comm.lib.http.IHttpProgressCallback;
import com.id.app.comm.lib.utils.AsyncTaskUtil;
import com.id.app.comm.lib.utils.IOUtil;
import com.id.app.comm.lib.utils.LogPath;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.file.transfer.FileTransferConfig;
import com.vallelia.ble.file.transfer.IFileTransferListener;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.veryfitpro.base.BasePresenter;
import com.vallelia.veryfitpro.common.bean.LanguageBean;
import com.vallelia.veryfitpro.common.http.HttpClient;
import com.vallelia.veryfitpro.util.DebugLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Downloads a language zip, unpacks it and sends the unpacked file to the watch. isHandler is the
 * busy flag: it is set before a download or sync starts and cleared on sync success or failure,
 * download error, unzip failure or cancel.
 */
public class LanguageServerPresenter extends BasePresenter<ILanguageView> {
    /**
     * Per-device folder that holds both the zips and the unpacked files; it is set in attachView.
     */
    private File dir;
    private Handler handler = new Handler();
    private LanguageBean currentLanguage;
    /**
     * Path of the last unpacked file; the transfer callbacks delete the file at this path when
     * they finish.
     */
    private String fzbinFilePath = null;
    /**
     * Read by the download progress callback; downloadFileAndSet resets it to false before each
     * new download.
     */
    private boolean cancel = false;
    private int language;
    private boolean isHandler = false;


    @Override

    public void attachView(ILanguageView view) {
        super.attachView(view);
        // With no stored basic info getDeviceId returns -1, so the folder is named "-1".
        dir = new File(LogPath.LANGUAGE_PATH + File.separator + getDeviceId());
        if (!dir.exists()) dir.mkdirs();
    }

    private int getDeviceId() {
        BasicInfo basicInfo = LocalDataManager.getBasicInfo();
        LocalDataManager.getLastConnectedDeviceInfo();
        if (basicInfo == null) {
            return -1;
        }
        return basicInfo.deivceId;
    }

    /**
     * While this is true, downloadFileAndSet returns at once without doing anything.
     */
    public boolean isHandler() {
        return isHandler;
    }

    /**
     * Clears the busy flag and deletes the partial zip of the current language. A download still
     * running is then neither unpacked nor synced. It does nothing to the file already handed to
     * the watch.
     */
    public void cancel() {
        cancel = true;
        isHandler = false;
        if (currentLanguage != null) {
            currentLanguage.setDownloadOrSync(false);
            deleteCurrentZipFile();
            currentLanguage = null;
        }
    }

    /**
     * Rebuilds the zip name from the language and the URL suffix, the same way downloadFileAndSet
     * names it. It works only from currentLanguage, so it does nothing when currentLanguage is
     * null.
     */
    private void deleteCurrentZipFile() {
        if (currentLanguage == null) return;
        String fileSuffix = getFileSuffix(currentLanguage.getResource().getUrl());
        File file = new File(dir, currentLanguage.language + fileSuffix);
        if (file.exists())
            file.delete();
    }

    /**
     * Reads the field, not the argument passed to addLanguageToWatch; both callers set the field
     * before the transfer starts.
     */
    private void deleteCurrentFzbinFile() {
        File file = new File(fzbinFilePath);
        if (file.exists())
            file.delete();
    }


    /**
     * Sets the busy flag, builds a transfer config whose listener reports to the view and cleans
     * up, and then starts the BLE transfer with a name taken from the path.
     */
    public void addLanguageToWatch(String fzbinFilePath) {
        isHandler = true;
        if (isAttachView()) getView().onLanguageSyncStart();

        FileTransferConfig defaultTransLangFileConfig = FileTransferConfig.getDefaultTransLangFileConfig(fzbinFilePath, new IFileTransferListener() {
            @Override
            public void onStart() {
                if (isAttachView())
                    getView().onLanguageSyncStart();
            }

            @Override
            public void onProgress(int p) {
                if (isAttachView()) {
                    // Scales transfer progress onto what remains after the download share; with
                    // progress 10, p = 50 gives 10 + 50 × 0.9 = 55, and p = 100 gives 100.
                    int result = (int) (progress + p * (1 - progress * 0.01f));
                    getView().onDownOrSyncProgress(result, -20);
                }
            }

            @Override
            public void onSuccess() {
                // Clears the busy flag before telling the view, so a new request made from the
                // callback is not ignored.
                isHandler = false;
                deleteCurrentFzbinFile();
                if (isAttachView())
                    getView().onLanguageSyncSuccess();
            }

            @Override
            public void onFailed(String error) {
                DebugLog.d("onFailed = " + error);
                isHandler = false;
                deleteCurrentFzbinFile();
                if (isAttachView())
                    getView().onLanguageSyncFailed();
            }
        });
        // The firmware language name is the last "_" separated part of the file path
        String file;
        try {
            // Example: "/x/lang_fr" gives "fr"; a path with no underscore is used whole.
            String[] fileArray = fzbinFilePath.split("_");
            file = fileArray[fileArray.length - 1];
        } catch (Exception e) {
            // Reached when the split cannot give a last part, for example on a null path or a path
            // made only of underscores; the name then falls back to "en".
            defaultTransLangFileConfig.firmwareSpecName = "en";
            BLEManager.startTranCommonFile(defaultTransLangFileConfig);
            return;
        }
        defaultTransLangFileConfig.firmwareSpecName = file;
        BLEManager.startTranCommonFile(defaultTransLangFileConfig);

    }

    /**
     * Ignored while busy; a null bean is reported to the view as a failed download.
     */
    public void downloadFileAndSet(LanguageBean languageBean) {
        if (isHandler) return;
        if (languageBean == null) {
            if (isAttachView())
                getView().onDownFailed();
            return;
        }
        String url = languageBean.getResource().getUrl();
        String fileSuffix = getFileSuffix(url);
        File file = new File(dir, languageBean.language + fileSuffix);
        // A stored zip counts as complete only when its byte length equals the resource's file
        // size; otherwise it is downloaded again over the same name. This branch runs only with a
        // view attached and leaves currentLanguage untouched.
        if (file.exists()&&file.length()==languageBean.getResource().getFileSize()) {
            if (isAttachView()) {
                getView().onDownSuccess();
                AsyncTaskUtil asyncTaskUtil = new AsyncTaskUtil(new AsyncTaskUtil.IAsyncTaskCallBack() {
                    @Override
                    public Object doInBackground(String... params) {
                        return upZipFile(file, dir.getAbsolutePath());
                    }

                    @Override
                    public void onPostExecute(Object o) {
                        if (isAttachView() && o != null) {
                            fzbinFilePath = o.toString();
                            addLanguageToWatch(fzbinFilePath);
                        } else {
                            isHandler = false;
                            if (isAttachView()) getView().onUpZipFailed();
                        }
                    }
                });
                asyncTaskUtil.execute("");

                // The busy flag is set after the background unpack is queued; the post-execute
                // callback clears it again if unpacking fails.
                isHandler = true;
                getView().onLanguageSyncStart();
            }
            return;
        }
        // These fields must be set before download starts, because cancel and onError use
        // currentLanguage to find and delete the partial zip.
        this.currentLanguage = languageBean;
        cancel = false;
        this.currentLanguage.setDownloadOrSync(true);
        isHandler = true;
        // Reset here so that transfer scaling starts from this download's final share, not from an
        // earlier run.
        progress = 0;
        if (isAttachView()) {

            getView().onDownloadStart(languageBean);
        }

        download(url, file);

    }

    /**
     * Last download percentage divided by 10 (0–10); addLanguageToWatch uses it as the base for
     * transfer progress.
     */
    int progress = 0;
    int tempP;


    private void download(String url, File file) {
        HttpClient.getInstance().downFile(url, file.getAbsolutePath(), new IHttpProgressCallback() {
            @Override
            public void onProgress(int prog) {
                if (!isAttachView() || cancel) {
                    return;
                }

                // Integer division, so prog 47 gives 4 and prog 100 gives 10.
                progress = (prog / 10);
                getView().onDownOrSyncProgress(progress, -10);
                // Unpacking starts only on this callback. If the view is detached or the download
                // cancelled when 100 arrives, the early return above means nothing is unpacked.
                if (prog == 100) {
                    if (isAttachView()) {
                        getView().onDownSuccess();
                    }
                    AsyncTaskUtil asyncTaskUtil = new AsyncTaskUtil(new AsyncTaskUtil.IAsyncTaskCallBack() {
                        @Override
                        public Object doInBackground(String... params) {
                            return upZipFile(file, dir.getAbsolutePath());
                        }

                        @Override
                        public void onPostExecute(Object o) {
                            if (isAttachView() && o != null) {
                                fzbinFilePath = o.toString();
                                addLanguageToWatch(fzbinFilePath);
                            } else {
                                isHandler = false;
                                if (isAttachView()) getView().onUpZipFailed();
                            }
                        }
                    });
                    asyncTaskUtil.execute("");

                    isHandler = true;
                    if (isAttachView()) {
                        getView().onLanguageSyncStart();
                    }
                }
            }

            @Override
            public void onDownloadFileSize(long fileSize) {
                DebugLog.d("onDownloadFileSize = " + fileSize);
            }

            @Override
            public void onError(HttpException e) {
                e.printStackTrace();
                // Clears the busy flag, deletes the partial zip and unmarks the language, so a
                // retry downloads from scratch.
                isHandler = false;
                deleteCurrentZipFile();
                if (currentLanguage != null) currentLanguage.setDownloadOrSync(false);
                if (isAttachView()) {
                    getView().onDownFailed();
                }

            }
        });
    }


    /**
     * Extracts every non-directory entry that resolves inside folderPath and skips files that
     * already exist. It returns the path of the last such entry, or null when any exception is
     * thrown. With no file entries, tempFile stays null, its dereference throws into the catch,
     * and the result is null.
     */
    public String upZipFile(File zipFile, String folderPath) {
        ZipFile zf = null;
        OutputStream os = null;
        InputStream is = null;
        try {
            File desDir = new File(folderPath);
            if (!desDir.exists()) {
                desDir.mkdir();
            }
            File tempFile = null;
            zf = new ZipFile(zipFile);
            for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                if (entry.isDirectory()) {
                    // Directory entries create nothing here; getRealFileName makes the needed
                    // folders when a file inside them is written.
                    String des = folderPath + entry.getName();
                    des = new String(des.getBytes("8859_1"), "GB2312");
                    File file = new File(des);
                    continue;
                }

                // Skips entries whose canonical target leaves the folder, such as "../x".
                if (!isInsideDir(desDir, entry.getName())) continue;
                tempFile = getRealFileName(folderPath, entry.getName());
                // An existing file is kept as it is, but it still becomes the returned path.
                if (tempFile.exists()) continue;
                os = new BufferedOutputStream(new FileOutputStream(getRealFileName(folderPath, entry.getName())));
                is = new BufferedInputStream(zf.getInputStream(entry));
                int readLen = 0;
                byte[] buffer = new byte[1024];
                while ((readLen = is.read(buffer, 0, 1024)) != -1) {
                    os.write(buffer, 0, readLen);
                }
                is.close();
                os.close();
            }
            zf.close();
            // Deletes the zip named by currentLanguage, not necessarily the zipFile argument.
            deleteCurrentZipFile();
            return tempFile.getAbsolutePath();
        } catch (Exception e) {
            deleteCurrentZipFile();
            e.printStackTrace();

        } finally {
            // Closes what an error left open; closing again after a normal end does nothing.
            IOUtil.closeQuietly(is);
            IOUtil.closeQuietly(os);
            IOUtil.closeQuietly(zf);
        }
        return null;
    }

    /**
     * Compares canonical paths. The appended separator stops base "/d/5" from matching a target
     * such as "/d/50/x", which a plain prefix test would accept.
     */
    private static boolean isInsideDir(File baseDir, String entryName) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = new File(baseDir, entryName).getCanonicalPath();
        return targetPath.startsWith(basePath + File.separator);
    }

    /**
     * Splits on "/", creates any intermediate folders and returns the file path. Example:
     * "a/b/c.bin" creates base/a/b and returns base/a/b/c.bin; a single-part name creates no
     * folder.
     */
    public static File getRealFileName(String baseDir, String absFileName) {
        String[] dirs = absFileName.split("/");
        File ret = new File(baseDir);
        String substr = null;
        if (dirs.length > 1) {
            for (int i = 0; i < dirs.length - 1; i++) {
                substr = dirs[i];
                ret = new File(ret, substr);

            }
            if (!ret.exists())
                ret.mkdirs();
            substr = dirs[dirs.length - 1];
            ret = new File(ret, substr);
            return ret;
        } else
            ret = new File(ret, absFileName);
        return ret;
    }

    @NonNull
    private String getFileSuffix(String url) {
        String fileSuffix = ".zip";
        if (TextUtils.isEmpty(url)) {
            return fileSuffix;
        }
        if (url.contains(".")) {
            String[] parts = url.split("\\.");
            fileSuffix = "." + parts[parts.length - 1];
        }
        return fileSuffix;
    }


    private void refreshWatchNewLanguage() {


    }

    public enum State {
        NONE, DOWNING, SET
    }
}
