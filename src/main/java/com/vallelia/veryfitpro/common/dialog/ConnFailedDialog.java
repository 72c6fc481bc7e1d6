package com.vallelia.veryfitpro.common.dialog;

import android.app.Dialog;
import android.content.Context;

import com.vallelia.veryfitpro.R;

/**
 * Tells how to recover when the band does not connect (also shown after an unbind): remove
 * the band from the phone's Bluetooth list, restart Bluetooth, try again.
 */
public class ConnFailedDialog extends Dialog {

    public ConnFailedDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_conn_failed);
        findViewById(R.id.conn_failed_ok).setOnClickListener(v -> dismiss());
    }
}
