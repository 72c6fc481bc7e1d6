package com.id.app.comm.lib.http;

/**
 * The outcome of a request, delivered on the main thread.
 */
public interface IHttpCallback<T> {

    void onSuccess(T t);

    void onFaild(HttpException e);
}
