/*
 * Sends GET, POST and download requests through one shared OkHttp client with a 15-second connect
 * and 30-second read timeout, passing every URL through resolve first. enqueue and download run
 * the calls on OkHttp's threads, and every success, failure or progress callback is posted to the
 * main looper through mainHandler. Every failure, whether an unparsable URL, an I/O error or a
 * non-2xx status, becomes an HttpException delivered by deliverFailure or failDownload, which skip
 * null callbacks. Lines go to LogUtil.d only when isLog was set.
 */
package com.id.app.comm.lib.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.id.app.comm.lib.IdoApp;
import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.IOUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * AbstractHttpManager on OkHttp: requests run on OkHttp's threads, callbacks on the main thread.
 */
public class NovateHttpManager extends AbstractHttpManager {

    /**
     * Static, so every instance shares one client and its connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private final Context context;
    private final boolean isLog;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * @param isLog whether requests and replies are logged
     */
    public NovateHttpManager(Context context, boolean isLog) {
        this.context = context;
        this.isLog = isLog;
    }

    @Override
    protected String getBaseUrl() {
        // isTest is read on each call, so switching it takes effect from the next request.
        return isTest ? Constants.SERVER_API.BASE_URL_TEST : Constants.SERVER_API.BASE_URL;
    }

    @Override
    public void postJsonStringByCustomFullUrl(String fullUrl, String token, RequestBody body, IHttpCallback<String> callback) {
        // OkHttp requires a body for POST, so a null body becomes an empty one with no content
        // type.
        Request.Builder builder = new Request.Builder().url(resolve(fullUrl))
                .post(body != null ? body : RequestBody.create(null, new byte[0]));
        if (token != null && token.length() > 0) {
            builder.header("token", token);
        }
        enqueue(builder, callback);
    }

    @Override
    public void getRequestJsonString(String url, Map<String, Object> map, IHttpCallback<String> callback, boolean useCache) {
        // HttpUrl.parse returns null for text that is not an http or https URL; that failure is
        // still delivered on the main thread.
        HttpUrl httpUrl = HttpUrl.parse(resolve(url));
        if (httpUrl == null) {
            deliverFailure(callback, new HttpException("bad url " + url));
            return;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // A null value becomes an empty parameter, e.g. {"page": 1, "q": null} gives
                // ?page=1&q=; the order follows the map's iteration.
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        enqueue(new Request.Builder().url(urlBuilder.build()).get(), callback);
    }

    /**
     * Logs the request, then runs it asynchronously; one result, success or failure, is posted per
     * call unless callback is null.
     */
    private void enqueue(Request.Builder builder, final IHttpCallback<String> callback) {
        final Request request = builder.build();
        log("request " + request.method() + " " + request.url());
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                log("failed " + request.url() + ": " + e);
                deliverFailure(callback, new HttpException(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    // The body is read in full here, on the OkHttp thread and before the status
                    // check, so the reply text is logged even for error statuses.
                    final String text = body == null ? "" : body.string();
                    log("reply " + response.code() + " " + request.url() + ": " + text);
                    // Any status outside 200-299 is a failure carrying only the code; the body
                    // text is not passed on.
                    if (!response.isSuccessful()) {
                        deliverFailure(callback, new HttpException("HTTP " + response.code()));
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(text);
                            }
                        }
                    });
                } catch (IOException e) {
                    deliverFailure(callback, new HttpException(e));
                } finally {
                    // Closing in finally releases the connection on every path, including an
                    // IOException from reading the body.
                    response.close();
                }
            }
        });
    }

    private void deliverFailure(final IHttpCallback<String> callback, final HttpException e) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFaild(e);
            }
        });
    }

    @Override
    public void down(String url, String dir, String name, IHttpCallback<String> callback) {
        download(url, new File(dir, name), false, callback, null);
    }

    @Override
    public void down2(String url, String dir, String name, IHttpCallback<String> callback) {
        // Behaves exactly as down.
        down(url, dir, name, callback);
    }

    @Override
    public void down3(String url, String name, IHttpCallback<String> callback) {
        // The current application's folder: the one given to the constructor may be gone.
        Context current = IdoApp.getAppContext() != null ? IdoApp.getAppContext() : context;
        download(url, new File(current.getFilesDir(), name), true, callback, null);
    }

    @Override
    public void downFile(String url, String path, IHttpProgressCallback callback) {
        // Only the progress callback is given, so completion is signalled by onProgress(100)
        // alone.
        download(url, new File(path), false, null, callback);
    }

    /**
     * Streams url into file. Progress stays below 100 until the file is complete; then 100 (and
     * the callback's success with the path). A failure deletes the partial file.
     */
    private void download(String url, final File file, final boolean saveSize,
                          final IHttpCallback<String> callback, final IHttpProgressCallback progressCallback) {
        final Request request = new Request.Builder().url(resolve(url)).get().build();
        log("download " + request.url() + " -> " + file);
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failDownload(file, new HttpException(e), callback, progressCallback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream in = null;
                OutputStream out = null;
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        failDownload(file, new HttpException("HTTP " + response.code()), callback, progressCallback);
                        return;
                    }
                    // contentLength is -1 when the server sends no length; progress then stays at
                    // 0 until the final 100, and no completeness check is made.
                    final long total = response.body().contentLength();
                    if (saveSize) {
                        // The value is stored as reported, so -1 is saved when the length is
                        // unknown.
                        SPUtils.put(SPUtils.OTA_FILE_SIZE, String.valueOf(total));
                    }
                    if (progressCallback != null) {
                        mainHandler.post(() -> progressCallback.onDownloadFileSize(total));
                    }
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    in = response.body().byteStream();
                    out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastPercent = -1;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        // Capped at 99 so that 100 is reported only after the size check; e.g.
                        // 4096 of 10000 bytes gives 40, and a percent equal to the last one is not
                        // posted again.
                        int percent = total > 0 ? (int) Math.min(99, done * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            reportProgress(percent, callback, progressCallback);
                        }
                    }
                    // Closed before the size check so the file is complete on disk; nulling out
                    // keeps the catch and finally from closing it a second time.
                    out.close();
                    out = null;
                    // A body shorter than the announced length, e.g. 9000 of 10000 bytes, ends as
                    // a failure and the partial file is deleted.
                    if (total > 0 && done != total) {
                        throw new IOException("incomplete download: " + done + " of " + total);
                    }
                    reportProgress(100, callback, progressCallback);
                    final String path = file.getAbsolutePath();
                    if (callback != null) {
                        mainHandler.post(() -> callback.onSuccess(path));
                    }
                } catch (IOException e) {
                    // Closing out before failDownload releases the file so it can be deleted.
                    IOUtil.closeQuietly(out);
                    failDownload(file, new HttpException(e), callback, progressCallback);
                } finally {
                    IOUtil.closeQuietly(in);
                    IOUtil.closeQuietly(out);
                    response.close();
                }
            }
        });
    }

    private void reportProgress(final int percent, final IHttpCallback<String> callback, final IHttpProgressCallback progressCallback) {
        // Only callbacks that also implement IHttpDownloadCallback hear progress; plain
        // IHttpCallback callers get just the result.
        if (callback instanceof IHttpDownloadCallback) {
            mainHandler.post(() -> ((IHttpDownloadCallback<String>) callback).onProgress(percent));
        }
        if (progressCallback != null) {
            mainHandler.post(() -> progressCallback.onProgress(percent));
        }
    }

    private void failDownload(File file, final HttpException e, final IHttpCallback<String> callback,
                              final IHttpProgressCallback progressCallback) {
        log("download failed " + file + ": " + e.getMessage());
        // The result of delete is ignored, and the file is removed even when the request failed
        // before anything was written, so an existing file at that path goes too.
        file.delete();
        if (callback != null) {
            mainHandler.post(() -> callback.onFaild(e));
        }
        if (progressCallback != null) {
            mainHandler.post(() -> progressCallback.onError(e));
        }
    }

    private void log(String msg) {
        if (isLog) {
            LogUtil.d(msg);
        }
    }
}
