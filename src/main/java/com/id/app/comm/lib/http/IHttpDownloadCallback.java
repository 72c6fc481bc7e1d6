package com.id.app.comm.lib.http;

/**
 * A download's outcome (the saved file's path) and its progress.
 */
public interface IHttpDownloadCallback<T> extends IHttpCallback<T> {

    /**
     * @param progress 0..100
     */
    void onProgress(int progress);
}
