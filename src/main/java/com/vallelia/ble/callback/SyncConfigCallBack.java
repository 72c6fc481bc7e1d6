/*
 * Result of a config sync: success or failure, with no detail given.
 */
package com.vallelia.ble.callback;

public class SyncConfigCallBack {
    public interface ICallBack {
        void onSuccess();

        void onFailed();
    }
}
