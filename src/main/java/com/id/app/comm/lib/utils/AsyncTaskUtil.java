package com.id.app.comm.lib.utils;

import android.os.AsyncTask;

/**
 * Runs a callback's work off the main thread and hands its result back on the main thread.
 */
public class AsyncTaskUtil extends AsyncTask<String, Integer, Object> {

    public interface IAsyncTaskCallBack {
        Object doInBackground(String... params);

        void onPostExecute(Object o);
    }

    private final IAsyncTaskCallBack callBack;

    public AsyncTaskUtil(IAsyncTaskCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected Object doInBackground(String... params) {
        return callBack.doInBackground(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        callBack.onPostExecute(o);
    }
}
