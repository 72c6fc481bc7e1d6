/*
 * Singleton gateway for this app's server calls: weather lookup, firmware upgrade step records,
 * latest-firmware and device update queries, app version info and file downloads, all handed to
 * one NovateHttpManager. Every request method except downFile first reads the "is_net_authority"
 * preference; when it is false it shows a toast, fails the callback and sends nothing. When
 * GlobalParas.isCustomization is set, firmware calls POST JSON to BASE_OTA_URL with the stored
 * "access_token". If no token is stored they call getAccessToken first and then call themselves
 * again; otherwise they send GET requests on relative paths. Upgrade step records that fail are
 * kept as JSON strings in one preference list per step, and reUpdateOTANumber sends them again
 * later.
 */
package com.vallelia.veryfitpro.common.http;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.id.app.comm.lib.IdoApp;
import com.id.app.comm.lib.http.AbstractHttpManager;
import com.id.app.comm.lib.http.HttpException;
import com.id.app.comm.lib.http.IHttpCallback;
import com.id.app.comm.lib.http.IHttpCallbackAdater;
import com.id.app.comm.lib.http.IHttpProgressCallback;
import com.id.app.comm.lib.http.NovateHttpManager;
import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.AppUtil;
import com.id.app.comm.lib.utils.GsonUtil;
import com.id.app.comm.lib.utils.NetUtils;
import com.id.app.comm.lib.utils.SPUtils;
import com.id.app.comm.lib.utils.ToastUtil;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.GlobalParas;
import com.vallelia.veryfitpro.common.bean.AppVersionInfoBean;
import com.vallelia.veryfitpro.common.bean.ResultBean;
import com.vallelia.veryfitpro.common.bean.UpgradeBean;
import com.vallelia.veryfitpro.data.sp.ProSpDataManager;
import com.vallelia.veryfitpro.util.DebugLog;
import com.vallelia.veryfitpro.util.LanguageUtil;
import com.vallelia.veryfitpro.util.ListCacheUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type parameter T is not used by any member shown; callers get the single shared instance
 * through getInstance.
 */
public class HttpClient<T> {

    /**
     * Relative paths such as "firmware/recordStep2" are appended straight to this, so it has to
     * end with a slash. It is static but is only assigned by the constructor, which runs when the
     * singleton below is created.
     */
    private static String BASE_OTA_URL;
    public static String LOG_TO_SAVE;
    public static final String weatherUrl = "https://weather-service.example/weather/getWeatherData";
    /**
     * Created eagerly when the class is initialized, so the constructor reads
     * IdoApp.getAppContext() at that moment.
     */
    private static HttpClient client = new HttpClient();
    /**
     * Toast text shown by each permission check; it asks the user to turn on network permission in
     * the app's permission settings.
     */
    private static String netErrorString = "请前往APP“权限管理”打开“网络”权限。";
    /**
     * Used to build request bodies from maps, to read cached records back into maps, and by
     * parseResult.
     */
    private Gson mGson = new Gson();
    AbstractHttpManager httpManager;

    private HttpClient() {
        // The constructor builds the manager and sets the OTA base url together, so both exist
        // once getInstance returns.
        if (httpManager == null) {
            httpManager = new NovateHttpManager(IdoApp.getAppContext(), true);
            BASE_OTA_URL = "https://ota-service.example/";
        }
    }

    public static HttpClient getInstance() {
        return client;
    }

    /**
     * 获取天气信息
     */
    public void getWeather(String location, final IHttpCallback callback) {
        // The location is a "longitude,latitude" string. For "113.9,22.5" the body becomes
        // {"longitude":"113.9","latitude":"22.5"}, both sent as strings.
        LogUtil.d("points:" + location);
        // An empty location returns without calling the callback at all, so callers must not wait
        // on it in that case.
        if (TextUtils.isEmpty(location)) return;

        // The flag defaults to true when it was never stored, so a fresh install is allowed to
        // make requests.
        if (!(boolean) SPUtils.get("is_net_authority", true)) {
            ToastUtil.showToast(netErrorString);
            if (callback != null) {
                callback.onFaild(new HttpException());
            }
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // With no comma the array has one element, and only longitude is sent. The length check
        // below guards the latitude read.
        String[] pointsArray = location.split(",");
        map.put("longitude", pointsArray[0]);
        if (pointsArray.length >= 2) {
            map.put("latitude", pointsArray[1]);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mGson.toJson(map));
        // The weather call uses a full url with an empty token string and the caller's callback
        // unchanged, so the caller gets the raw reply body.
        httpManager.postJsonStringByCustomFullUrl(weatherUrl, "", body, callback);
    }


    /**
     * 上报固件升级步骤记录，失败时缓存以便补充上传
     */
    public void updateOTANumber(BasicInfo deviceBasicInfo, BLEDevice currentBLEDevice, String url, IHttpCallback<ResultBean> callback) {

        // Builds one upgrade step record from the device, the phone and preferences, and sends it
        // to the step path given in url. The callback used caches the record if the send fails.
        if (!(boolean) SPUtils.get("is_net_authority", true)) {
            ToastUtil.showToast(netErrorString);
            if (callback != null) {
                callback.onFaild(new HttpException());
            }
            return;
        }

        // The firmware id comes from a preference rather than from deviceBasicInfo; it is an empty
        // string when none was stored.
        String when_update_success_id = (String) SPUtils.get("UPDATE_SUCCESS_ID_KEY", "");

        String country = (String) SPUtils.get("COUNTRY_KEY", "");
        if (TextUtils.isEmpty(country)) {
            country = "未知";
        }
        Map<String, Object> map = new HashMap<>();
        map.put("country", country);
        // Appending "" turns the numeric id and, below, the firmware version into strings before
        // they go into the JSON.
        map.put("deviceId", deviceBasicInfo.deivceId + "");
        map.put("deviceName", currentBLEDevice.mDeviceName);
        map.put("firmwareId", when_update_success_id);
        map.put("firmwareVersion", deviceBasicInfo.firmwareVersion + "");
        map.put("mac", currentBLEDevice.mDeviceAddress);
        map.put("mobileBrand", Build.BRAND);
        map.put("network", NetUtils.getNetworkType());
        map.put("os", Constants.ANDROID_OS);
        map.put("osVersion", Build.VERSION.RELEASE);
        map.put("phoneModel", Build.MODEL);
        map.put("updateVersion", SPUtils.get("update_version", ""));
        map.put("versionName", AppUtil.getVersionName(IdoApp.getAppContext()));

        LogUtil.dAndSave("updateOTANumber()-->GlobalParas.isCustomization = " + GlobalParas.isCustomization, Constants.DEVICE_UPDATE_PATH);
        // Customized builds POST the record as JSON with a token. Other builds send the same map
        // as GET query parameters.
        if (GlobalParas.isCustomization) {
            String token = (String) SPUtils.get("access_token", "");
            LogUtil.dAndSave("updateOTANumber()-->has token = " + !TextUtils.isEmpty(token), Constants.DEVICE_UPDATE_PATH);
            // Without a token, one is fetched and the whole method runs again, rebuilding the map
            // from the preferences current at that time. The return keeps this pass from sending
            // anything.
            if (TextUtils.isEmpty(token)) {
                getAccessToken(new IHttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        LogUtil.dAndSave("updateOTANumber()-->获取token成功", Constants.DEVICE_UPDATE_PATH);
                        updateOTANumber(deviceBasicInfo, currentBLEDevice, url, callback);
                    }

                    @Override
                    public void onFaild(HttpException e) {
                        LogUtil.dAndSave("updateOTANumber()-->获取token失败，token=", Constants.DEVICE_UPDATE_PATH);
                        if (callback != null) {
                            callback.onFaild(e);
                        }
                    }
                });
                return;
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mGson.toJson(map));
            // true marks this as a first send, so a failure appends the record to the step's
            // failed list.
            httpManager.postJsonStringByCustomFullUrl(BASE_OTA_URL + url, token, body, new UpdateOTACallback(true, url, callback, map));
        } else {
            // The non-customized path uses the relative url with the map as parameters and the
            // same caching callback.
            httpManager.getRequestJsonString(url, map, new UpdateOTACallback(true, url, callback, map), false);
            DebugLog.d("json --- " + map);
        }
    }

    /**
     * 之前失败的补充上传OK
     */
    public void reUpdateOTANumber(String url, IHttpCallback<ResultBean> callback) {

        // Sends again every record cached for the step named by url, one request per record.
        if (!(boolean) SPUtils.get("is_net_authority", true)) {
            ToastUtil.showToast(netErrorString);
            if (callback != null) {
                callback.onFaild(new HttpException());
            }
            return;
        }

        // Only the four step paths are recognized. Any other url leaves the list empty, and the
        // method returns below without calling the callback.
        ArrayList<String> failedList = new ArrayList<>();
        switch (url) {
            case "firmware/recordStep1WithoutLimit"://升级最开始
                failedList = ListCacheUtil.getLocalList("update_from_dfu_download_failed_list");
                break;
            case "firmware/recordStep2"://进入升级界面
                failedList = ListCacheUtil.getLocalList("update_into_ota_failed_list");
                break;
            case "firmware/recordStep3"://升级中有进度
                failedList = ListCacheUtil.getLocalList("update_have_progress_failed_list");
                break;
            case "firmware/recordStep4"://升级成功蓝牙主动断开
                failedList = ListCacheUtil.getLocalList("update_ota_success_failed_list");
                break;
        }
        // An empty or missing cache also returns without calling the callback.
        if (failedList == null || failedList.size() == 0) {
            return;
        }
        for (String data : failedList) {
            Type type = new TypeToken<HashMap<String, Object>>() {
            }.getType();
            // Each cached entry is the JSON object string that updateFailed stored, and it is read
            // back into a map for the request.
            Map<String, Object> map = mGson.fromJson(data, type);
            if (!GlobalParas.isCustomization) {
                // false marks a resend: a failure does not append the record again, so the list
                // gets no duplicates. A success goes on to updateSuccess.
                httpManager.getRequestJsonString(url, map, new UpdateOTACallback(false, url, callback, map), false);
                continue;
            }
            String token = (String) SPUtils.get("access_token", "");
            // If no token is stored, the loop stops at this entry, a token is fetched, and on
            // success the whole replay starts again from the first cached record.
            if (TextUtils.isEmpty(token)) {
                getAccessToken(new IHttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        reUpdateOTANumber(url, callback);
                        return;
                    }

                    @Override
                    public void onFaild(HttpException e) {
                        if (callback != null) {
                            callback.onFaild(e);
                        }
                        return;
                    }
                });
                return;
            }
            // The customized path posts the cached string itself as the body rather than
            // re-serializing the map.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
            httpManager.postJsonStringByCustomFullUrl(BASE_OTA_URL + url, token, body, new UpdateOTACallback(false, url, callback, map));
        }
    }

    /**
     * 根据ID 获取后台最新信息
     */
    public void getLatestByFirmwareId(int firmwareId, IHttpCallback<UpgradeBean> callback) {
        // Asks the server for the newest firmware for firmwareId and gives the callback an
        // UpgradeBean built from the reply's data field.
        if (!(boolean) SPUtils.get("is_net_authority", true)) {
            ToastUtil.showToast(netErrorString);
            if (callback != null) {
                callback.onFaild(new HttpException());
            }
            return;
        }
        // Customized builds POST to the full url with the token; other builds GET the relative
        // path.
        if (GlobalParas.isCustomization) {
            String token = (String) SPUtils.get("access_token", "");
            if (TextUtils.isEmpty(token)) {
                getAccessToken(new IHttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        getLatestByFirmwareId(firmwareId, callback);
                        return;
                    }

                    @Override
                    public void onFaild(HttpException e) {
                        if (callback != null) {
                            callback.onFaild(e);
                        }
                    }
                });

            } else {
                // The firmware id is sent only as a query parameter, and the request body is null.
                httpManager.postJsonStringByCustomFullUrl(BASE_OTA_URL + "firmware/getLatestByFirmwareId" + "?firmwareId=" + firmwareId, token, null, new IHttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // A body that is not JSON is a failed reply, like an empty one.
                        ResultBean resultBean = parseResult(data);
                        // A null body, or null data on any code but 10002, is reported as a
                        // failure. A 10002 reply carries no data and goes on to the token refresh.
                        if (resultBean == null || (resultBean.data == null && resultBean.resultCode != Constants.TOKEN_UNLAWFUL)) {
                            callback.onFaild(new HttpException());
                            return;
                        }
                        // A 10002 reply means the stored token was refused. A new one is fetched
                        // and the query is repeated.
                        if (resultBean.resultCode == Constants.TOKEN_UNLAWFUL) {
                            getAccessToken(new IHttpCallback<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    getLatestByFirmwareId(firmwareId, callback);
                                    return;
                                }

                                @Override
                                public void onFaild(HttpException e) {
                                    if (callback != null) {
                                        callback.onFaild(e);
                                    }
                                }
                            });
                        } else {
                            if (callback != null) {
                                try {
                                    // The body is parsed a second time so that its "data" member
                                    // can be re-serialized and mapped onto UpgradeBean by itself.
                                    // A body without "data" throws JSONException and is reported
                                    // as a failure.
                                    JSONObject jsonObject = new JSONObject(data);
                                    UpgradeBean upgradeBean = GsonUtil.fromJson(jsonObject.get("data").toString(), UpgradeBean.class);
                                    callback.onSuccess(upgradeBean);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    if (callback != null) {
                                        callback.onFaild(new HttpException(e));
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFaild(HttpException e) {
                        if (callback != null) {
                            callback.onFaild(e);
                        }
                    }
                });
            }
        } else {
            // The non-customized path builds the same query string on the relative path, with no
            // parameter map.
            String requestUrl = "firmware/getLatestByFirmwareId" + "?firmwareId=" + firmwareId;
            httpManager.getRequestJsonString(requestUrl, null, new IHttpCallbackWrapper<UpgradeBean>(callback, false) {
            }, false);
        }
    }


    /**
     * 下载文件
     */
    @Deprecated
    public void down(String url, String dir, String name, IHttpCallback<String> callback) {

        if (!(boolean) SPUtils.get("is_net_authority", true)) {
            ToastUtil.showToast(netErrorString);
            if (callback != null) {
                callback.onFaild(new HttpException());
            }
            return;
        }
        LogUtil.d("url:" + url);
        LogUtil.d("dir:" + dir);
        LogUtil.d("filename:" + name);
        // Only logs and delegates; where and how the file is written is up to the manager's down
        // method.
        httpManager.down(url, dir, name, callback);
    }

    /**
     * 下载文件下载方式2
     */
    @Deprecated
    public void down2(String url, String dir, String name, IHttpCallback<String> callback) {

        if (!(boolean) SPUtils.get("is_net_authority", true)) {
            ToastUtil.showToast(netErrorString);
            if (callback != null) {
                callback.onFaild(new HttpException());
            }
            return;
        }
        LogUtil.d("url:" + url);
        LogUtil.d("dir:" + dir);
        LogUtil.d("filename:" + name);
        // Same checks as down, handed to the manager's second download method.
        httpManager.down2(url, dir, name, callback);
    }

    /**
     * 下载文件下载方式3
     */
    @Deprecated
    public void down3(String url, String name, IHttpCallback<String> callback) {
        if (!(boolean) SPUtils.get("is_net_authority", true)) {
            ToastUtil.showToast(netErrorString);
            if (callback != null) {
                callback.onFaild(new HttpException());
            }
            return;
        }
        LogUtil.d("url:" + url);
        LogUtil.d("filename:" + name);
        // Takes no directory argument and passes only the url and name to the manager.
        httpManager.down3(url, name, callback);
    }

    /**
     * 带进度的文件下载
     **/
    public void downFile(String url, String name, IHttpProgressCallback callback) {
        // Unlike the other methods, this one does not check the network permission flag and does
        // not show a toast.
        httpManager.downFile(url, name, callback);
    }


    public void getDeviceUpdateInfo(int age, int firmwareId, int gender, String
            mac, String mobileModel, int os, int version, final IHttpCallback<String> callback) {

        // Asks the server whether a firmware update exists for the given device and user details;
        // the callback receives the raw reply string.
        if (!(boolean) SPUtils.get("is_net_authority", true)) {
            ToastUtil.showToast(netErrorString);
            if (callback != null) {
                callback.onFaild(new HttpException());
            }
            return;
        }
        // The relative path is used for GET in non-customized builds and is appended to
        // BASE_OTA_URL for the customized POST.
        String url = Constants.SERVER_API.GET_FIRMWARE;
        Map<String, Object> map = new HashMap<>();
        map.put("age", age);      //年龄
        // The app version code is read here and is not taken from the version argument, which is
        // sent separately as "version".
        map.put("appVersionCode", AppUtil.getVersionCode()); //app版本码
        map.put("firmwareId", firmwareId);
        map.put("gender", gender);   //性别
        map.put("mac", mac);
        map.put("mobileBrand", mobileModel); //手机型号
        map.put("os", os);   //操作系统
        map.put("version", version); //版本号
        if (GlobalParas.isCustomization) {
            String formatUrl = BASE_OTA_URL + Constants.SERVER_API.GET_FIRMWARE;
            String token = (String) SPUtils.get("access_token", "");
            if (TextUtils.isEmpty(token)) {
                getAccessToken(new IHttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Called again with the same arguments once a token has been stored, so
                        // the map is rebuilt from the same values.
                        getDeviceUpdateInfo(age, firmwareId, gender, mac, mobileModel, os, version, callback);
                        return;
                    }

                    @Override
                    public void onFaild(HttpException e) {
                        if (callback != null) {
                            callback.onFaild(e);
                        }
                        return;
                    }
                });
            } else {
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mGson.toJson(map));
                httpManager.postJsonStringByCustomFullUrl(formatUrl, token, body, new IHttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // A body that is not JSON is passed through below, like one parsing
                        // to null.
                        ResultBean resultBean = parseResult(data);
                        // The customized server reports 10002 in resultCode. Any other reply,
                        // including one that parses to null, is passed through as the raw string.
                        if (resultBean != null && resultBean.resultCode == Constants.TOKEN_UNLAWFUL) {
                            getAccessToken(new IHttpCallback<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    getDeviceUpdateInfo(age, firmwareId, gender, mac, mobileModel, os, version, callback);
                                    return;
                                }

                                @Override
                                public void onFaild(HttpException e) {
                                    if (callback != null) {
                                        callback.onFaild(e);
                                    }
                                    return;
                                }
                            });
                        } else {
                            if (callback != null) {
                                // Any reply other than 10002 reaches the caller as the raw body,
                                // and the caller must parse it.
                                callback.onSuccess(data);
                            }
                        }
                    }

                    @Override
                    public void onFaild(HttpException e) {
                        if (callback != null) {
                            callback.onFaild(e);
                        }
                        return;
                    }
                });
            }
        } else {
            // The non-customized reply is forwarded through the adapter to the caller's callback.
            httpManager.getRequestJsonString(url, map, new IHttpCallbackAdater<String>(callback) {
            }, false);
        }
    }

    /**
     * Logs in to the OTA service and stores the returned token under "access_token"; callers then
     * read it from preferences and not from the callback value.
     */
    public void getAccessToken(final IHttpCallback callback) {
        if (!(boolean) SPUtils.get("is_net_authority", true)) {
            ToastUtil.showToast(netErrorString);
            if (callback != null) {
                callback.onFaild(new HttpException());
            }
            return;
        }
        String userName = "ota-user@mail.example";
        String password = "YOUR_PASSWORD";
        // The account goes in the form body, not in the url, so it stays out of url logs.
        String formart = BASE_OTA_URL + "auth/getAccessToken";
        // Sent as a form body, not JSON.
        RequestBody body = new FormBody.Builder().add("username", userName).add("password", password).build();
        // null is passed as the token because this call is the one that obtains it.
        httpManager.postJsonStringByCustomFullUrl(formart, null, body, new IHttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // A body that is not JSON gives no token.
                ResultBean resultBean = parseResult(data);
                String token = "";
                if (resultBean != null && resultBean.data != null) {
                    // The token is the data field's string form. A reply whose data is "abc"
                    // stores "abc".
                    token = resultBean.data.toString();
                }
                // The preference is written whenever the body is non-empty, even if no token was
                // found. In that case an empty string replaces any token stored before.
                if (!TextUtils.isEmpty(data)) {
                    SPUtils.put("access_token", token);
                }
                // A reply without a token (empty, not JSON, or without data) fails, so callers
                // don't re-enter and fetch again without end.
                if (TextUtils.isEmpty(token)) {
                    if (callback != null) {
                        callback.onFaild(new HttpException("no access token"));
                    }
                    return;
                }
                // On resultCode 10003 with data neither callback is called, although the token was
                // already stored above.
                if (resultBean.resultCode == 10003) {
                    return;
                }

                if (callback != null) {
                    // The raw reply body is passed on, not the token; the retrying callers ignore
                    // the value and read the preference again.
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFaild(HttpException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFaild(e);
                }
            }
        });
    }


    /**
     * 获取app版本信息
     */
    public void getAppVersion(IHttpCallback<AppVersionInfoBean> callback) {
        // Asks which app version is available for this phone and user; the reply is mapped to
        // AppVersionInfoBean by the wrapper.
        if (!(boolean) SPUtils.get("is_net_authority", true)) {
            ToastUtil.showToast(netErrorString);
            if (callback != null) {
                callback.onFaild(new HttpException());
            }
            return;
        }
        // A user without an id is sent as "-1", so the server always gets a userId parameter.
        String userId = ProSpDataManager.getCurrentUserBean().id;
        Map<String, Object> map = new HashMap<>();
        map.put("currentVersion", AppUtil.getVersionCode());
        String languageCode = String.valueOf(LanguageUtil.getLanguageCode());
        map.put("languageCode", languageCode);
        map.put("os", Constants.ANDROID_OS);
        map.put("phoneModel", AppUtil.getPhoneModel());
        map.put("userId", TextUtils.isEmpty(userId) ? "-1" : userId);
        // Always a GET on the relative path, whatever the customization flag is.
        httpManager.getRequestJsonString("appVersion/getAvailableVersionInfo", map, new IHttpCallbackWrapper<AppVersionInfoBean>(callback) {
        }, false);
    }

    /**
     * Appends the JSON record to the failed list for its step and saves the list. This happens
     * only on first sends; resends and unknown paths leave the cache as it is.
     */
    private void updateFailed(boolean isNeedRepeat, String url, String json) {
        if (!isNeedRepeat) {
            return;
        }
        ArrayList<String> failedJsonList;
        switch (url) {
            case "firmware/recordStep1WithoutLimit"://升级最开始
                failedJsonList = ListCacheUtil.getLocalList("update_from_dfu_download_failed_list");
                // The list is read, extended and written back whole under the same key that
                // reUpdateOTANumber reads.
                SPUtils.put("update_from_dfu_download_failed_list", ListCacheUtil.addJsonToList(json, failedJsonList));
                break;
            case "firmware/recordStep2"://进入升级界面
                failedJsonList = ListCacheUtil.getLocalList("update_into_ota_failed_list");
                SPUtils.put("update_into_ota_failed_list", ListCacheUtil.addJsonToList(json, failedJsonList));
                break;
            case "firmware/recordStep3"://升级中有进度
                failedJsonList = ListCacheUtil.getLocalList("update_have_progress_failed_list");
                SPUtils.put("update_have_progress_failed_list", ListCacheUtil.addJsonToList(json, failedJsonList));
                break;
            case "firmware/recordStep4"://升级成功蓝牙主动断开
                failedJsonList = ListCacheUtil.getLocalList("update_ota_success_failed_list");
                SPUtils.put("update_ota_success_failed_list", ListCacheUtil.addJsonToList(json, failedJsonList));
                break;
        }
    }

    /**
     * Called with true only for resends, because UpdateOTACallback passes the inverse of its
     * first-send flag. data is the server's data field from a successful reply.
     */
    private void updateSuccess(boolean isFirstCome, String url, String data) {
        if (!isFirstCome) {
            return;
        }
        ArrayList<String> failedJsonList = new ArrayList<>();
        switch (url) {
            case "firmware/recordStep1WithoutLimit"://升级最开始
                failedJsonList = ListCacheUtil.getLocalList("update_from_dfu_download_failed_list");
                // The list is saved back only when ListCacheUtil.updateList returns false; a true
                // result returns without writing.
                if (ListCacheUtil.updateList(data, failedJsonList)) {
                    return;
                }
                SPUtils.put("update_from_dfu_download_failed_list", GsonUtil.toJson(failedJsonList));
                break;
            case "firmware/recordStep2"://进入升级界面
                failedJsonList = ListCacheUtil.getLocalList("update_into_ota_failed_list");
                if (ListCacheUtil.updateList(data, failedJsonList)) {
                    return;
                }
                SPUtils.put("update_into_ota_failed_list", GsonUtil.toJson(failedJsonList));
                break;
            case "firmware/recordStep3"://升级中有进度
                failedJsonList = ListCacheUtil.getLocalList("update_have_progress_failed_list");
                if (ListCacheUtil.updateList(data, failedJsonList)) {
                    return;
                }
                SPUtils.put("update_have_progress_failed_list", GsonUtil.toJson(failedJsonList));
                break;
            case "firmware/recordStep4"://升级成功蓝牙主动断开
                failedJsonList = ListCacheUtil.getLocalList("update_ota_success_failed_list");
                if (ListCacheUtil.updateList(data, failedJsonList)) {
                    return;
                }
                SPUtils.put("update_ota_success_failed_list", GsonUtil.toJson(failedJsonList));
                break;
        }
    }

    /**
     * Callback for upgrade step records. It decides from the server code whether to cache the
     * record for a later resend or to update the cache, then forwards the parsed ResultBean to the
     * caller.
     */
    class UpdateOTACallback<T> implements IHttpCallback<String> {

        /**
         * Holds the first-send flag. When it is true, failures are cached. When it is false,
         * successes update the cache through updateSuccess.
         */
        private boolean isNeedRepeat;
        private String url;
        private IHttpCallback<ResultBean> callback;
        /**
         * A snapshot of the record map made at construction, used both as the cached entry and as
         * the value appended on failure.
         */
        private String json;

        public UpdateOTACallback(boolean isFirstCome, String url, IHttpCallback<ResultBean> callback, Map<String, Object> map) {
            if (!(boolean) SPUtils.get("is_net_authority", true)) {
                ToastUtil.showToast(netErrorString);
                if (callback != null) {
                    callback.onFaild(new HttpException());
                }
                return;
            }
            this.isNeedRepeat = isFirstCome;
            this.url = url;
            this.callback = callback;
            // Serializing here means that later changes to the map do not alter what gets cached.
            this.json = GsonUtil.toJson(map);
        }

        @Override
        public void onSuccess(String data) {
            try {
                // Any exception in parsing or reading the reply, such as a null bean from an empty
                // body or data that is not a String in the cast below, falls into the catch. There
                // the record is cached and the callback fails.
                ResultBean resultBean = GsonUtil.fromJson(data, ResultBean.class);
                // Customized servers report the status in resultCode and the others in code, so
                // the field checked depends on the mode.
                int code = GlobalParas.isCustomization ? resultBean.resultCode : resultBean.code;
                if (Constants.SERVER_CODE.SUCCESS != code) {
                    updateFailed(isNeedRepeat, url, json);
                } else {
                    // On success, only resends update the cache; first sends reach updateSuccess
                    // with false, and it returns at once.
                    updateSuccess(!isNeedRepeat, url, (String) resultBean.data);
                }
                if (callback != null) {
                    // A non-success code still reaches the caller through onSuccess, so the caller
                    // has to check the code itself.
                    callback.onSuccess(resultBean);
                }
            } catch (Exception e) {
                updateFailed(isNeedRepeat, url, json);
                if (callback != null) {
                    callback.onFaild(new HttpException(e));
                }
            }
        }

        @Override
        public void onFaild(HttpException e) {
            // A transport failure caches the record the same way as a failed code.
            updateFailed(isNeedRepeat, url, json);
            if (callback != null) {
                callback.onFaild(e);
            }
        }
    }

    /**
     * The reply as a ResultBean; null for an empty body or one that is not JSON.
     */
    private ResultBean parseResult(String data) {
        // Only JsonSyntaxException is caught. Other runtime exceptions from Gson reach the
        // caller's onSuccess.
        try {
            return mGson.fromJson(data, ResultBean.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

}
