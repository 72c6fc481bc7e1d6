/*
 * Builds the app's styled tip dialog in one pass. The Builder collects texts, colour resources,
 * button listeners and the cancelable flag. create() inflates dialog_common, fills the title,
 * message and both buttons, and returns the dialog without showing it, so the caller must call
 * show(). Each create() makes a new CommonDialog from the Builder's fields at that moment, so one
 * Builder can produce several dialogs.
 */
package com.vallelia.veryfitpro.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vallelia.veryfitpro.R;

/**
 * A tip dialog: optional title, message, a left and a right button. A button with no text is
 * hidden; each button runs its listener, then closes the dialog.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        // Every dialog built here uses the app's dialog style, so the layout's look comes from
        // that theme rather than the system default.
        super(context, R.style.dialog);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence leftText;
        private CharSequence rightText;
        private DialogInterface.OnClickListener leftListener;
        private DialogInterface.OnClickListener rightListener;
        /**
         * A colour field left at 0 means no colour was set, and show() keeps the layout's text
         * colour.
         */
        private int messageColor;
        private int leftColor;
        private int rightColor;
        /**
         * Defaults to true, so back or an outside tap closes the dialog unless
         * setCancelable(false) is called.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The resource id is turned into text here with the Builder's context, not later at
         * create().
         */
        public Builder setTitle(int resId) {
            title = context.getString(resId);
            return this;
        }

        public Builder setTitle(String text) {
            title = text;
            return this;
        }

        public Builder setMessage(int resId) {
            message = context.getString(resId);
            return this;
        }

        public Builder setMessage(String text) {
            message = text;
            return this;
        }

        public Builder setMessageTextColor(int colorRes) {
            messageColor = colorRes;
            return this;
        }

        public Builder setLeftTextColor(int colorRes) {
            leftColor = colorRes;
            return this;
        }

        public Builder setRightTextColor(int colorRes) {
            rightColor = colorRes;
            return this;
        }

        /**
         * Delegates to the String overload after resolving the id, so both forms store the same
         * fields.
         */
        public Builder setLeftButton(int resId, DialogInterface.OnClickListener listener) {
            return setLeftButton(context.getString(resId), listener);
        }

        public Builder setLeftButton(String text, DialogInterface.OnClickListener listener) {
            leftText = text;
            leftListener = listener;
            return this;
        }

        public Builder setRightButton(int resId, DialogInterface.OnClickListener listener) {
            return setRightButton(context.getString(resId), listener);
        }

        public Builder setRightButton(String text, DialogInterface.OnClickListener listener) {
            rightText = text;
            rightListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CommonDialog create() {
            final CommonDialog dialog = new CommonDialog(context);
            dialog.setContentView(R.layout.dialog_common);
            // Applied before the views are filled, so it holds for every dialog this Builder
            // creates.
            dialog.setCancelable(cancelable);
            TextView titleView = dialog.findViewById(R.id.common_dialog_title);
            TextView messageView = dialog.findViewById(R.id.common_dialog_message);
            // The title always keeps its layout colour, because 0 is passed instead of a stored
            // colour.
            show(titleView, title, 0);
            show(messageView, message, messageColor);
            // The left button reports BUTTON_NEGATIVE and the right one BUTTON_POSITIVE in the
            // listener's which argument.
            button(dialog, R.id.common_dialog_left, leftText, leftColor, leftListener, DialogInterface.BUTTON_NEGATIVE);
            button(dialog, R.id.common_dialog_right, rightText, rightColor, rightListener, DialogInterface.BUTTON_POSITIVE);
            return dialog;
        }

        private void show(TextView view, CharSequence text, int colorRes) {
            // Null or empty text hides the view with GONE, so the layout closes the gap. A button
            // without text therefore disappears entirely.
            if (TextUtils.isEmpty(text)) {
                view.setVisibility(View.GONE);
                return;
            }
            view.setText(text);
            if (colorRes != 0) {
                // colorRes is a resource id, not a colour value, so it is resolved through the
                // context's resources.
                view.setTextColor(context.getResources().getColor(colorRes));
            }
        }

        private void button(final CommonDialog dialog, int id, CharSequence text, int colorRes,
                            final DialogInterface.OnClickListener listener, final int which) {
            TextView view = dialog.findViewById(id);
            show(view, text, colorRes);
            // The click handler is attached even to a hidden button. The listener runs first, with
            // this dialog and the button's which value, and the dialog is dismissed afterwards
            // whether or not a listener exists.
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
                dialog.dismiss();
            });
        }
    }
}
