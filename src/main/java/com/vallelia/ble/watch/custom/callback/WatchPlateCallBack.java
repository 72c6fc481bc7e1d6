/*
 * Outer class only nests an interface with start, success, failure and progress callbacks.
 */
package com.vallelia.ble.watch.custom.callback;

public class WatchPlateCallBack {
    public interface IAutoSetPlateCallBack {
        void onStart();

        void onSuccess();

        void onFailed();

        void onProgress(int progress);
    }
}
