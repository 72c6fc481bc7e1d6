package com.vallelia.veryfitpro.common.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.id.app.comm.lib.http.HttpException;
import com.id.app.comm.lib.http.IHttpCallback;
import com.id.app.comm.lib.utils.ToastUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads a server reply {"code": 1, "data": ...} and hands its data, parsed as T, to the callback;
 * another code, or a body that is not such JSON, fails it. Made as an anonymous subclass,
 * new IHttpCallbackWrapper&lt;T&gt;(callback) {}, so that T can be read back.
 */
public class IHttpCallbackWrapper<T> implements IHttpCallback<String> {

    private final IHttpCallback<T> callback;
    private final boolean showErrorToast;

    public IHttpCallbackWrapper(IHttpCallback<T> callback) {
        this(callback, true);
    }

    /**
     * @param showErrorToast whether a failure is also shown to the user
     */
    public IHttpCallbackWrapper(IHttpCallback<T> callback, boolean showErrorToast) {
        this.callback = callback;
        this.showErrorToast = showErrorToast;
    }

    @Override
    public void onSuccess(String body) {
        T data;
        try {
            JsonObject reply = JsonParser.parseString(body).getAsJsonObject();
            JsonElement code = reply.has("code") ? reply.get("code") : reply.get("resultCode");
            if (code == null || code.getAsInt() != 1) {
                onFaild(new HttpException("server code " + code));
                return;
            }
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            data = new Gson().fromJson(reply.get("data"), type);
        } catch (Exception e) {
            onFaild(new HttpException(e));
            return;
        }
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    @Override
    public void onFaild(HttpException e) {
        if (showErrorToast) {
            ToastUtil.showToast(String.valueOf(e.getMessage()));
        }
        if (callback != null) {
            callback.onFaild(e);
        }
    }
}
