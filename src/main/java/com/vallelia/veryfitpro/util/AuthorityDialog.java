/*
 * A confirmation dialog showing one message with cancel and confirm buttons. Its views exist only
 * after onCreate inflates the layout, so setMessageText(String) keeps the text and initData
 * applies it then. Confirm notifies the optional listener before dismissing, while cancel only
 * dismisses.
 */
package com.vallelia.veryfitpro.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.vallelia.veryfitpro.R;

public class AuthorityDialog extends Dialog {
    private onClickListener onClickListener;

    public interface onClickListener {
        void onSureClick();
    }

    public AuthorityDialog(@NonNull Context context, onClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
    }

    /**
     * This constructor leaves the listener null, so confirm only dismisses until
     * setOnclickListener is called.
     */
    public AuthorityDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private TextView mMessageText;
    private Button mCancel;
    private Button mSure;

    private int messageRes;
    private String messageString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_authority_management);
        // Order matters: initView must bind the views before initData sets the message and
        // initEvent attaches the click handlers.
        initView();
        initData();
        initEvent();
    }

    private void initData() {
        if (!TextUtils.isEmpty(messageString)) {
            mMessageText.setText(messageString);
        }
    }

    public void setOnclickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private void initEvent() {
       mCancel.setOnClickListener(v -> {
            dismiss();
        });
        mSure.setOnClickListener(v -> {
            if (onClickListener !=null) {
                onClickListener.onSureClick();
            }
            dismiss();
        });
    }


    /**
     * The text is stored for initData, and the view is updated at once only if onCreate has
     * already bound it; an empty or null message leaves the current text.
     */
    public void setMessageText(String message) {
        messageString = message;
        if (mMessageText == null) {
            return;
        }
        if (!TextUtils.isEmpty(messageString)) {
            mMessageText.setText(messageString);
        }
    }

    /**
     * A resource id of 0 leaves the text unchanged.
     */
    public void setMessageText(int res) {
        messageRes = res;
        if (messageRes == 0) {
            return;
        }
        mMessageText.setText(messageRes);
    }

    private void initView() {
        mMessageText = (TextView) findViewById(R.id.authority_message);
        mCancel = (Button) findViewById(R.id.cancel);
        mSure = (Button) findViewById(R.id.btnSure);
    }
}
