package com.id.app.comm.lib.http;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * The app's HTTP calls. Relative paths resolve against the API base URL; the system property
 * "veryfitpro.server" (e.g. "http://127.0.0.1:8080/"), when set, takes the place of every server
 * host: relative paths go to it and full URLs keep only their path.
 */
public abstract class AbstractHttpManager {

    public static final String SERVER_PROPERTY = "veryfitpro.server";

    /** Use the test API server. */
    public static boolean isTest = false;

    /**
     * The API base URL, ending in "/".
     */
    protected abstract String getBaseUrl();

    /**
     * The URL a request for urlOrPath goes to.
     */
    public String resolve(String urlOrPath) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.endsWith("/")) {
            server = server + "/";
        }
        int scheme = urlOrPath.indexOf("://");
        if (scheme < 0) {
            String base = server != null ? server : getBaseUrl();
            return base + (urlOrPath.startsWith("/") ? urlOrPath.substring(1) : urlOrPath);
        }
        if (server == null) {
            return urlOrPath;
        }
        int pathStart = urlOrPath.indexOf('/', scheme + 3);
        return pathStart < 0 ? server : server + urlOrPath.substring(pathStart + 1);
    }

    /**
     * POSTs body (none when null) to a full URL, with the access token in the "token" header when
     * one is given; the callback gets the reply body.
     */
    public abstract void postJsonStringByCustomFullUrl(String fullUrl, String token, RequestBody body, IHttpCallback<String> callback);

    /**
     * GETs a path of the API with the map as query parameters (none when null); the callback gets
     * the reply body. useCache is accepted for the callers and ignored: replies are never cached.
     */
    public abstract void getRequestJsonString(String url, Map<String, Object> map, IHttpCallback<String> callback, boolean useCache);

    /**
     * Downloads url to dir/name; the callback gets the file's path.
     */
    public abstract void down(String url, String dir, String name, IHttpCallback<String> callback);

    public abstract void down2(String url, String dir, String name, IHttpCallback<String> callback);

    /**
     * Downloads url to the app's files folder under name, storing the server's size of it under
     * SPUtils.OTA_FILE_SIZE; progress goes to an IHttpDownloadCallback.
     */
    public abstract void down3(String url, String name, IHttpCallback<String> callback);

    /**
     * Downloads url to path, telling its size and then its progress up to 100 when done.
     */
    public abstract void downFile(String url, String path, IHttpProgressCallback callback);
}
