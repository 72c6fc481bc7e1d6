package com.vallelia.veryfitpro.common.dialog;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;

import com.vallelia.veryfitpro.R;

/**
 * Asks to switch Bluetooth on. Confirm opens the system request (request code 101) and then
 * runs the given listener; cancel runs its listener.
 */
public class OpenBleDialog {
    public static final int REQUEST_OPEN_BLE = 101;

    public CommonDialog create(final Activity activity, final DialogInterface.OnClickListener cancelListener,
                               final DialogInterface.OnClickListener openListener) {
        return new CommonDialog.Builder(activity)
                .setMessage(R.string.open_ble_tip)
                .setLeftButton(R.string.cancel, cancelListener)
                .setRightButton(R.string.open, (dialog, which) -> {
                    activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_OPEN_BLE);
                    if (openListener != null) {
                        openListener.onClick(dialog, which);
                    }
                })
                .create();
    }
}
