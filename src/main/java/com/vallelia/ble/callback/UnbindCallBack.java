/*
 * Result of unbinding a band: success or failure, with no detail given.
 */
package com.vallelia.ble.callback;

public class UnbindCallBack {
    public interface ICallBack {
        void onSuccess();

        void onFailed();
    }
}
