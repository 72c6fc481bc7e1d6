package com.id.app.comm.lib.http;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Hands a reply body on to a callback of T: as it is when T is String, else the whole body
 * parsed as T. Made as an anonymous subclass, new IHttpCallbackAdater&lt;T&gt;(callback) {}, so
 * that T can be read back.
 */
public class IHttpCallbackAdater<T> implements IHttpCallback<String> {

    private final IHttpCallback<T> callback;

    public IHttpCallbackAdater(IHttpCallback<T> callback) {
        this.callback = callback;
    }

    /**
     * The T of the anonymous subclass; String when it gave none.
     */
    protected Type getDataType() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            return ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        return String.class;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(String body) {
        if (callback == null) {
            return;
        }
        Type type = getDataType();
        if (type == String.class) {
            callback.onSuccess((T) body);
            return;
        }
        T data;
        try {
            data = new Gson().fromJson(body, type);
        } catch (Exception e) {
            callback.onFaild(new HttpException(e));
            return;
        }
        callback.onSuccess(data);
    }

    @Override
    public void onFaild(HttpException e) {
        if (callback != null) {
            callback.onFaild(e);
        }
    }
}
