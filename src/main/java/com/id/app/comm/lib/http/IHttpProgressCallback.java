package com.id.app.comm.lib.http;

/**
 * A download with progress: the size first, then 0..100, finished at 100.
 */
public interface IHttpProgressCallback {

    void onProgress(int progress);

    void onDownloadFileSize(long fileSize);

    void onError(HttpException e);
}
