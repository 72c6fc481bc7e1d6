/*
 * Static helpers that build, size and show Android dialogs for device binding, location and
 * permission prompts, app updates, photo picking, privacy notices and wheel pickers for height,
 * weight, dates and times. Most methods create a Dialog, CommonDialog, AlertDialog or
 * WheelViewDialog, install a layout, set gravity and a width taken as a fraction of the screen
 * width, wire the buttons to the caller's callback, and then either show the dialog or return it
 * for the caller to show. Several static fields are shared between calls: progressDialog is reused
 * by showWaitDialog until dismissWaitDialog clears it; diaListener is set by showBindingCodeDialog
 * and read by that dialog's click handlers; START_YEAR and END_YEAR are written by the birthday
 * and date pickers and read by initTimePicker and its wheel listeners, so the bounds must be set
 * before initTimePicker runs. checkActivityisDestroyed guards many builders, so nothing is shown
 * for a null, destroyed or non-Activity context.
 */
package com.vallelia.veryfitpro.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.id.app.comm.lib.IdoApp;
import com.id.app.comm.lib.http.HttpException;
import com.id.app.comm.lib.http.IHttpCallback;
import com.id.app.comm.lib.utils.GsonUtil;
import com.id.app.comm.lib.utils.NumUtil;
import com.id.app.comm.lib.utils.SharePreferenceUtils;
import com.id.app.comm.lib.utils.StringUtil;
import com.id.app.comm.lib.utils.TimeUtil;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.GlobalParas;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.bean.FrequencySetting;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.common.ble.SportDataHelper;
import com.vallelia.veryfitpro.common.dialog.CommonDialog;
import com.vallelia.veryfitpro.common.map.GoogleMap;
import com.vallelia.veryfitpro.common.map.MapHelper;
import com.vallelia.veryfitpro.customview.CustomToggleButton;
import com.vallelia.veryfitpro.customview.WheelViewDialog;
import com.vallelia.veryfitpro.customview.wheel.ArrayWheelAdapter;
import com.vallelia.veryfitpro.customview.wheel.NewWheelView;
import com.vallelia.veryfitpro.customview.wheel.NumericWheelAdapter;
import com.vallelia.veryfitpro.customview.wheel.OnWheelChangedNewListener;
import com.vallelia.veryfitpro.customview.wheel.WheelAdapter;
import com.vallelia.veryfitpro.module.muilsport.RequestBackgroundPermissionTipListener;
import com.vallelia.veryfitpro.module.muilsport.ShowRunSettingListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DialogUtil {

    /**
     * Bounds of the year wheel, where wheel index i stands for year START_YEAR + i. The initial
     * values are replaced before use: showWheelBirthDayDialog sets END_YEAR to the current year
     * and START_YEAR to 150 years earlier, and showWheelDateDialog sets START_YEAR to the caller's
     * start year. Because the fields are static, the most recently opened date picker decides the
     * bounds for every picker.
     */
    private static int START_YEAR = 1920, END_YEAR = 2090;
    /**
     * Year and day currently chosen in the date wheels. initTimePicker seeds them from the passed
     * date, the day wheel listener updates tempDay, and the month listener clamps tempDay to the
     * new month's length before reselecting it.
     */
    private static int tempYear, tempDay;
    /**
     * Single shared wait dialog. It is created lazily by showWaitDialog and cleared by
     * dismissWaitDialog.
     */
    private static ProgressDialog progressDialog;
    /**
     * Callback of the most recently opened binding-code dialog. The close and confirm handlers
     * read this field when they are clicked, not when the dialog is built, so opening a second
     * binding-code dialog also redirects the first dialog's clicks to the new listener.
     */
    private static OnDialogListener diaListener;

    /**
     * Shows a single-wheel picker over the unit_format string array with three visible rows and no
     * wrap-around. curformProgress is 1-based: a value of 1 selects index 0, the first entry. The
     * choice reaches the caller through onSelectClick, which WheelViewDialog invokes.
     */
    public static void showUnitSetDialog(Context context, int curformProgress, final WheelViewDialog.OnSelectClick onSelectClick) {
        WheelViewDialog wheelViewDialog = new WheelViewDialog(context, R.style.MyDialog);
        NewWheelView wheelView = wheelViewDialog.getWv_1();
        wheelView.setVisibility(View.VISIBLE);
        wheelView.setVisibleItems(3);
        wheelView.setCyclic(false);
        String[] unitFormatArray = context.getResources().getStringArray(R.array.unit_format);
        ArrayWheelAdapter adapter = new ArrayWheelAdapter(unitFormatArray, 25);
        wheelView.setAdapter(adapter);
        wheelView.setCurrentItem(curformProgress - 1);
        wheelViewDialog.setOnSelectClick(onSelectClick);
        wheelViewDialog.show();

    }

    public static boolean showGooglePlayServieIsEnable(Activity activity) {
        // Convenience overload that passes true for isEnableDialog and returns the same result as
        // the two-argument form.
        return showGooglePlayServieIsEnable(activity, true);
    }

    /**
     * Google服务提示
     *
     * @param activity
     */
    public static boolean showGooglePlayServieIsEnable(Activity activity, boolean isEnableDialog) {
        // Returns false without showing anything when the activity is null, destroyed or not an
        // Activity at all.
        boolean isAlive = checkActivityisDestroyed(activity);
        if (!isAlive) return false;
        // The return value is true only when the tip dialog was shown, meaning Play services are
        // unavailable. It is false when they are available, so callers can use it to decide
        // whether to fall back.
        boolean isGoogleServiceEnable = GoogleMap.checkPlayServices(IdoApp.getAppContext());
        if (isGoogleServiceEnable) return false;
        new CommonDialog.Builder(activity).setTitle(R.string.google_service)
                .setMessage(R.string.google_service_tips)
                .setRightButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
        return true;
    }

    /**
     * @param activity
     * @param listener
     * @return
     */
    public static Dialog showUnbindDialog(final Activity activity, final View.OnClickListener listener) {
        // Bottom sheet that offers device deletion. Back can close it, and its width is 90 percent
        // of the screen width, for example 972 px on a 1080 px wide display.
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_unbound);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        dialog.getWindow().getAttributes().width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.9f);
        // 删除设备
        dialog.findViewById(R.id.unbund_dialog_delete_device).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs before dismiss, so it still sees the dialog showing
                // and receives the delete button as its view.
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
                if (GlobalParas.isCustomization) {
                }
            }
        });
        //取消
        dialog.findViewById(R.id.unbund_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the sheet. The caller's listener is not told about it.
                dialog.dismiss();
                if (GlobalParas.isCustomization) {
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * @param activity
     */
    public static CommonDialog showUnbindSuccessTipDialog(Activity activity) {
        // Acknowledgement-only notice. The back key cannot close it, the left button has empty
        // text and no handler, and only the confirm button carries a label.
        CommonDialog dialog = new CommonDialog.Builder(activity).setCancelable(false).setMessage(R.string.unbind_success_tip)
                .setMessageTextColor(R.color.font_color_353B42)
                .setLeftTextColor(R.color.tips_blue_color).setRightTextColor(R.color.tips_blue_color)
                .setLeftButton("", null)
                .setRightButton(R.string.dialog_sure, null).create();
        dialog.show();
        return dialog;

    }

    public static void showOpenGpsDialog2(final Activity activity) {
        // Opens the system location settings from the given activity on confirm. Cancel has no
        // handler, and setCancelable(false) means the back key cannot close the dialog.
        new CommonDialog.Builder(activity).setTitle(R.string.gps_switch_tip).setMessage(R.string.gps_close).setLeftButton(R.string.cancel, null).setRightButton(R.string.gps_open_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivity(intent);
            }
        }).setCancelable(false).create().show();
    }


    /**
     * app运行时未开启定位，提示用户打开定位服务
     *
     * @param context
     * @param clickListener
     * @return
     */
    public static Dialog showOpenGpsDialog(final Context context, final IHttpCallback<String> clickListener) {
        // Maps the user's choice onto the HTTP-style callback. Cancel calls onFaild with a fresh
        // HttpException, and Open first launches the location settings screen and then calls
        // onSuccess with an empty string. A null callback is skipped in both branches.
        CommonDialog dialog = new CommonDialog.Builder(context).setTitle(R.string.tips).setMessage(R.string.gps_tips).setLeftTextColor(R.color.tips_grey_color).setRightTextColor(R.color.tips_blue_color).setLeftButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (clickListener != null) {
                    clickListener.onFaild(new HttpException());
                }
            }
        }).setRightButton(R.string.open, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(intent);
                if (clickListener != null) {
                    clickListener.onSuccess("");
                }
            }
        }).create();
        dialog.show();
        return dialog;
    }


    /**
     * @param context
     * @param listener
     */
    public static void showBoundBleDialog(final Context context, final View.OnClickListener listener) {
        // Binding confirmation. Only the confirm button calls the listener, and it passes a null
        // view, so the listener must not dereference its argument.
        CommonDialog dialog = new CommonDialog.Builder(context).setCancelable(false).setMessage(R.string.dialog_bound).setLeftTextColor(R.color.text_color).setRightTextColor(R.color.text_color).setLeftButton(R.string.cancel, null).setRightButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClick(null);
                }
            }
        }).create();
        dialog.show();
    }

    /**
     * 显示绑定结果的dialog
     *
     * @param activity
     * @param msgId
     * @return
     */
    public static Dialog showBoundResultDialog(Activity activity, int msgId, float ratio, boolean showBar) {
        // Centered dialog that cannot be cancelled, with an optional message and spinner. A ratio
        // of 0 selects the default of half the screen width. Any other ratio is used directly, so
        // 0.8 on a 1080 px screen gives 864 px.
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.bound_result_dialog);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        WindowManager wm = activity.getWindowManager();
        if (ratio == 0) {
            dialog.getWindow().getAttributes().width = (int) (wm.getDefaultDisplay().getWidth() * 0.5f);
        } else {
            dialog.getWindow().getAttributes().width = (int) (wm.getDefaultDisplay().getWidth() * ratio);
        }
        TextView tv = (TextView) dialog.findViewById(R.id.bound_result_dialog_tv);
        // Resource ids are positive, so a msgId of 0 or below hides the text view instead of
        // loading a string.
        if (msgId <= 0) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(activity.getResources().getString(msgId));
        }

        ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.bound_result_pb_progress);
        if (showBar) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        // The dialog is returned even when the activity is already destroyed and it was not shown,
        // so the caller always gets a non-null object to dismiss.
        if (!activity.isDestroyed()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 绑定成功
     */
    public static AlertDialog showBindOkDialog(Context activity) {
        // Reuses the generic bind layout from showBindDialog and turns it into a success state by
        // changing the text and background and hiding the time view. It returns null when the
        // context is not a live Activity.
        Log.d("hhf", "showBindOkDialog");
        AlertDialog dialog = showBindDialog(activity);
        if (dialog == null) return null;
        TextView tvBindTips = dialog.findViewById(R.id.tvBindTips);
        tvBindTips.setText(R.string.bind_success);
        dialog.findViewById(R.id.rlBindBg).setBackgroundResource(R.drawable.bind_success);
        dialog.findViewById(R.id.tvTime).setVisibility(View.GONE);
        return dialog;
    }

    public static AlertDialog showBindDialog(Context context) {
        // Returns null for a null, destroyed or non-Activity context, so every caller of this
        // method must handle null.
        boolean isAlive = checkActivityisDestroyed(context);
        if (!isAlive) return null;
        final AlertDialog bindDialog = new AlertDialog.Builder(context).create();
        bindDialog.setCanceledOnTouchOutside(false);
        bindDialog.setCancelable(false);
        // show() must come before setContentView on the window. AlertDialog installs its own
        // content when it is first shown, and that would replace a layout set earlier. The same
        // order is used by every AlertDialog builder below.
        bindDialog.show();
        bindDialog.getWindow().setContentView(R.layout.dialog_bind);
        return bindDialog;
    }

    /**
     * Progress-style binding dialog. The back key cancels it, but a touch outside does not. It
     * returns null unless the context is a live Activity.
     */
    public static Dialog showBindingDialog(Context context) {
        boolean isAlive = checkActivityisDestroyed(context);
        if (!isAlive) return null;
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_binding);
        return dialog;
    }


    /**
     * Entry dialog for an eight-character binding code with one single-character field per
     * position. Typing moves focus forward, and deleting moves focus back while the previous field
     * is also empty. The confirm button is enabled only while all eight fields are filled, and
     * confirm reports the characters joined by commas, for example "1,2,3,4,5,6,7,8". Neither back
     * nor an outside touch closes it, and confirm does not dismiss it, so the caller closes it
     * through the returned Dialog.
     */
    public static Dialog showBindingCodeDialog(Context context, OnDialogListener diaListener) {
        boolean isAlive = checkActivityisDestroyed(context);
        if (!isAlive) return null;
        // The listener is stored statically because the click handlers below read it through
        // DialogUtil.diaListener.
        DialogUtil.diaListener = diaListener;
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_binding_code);
        View close = dialog.findViewById(R.id.ig_cancel);
        close.setOnClickListener(v -> {
            // Close reports the cancellation before dismissing, through whichever listener is
            // stored at click time.
            DialogUtil.diaListener.dialogCancel();
            dialog.dismiss();
        });

        final Button buttonCode = dialog.findViewById(R.id.button_code);
        // The button starts disabled and is re-evaluated by the text watchers after each edit.
        buttonCode.setEnabled(false);

        EditText et1 = dialog.findViewById(R.id.et1);
        EditText et2 = dialog.findViewById(R.id.et2);
        EditText et3 = dialog.findViewById(R.id.et3);
        EditText et4 = dialog.findViewById(R.id.et4);
        EditText et5 = dialog.findViewById(R.id.et5);
        EditText et6 = dialog.findViewById(R.id.et6);
        EditText et7 = dialog.findViewById(R.id.et7);
        EditText et8 = dialog.findViewById(R.id.et8);


        // The fields are cleared before any watcher is attached, so these calls cause no focus
        // jumps or button updates.
        et1.setText("");
        et2.setText("");
        et3.setText("");
        et4.setText("");
        et5.setText("");
        et6.setText("");
        et7.setText("");
        et8.setText("");


        // Focus and the soft keyboard go to the first field so typing can start at once.
        // showSoftInput with flag 0 is a request, and the keyboard may still not open if the view
        // is not yet attached.
        et1.setFocusable(true);
        et1.setFocusableInTouchMode(true);
        et1.requestFocus();  //获取焦点

        InputMethodManager inputManager = (InputMethodManager) et1.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et1, 0);

        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The first field has no predecessor, so it only advances to the second field on
                // one character. It re-checks the button after every change, including deletions.
                if (et1.getText().toString().length() == 1) {
                    et2.requestFocus();
                }
                buttonCode.setEnabled(isEnable(et1, et2, et3, et4, et5, et6, et7, et8));
            }
        });


        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Pattern shared by fields two through seven. One character moves focus forward
                // and re-checks the button. An empty field disables the button and steps back only
                // when the previous field is also empty, so clearing a field behind a filled one
                // keeps focus where it is.
                if (et2.getText().toString().length() == 1) {
                    et3.requestFocus();
                    buttonCode.setEnabled(isEnable(et1, et2, et3, et4, et5, et6, et7, et8));
                } else if (et2.getText().toString().length() == 0) {
                    if (et1.getText().toString().length() == 0) {
                        et1.requestFocus();
                    }
                    buttonCode.setEnabled(false);
                }
            }
        });

        et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same forward and back rule, applied between fields two, three and four.
                if (et3.getText().toString().length() == 1) {
                    et4.requestFocus();
                    buttonCode.setEnabled(isEnable(et1, et2, et3, et4, et5, et6, et7, et8));
                } else if (et3.getText().toString().length() == 0) {
                    if (et2.getText().toString().length() == 0) {
                        et2.requestFocus();
                    }
                    buttonCode.setEnabled(false);
                }
            }
        });

        et4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same forward and back rule, applied between fields three, four and five.
                if (et4.getText().toString().length() == 1) {
                    et5.requestFocus();
                    buttonCode.setEnabled(isEnable(et1, et2, et3, et4, et5, et6, et7, et8));
                } else if (et4.getText().toString().length() == 0) {
                    if (et3.getText().toString().length() == 0) {
                        et3.requestFocus();
                    }
                    buttonCode.setEnabled(false);
                }
            }
        });

        et5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same forward and back rule, applied between fields four, five and six.
                if (et5.getText().toString().length() == 1) {
                    et6.requestFocus();
                    buttonCode.setEnabled(isEnable(et1, et2, et3, et4, et5, et6, et7, et8));
                } else if (et5.getText().toString().length() == 0) {
                    if (et4.getText().toString().length() == 0) {
                        et4.requestFocus();
                    }
                    buttonCode.setEnabled(false);
                }
            }
        });
        et6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same forward and back rule, applied between fields five, six and seven.
                if (et6.getText().toString().length() == 1) {
                    et7.requestFocus();
                    buttonCode.setEnabled(isEnable(et1, et2, et3, et4, et5, et6, et7, et8));
                } else if (et6.getText().toString().length() == 0) {
                    if (et5.getText().toString().length() == 0) {
                        et5.requestFocus();
                    }
                    buttonCode.setEnabled(false);
                }
            }
        });
        et7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the seventh field. The button is re-checked before focus moves to
                // the last field, and the order has no effect on the result.
                if (et7.getText().toString().length() == 1) {
                    buttonCode.setEnabled(isEnable(et1, et2, et3, et4, et5, et6, et7, et8));
                    et8.requestFocus();
                } else if (et7.getText().toString().length() == 0) {
                    if (et6.getText().toString().length() == 0) {
                        et6.requestFocus();
                    }
                    buttonCode.setEnabled(false);
                }
            }
        });
        et8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The last field has no successor. If field seven is still empty, focus jumps back
                // to it. Any length other than one, including zero or a pasted longer value,
                // disables the button.
                if (et8.getText().toString().length() == 1) {
                    if (et7.getText().toString().length() == 0) {
                        et7.requestFocus();
                    }
                    buttonCode.setEnabled(isEnable(et1, et2, et3, et4, et5, et6, et7, et8));
                } else {
                    buttonCode.setEnabled(false);
                }
            }
        });



        buttonCode.setOnClickListener(v -> {
            // The click handler repeats the all-filled check, so a click can never report a
            // partial code. Nothing happens when a field is empty.
            if (!TextUtils.isEmpty(et1.getText().toString())
                    && !TextUtils.isEmpty(et2.getText().toString())
                    && !TextUtils.isEmpty(et3.getText().toString())
                    && !TextUtils.isEmpty(et4.getText().toString())
                    && !TextUtils.isEmpty(et5.getText().toString())
                    && !TextUtils.isEmpty(et6.getText().toString())
                    && !TextUtils.isEmpty(et7.getText().toString())
                    && !TextUtils.isEmpty(et8.getText().toString())) {

                // The code is built as the eight field texts separated by commas, with no
                // trimming. A field holding a space therefore passes the empty check and is sent
                // as a space.
                StringBuilder str = new StringBuilder();
                str.append(et1.getText().toString()).append(",").append(et2.getText().toString()).
                        append(",").append(et3.getText().toString()).
                        append(",").append(et4.getText().toString()).
                        append(",").append(et5.getText().toString()).append(",").
                        append(et6.getText().toString()).append(",").append(et7.getText().toString()).
                        append(",").append(et8.getText().toString());
                DialogUtil.diaListener.getResult(str.toString());

            }
        });

        return dialog;
    }


    /**
     * Returns true only when none of the eight fields is empty. Whitespace counts as content,
     * because TextUtils.isEmpty checks length only.
     */
    private static boolean isEnable(EditText et1, EditText et2, EditText et3, EditText et4, EditText et5, EditText et6, EditText et7, EditText et8) {
        return !TextUtils.isEmpty(et1.getText().toString())
                && !TextUtils.isEmpty(et2.getText().toString())
                && !TextUtils.isEmpty(et3.getText().toString())
                && !TextUtils.isEmpty(et4.getText().toString())
                && !TextUtils.isEmpty(et5.getText().toString())
                && !TextUtils.isEmpty(et6.getText().toString())
                && !TextUtils.isEmpty(et7.getText().toString())
                && !TextUtils.isEmpty(et8.getText().toString());
    }


    public class MyEditTextChangedListener implements TextWatcher {
        int viewId = 0;

        public MyEditTextChangedListener(int viewId) {
            this.viewId = viewId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Click listener that closes the dialog it was built with, and does nothing when that dialog
     * is null. The photo dialogs use it for their cancel buttons.
     */
    static class DismissListener implements View.OnClickListener {
        Dialog dialog;

        public DismissListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Despite its name, this method returns true when the context is alive: a non-null Activity
     * that is not yet destroyed. It returns false for null, for a destroyed Activity and for any
     * non-Activity context such as the application context. Callers therefore skip showing dialogs
     * for all three cases.
     */
    public static boolean checkActivityisDestroyed(Context context) {
        if (context == null) return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            boolean isDestory = activity.isDestroyed();//是否释放了
            if (!isDestory) return true;
        }
        return false;
    }

    /**
     * @param activity
     * @param selectPhotoListener 选择图片
     * @param takePhotoListener 拍照
     * @param cancelListener 未使用，取消按钮只关闭对话框
     */
    public static Dialog showPhotosDaiglog(final Activity activity, final View.OnClickListener selectPhotoListener, final View.OnClickListener takePhotoListener, final View.OnClickListener cancelListener) {
        // Builds a full-width bottom sheet for choosing or taking a photo but does not show it, so
        // the caller must call show(). The two photo buttons receive the caller's listeners
        // directly, so those listeners must dismiss the sheet themselves if needed. Cancel is
        // wired to DismissListener.
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_take_photo);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        WindowManager wm = activity.getWindowManager();
        dialog.getWindow().getAttributes().width = (int) (wm.getDefaultDisplay().getWidth() * 1.0f);
        // The picture directory is created before the sheet is used so a take-photo handler can
        // write into it.
        File file = new File(Constants.PIC_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }

        dialog.findViewById(R.id.photo_select_photos).setOnClickListener(selectPhotoListener);
        dialog.findViewById(R.id.photo_take_photos).setOnClickListener(takePhotoListener);
        dialog.findViewById(R.id.photo_cancel).setOnClickListener(new DismissListener(dialog));

        return dialog;
    }

    /**
     * 壁纸自定义拍照
     *
     * @param activity
     * @param selectPhotoListener 从相册选择图片
     * @param takePhotoListener 拍照
     * @return
     */
    public static Dialog showPhotosDaiglog_wallpaper(final Activity activity, final View.OnClickListener selectPhotoListener, final View.OnClickListener takePhotoListener) {
        // Wallpaper variant of showPhotosDaiglog. It has the same returned-but-unshown sheet and
        // listener wiring, but uses its own layout and creates the wallpaper directory instead of
        // the picture directory.
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_take_photo_wallpaper);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        WindowManager wm = activity.getWindowManager();
        dialog.getWindow().getAttributes().width = (int) (wm.getDefaultDisplay().getWidth() * 1.0f);
        File file = new File(Constants.WALLPAPER_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        dialog.findViewById(R.id.photo_select_photos).setOnClickListener(selectPhotoListener);
        dialog.findViewById(R.id.photo_take_photos).setOnClickListener(takePhotoListener);
        dialog.findViewById(R.id.photo_cancel).setOnClickListener(new DismissListener(dialog));

        return dialog;
    }

    /**
     * 绑定失败
     *
     * @param activity
     * @return
     */
    public static AlertDialog showBindOverTimeDialog(Context activity) {
        // Timeout variant of the bind dialog. Unlike the success dialog, it can be closed by back
        // and by an outside touch. It returns null when the context is not a live Activity.
        AlertDialog dialog = DialogUtil.showBindDialog(activity);
        if (dialog != null) {
            TextView tvBindTips = dialog.findViewById(R.id.tvBindTips);
            tvBindTips.setText(R.string.bind_over_time);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.findViewById(R.id.rlBindBg).setBackgroundResource(R.drawable.bind_faild);
            dialog.findViewById(R.id.tvTime).setVisibility(View.GONE);
        }
        return dialog;
    }

    public static Dialog showGetBackgroundLocationTipDialog(final Context context, final RequestBackgroundPermissionTipListener listener) {
        // Bottom sheet explaining the background location permission. The context must be an
        // Activity, because it is cast to read the screen width. The listener must be non-null,
        // because each button calls it without a check and then dismisses the sheet.
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_bg_location_permisssion_tip);
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().getAttributes().width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        View btn_agree = dialog.findViewById(R.id.btn_agree);
        View btn_refuse = dialog.findViewById(R.id.btn_refuse);
        btn_agree.setOnClickListener(v -> {
            listener.allow();
            dialog.dismiss();
        });
        btn_refuse.setOnClickListener(v -> {
            listener.reject();
            dialog.dismiss();
        });
        dialog.show();
        return dialog;
    }

    /**
     * Sport settings sheet with a radio group of sport types, a voice-tip toggle, a frequency row
     * and the map source label. The context must be an Activity for the width cast. The selected
     * type is persisted and reported through the listener, while the toggle is only persisted.
     */
    public static Dialog showRunSettingDialog(final Context context, int sportType, boolean isOpen, final ShowRunSettingListener listener) {
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_show_run_setting);
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().getAttributes().width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        RadioGroup rg = dialog.findViewById(R.id.run_setting_rg);
        RadioButton rbRun = rg.findViewById(R.id.run_setting_run_rb);
        RadioButton rbWalk = rg.findViewById(R.id.run_setting_walk_rb);
        RadioButton rbBicycle = rg.findViewById(R.id.run_setting_bicycle_rb);
        RadioButton rbOnfoot = rg.findViewById(R.id.run_setting_onfoot_rb);

        // All three labels switch between their indoor and outdoor names on
        // FunctionHelper.isOutDoorRun. The onfoot button keeps its layout text.
        if (!FunctionHelper.isOutDoorRun()) {
            rbRun.setText(SportDataHelper.getNameBySportType(Constants.SPORT_TYPE_RUN, context.getResources()));
            rbWalk.setText(SportDataHelper.getNameBySportType(Constants.SPORT_TYPE_WALK, context.getResources()));
            rbBicycle.setText(SportDataHelper.getNameBySportType(Constants.SPORT_TYPE_CYCLING, context.getResources()));

        } else { //户外户内
            rbRun.setText(SportDataHelper.getNameBySportType(Constants.SPORT_TYPE_RUN_OUT_DOOR, context.getResources()));
            rbWalk.setText(SportDataHelper.getNameBySportType(Constants.SPORT_TYPE_WALK_OUT_DOOR, context.getResources()));
            rbBicycle.setText(SportDataHelper.getNameBySportType(Constants.SPORT_TYPE_BICYCLE_OUT_DOOR, context.getResources()));
        }


        // Both the indoor and outdoor code of each sport check the same button, and unknown types
        // fall back to Run. The initial check happens before the change listener is attached, so
        // it is neither persisted nor reported.
        switch (sportType) {
            case Constants.SPORT_TYPE_RUN:
            case Constants.SPORT_TYPE_RUN_OUT_DOOR:
                rg.check(R.id.run_setting_run_rb);
                break;
            case Constants.SPORT_TYPE_WALK_OUT_DOOR:
            case Constants.SPORT_TYPE_WALK:
                rg.check(R.id.run_setting_walk_rb);
                break;
            case Constants.SPORT_TYPE_CYCLING:
            case Constants.SPORT_TYPE_BICYCLE_OUT_DOOR:
                rg.check(R.id.run_setting_bicycle_rb);
                break;

            case Constants.SPORT_TYPE_ONFOOT:
                rg.check(R.id.run_setting_onfoot_rb);
                break;
            default:
                rg.check(R.id.run_setting_run_rb);
                break;
        }

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                // Run is the default, so a checked id that matches no case still stores and
                // reports a run type. Each sport picks its outdoor code when the matching
                // FunctionHelper flag is set.
                int type = Constants.SPORT_TYPE_RUN;
                switch (checkId) {
                    case R.id.run_setting_run_rb:
                        if (FunctionHelper.isOutDoorRun()) {
                            type = Constants.SPORT_TYPE_RUN_OUT_DOOR;
                        } else {
                            type = Constants.SPORT_TYPE_RUN;
                        }
                        break;
                    case R.id.run_setting_walk_rb:
                        if (FunctionHelper.isOutDoorWalk()) {
                            type = Constants.SPORT_TYPE_WALK_OUT_DOOR;
                        } else {
                            type = Constants.SPORT_TYPE_WALK;
                        }

                        break;
                    case R.id.run_setting_bicycle_rb:
                        if (FunctionHelper.isOutDoorCycle()) {
                            type = Constants.SPORT_TYPE_BICYCLE_OUT_DOOR;
                        } else {
                            type = Constants.SPORT_TYPE_CYCLING;
                        }

                        break;
                    case R.id.run_setting_onfoot_rb:
                        type = Constants.SPORT_TYPE_ONFOOT;
                        break;
                }
                // The type is saved under RUN_CHANGE_TYPE before the listener is notified, so the
                // listener can already read the new value from preferences.
                SharePreferenceUtils.putInt(IdoApp.getAppContext(), "RUN_CHANGE_TYPE", type);
                if (listener != null) {
                    listener.selectType(type);
                }
            }
        });

        CustomToggleButton toggle = (CustomToggleButton) dialog.findViewById(R.id.toggle);
        // The toggle starts from isOpen. Changes are only written to SAVE_OPEN_TIPS_MUSIC, and the
        // listener is not told about them.
        toggle.setSwitchState(isOpen);
        toggle.setOnSwitchListener(new CustomToggleButton.OnSwitchListener() {
            @Override
            public void onSwitched(boolean on) {
                SharePreferenceUtils.putBool(IdoApp.getAppContext(), "SAVE_OPEN_TIPS_MUSIC", on);
            }
        });

        View rlFrequencyTip = dialog.findViewById(R.id.rl_frequency_tip);
        TextView tvDistance = (TextView) dialog.findViewById(R.id.tv_distance);
        TextView tvMap = (TextView) dialog.findViewById(R.id.tv_map);
        tvMap.setText(MapHelper.getMapSourceStr());
        // The frequency label depends on the saved setting. When nothing is saved, it shows a
        // default of 1 km or 1 mi depending on the distance unit. Otherwise the saved JSON is read
        // as a FrequencySetting, whose type picks the distance list for 0 and the time list for
        // anything else, and whose index picks the entry.
        String frequency_setting = SharePreferenceUtils.getString(IdoApp.getAppContext(), "SAVE_FREQUENCY_SETTING", "");
        if (TextUtils.isEmpty(frequency_setting)) {
            if (!BleSdkWrapper.isDistUnitKm()) {
                tvDistance.setText("1Mi");
            } else {
                tvDistance.setText("1km");
            }

        } else {
            FrequencySetting setting = GsonUtil.fromJson(frequency_setting, FrequencySetting.class);
            int type = setting.type;
            int index = setting.index;
            if (type == 0) {
                List<String> frequencyArrays = Arrays.asList(context.getResources().getStringArray(R.array.tip_hz));
                // In mode 2, each distance entry containing the km unit string has it replaced by
                // the mi unit string. Arrays.asList gives a fixed-size list, which allows this set
                // but would reject add or remove.
                if (UnitUtil.getMode() == 2) {
                    for (int i = 0; i < frequencyArrays.size(); i++) {
                        if (frequencyArrays.get(i).contains(context.getString(R.string.unit_km))) {
                            String value = frequencyArrays.get(i).replace(context.getString(R.string.unit_km), context.getString(R.string.unit_mi));
                            frequencyArrays.set(i, value);
                        }
                    }
                }
                // The saved index is used directly, so it must lie inside the chosen array or get
                // throws IndexOutOfBoundsException.
                tvDistance.setText(frequencyArrays.get(index));
            } else {
                List<String> frequencyArrays = Arrays.asList(context.getResources().getStringArray(R.array.tip_time));
                tvDistance.setText(frequencyArrays.get(index));
            }

        }


        rlFrequencyTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    // The listener receives the label view itself, so it can write the new
                    // frequency text straight into the sheet.
                    listener.selectText(tvDistance);
                }
            }
        });


        dialog.show();
        return dialog;
    }


    /**
     * 结束运动提示
     *
     * @param activity
     * @return
     */
    public static Dialog endRunTipDialog(Activity activity, int msg) {
        // Builds a spinner-style ProgressDialog that cannot be cancelled, with its message taken
        // from the msg resource id. It is returned unshown.
        ProgressDialog pDialog = new ProgressDialog(activity);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.setMessage(activity.getResources().getString(msg));
        return pDialog;
    }


    /**
     * 性别滚轮
     *
     * @param activity
     * @param sex
     * @param onSelectClick
     */
    public static Dialog showWheelSexDialog(Activity activity, int sex, WheelViewDialog.OnSelectClick onSelectClick) {
        // The sex value is used directly as the wheel index, and the start offset is 0, so the
        // index is the value.
        String[] getSexStr = IdoApp.getStringArray(R.array.unit_sex);
        ArrayWheelAdapter adapter = new ArrayWheelAdapter(getSexStr, 25);
        return showWheelViewDialog(activity, sex, adapter, onSelectClick, 0);
    }

    /**
     * 显示英制身高,比如6.2表示6英尺2英寸
     *
     * @param activity
     * @param height
     */
    public static void showWheelHeightMileDialog(final Context activity, final int height, final WheelViewDialog.OnSelectClick onSelectClick) {
        // Imperial height picker with a feet wheel of 1' to 8' and an inches wheel of 0" to 11".
        // At 8 feet the inches wheel is swapped for one with only 0" to 2". The chosen indices
        // reach the caller through onSelectClick.
        final WheelViewDialog dialog = new WheelViewDialog(activity, R.style.MyDialog);
        final NewWheelView wv_chi = (NewWheelView) dialog.findViewById(R.id.wv_1);
        final NewWheelView wv_cun = (NewWheelView) dialog.findViewById(R.id.wv_2);
        wv_chi.setVisibility(View.VISIBLE);
        wv_chi.setVisibleItems(3);
        wv_chi.setCyclic(false);
        wv_cun.setVisibility(View.VISIBLE);
        wv_cun.setVisibleItems(3);
        wv_cun.setCyclic(false);
        dialog.setOnSelectClick(onSelectClick);

        // The feet label at index i is i+1 followed by a foot mark, so the feet value is the index
        // plus one. The last label marks 8 feet.
        final String[] fts = new String[8];
        for (int i = 0; i < fts.length; i++) {
            fts[i] = (i + 1) + "'";
        }

        final String[] ins = new String[12];
        for (int i = 0; i < ins.length; i++) {
            ins[i] = i + "\"";
        }

        /**
         * 当英尺为8格，英寸不能超过3
         */
        final String[] inch_8 = new String[3];
        for (int i = 0; i < inch_8.length; i++) {
            inch_8[i] = i + "\"";
        }


        final ArrayWheelAdapter heightAdapter1 = new ArrayWheelAdapter(fts, 25);
        final ArrayWheelAdapter heightAdapter2 = new ArrayWheelAdapter(ins, 25);


        wv_chi.setAdapter(heightAdapter1);
        wv_cun.setAdapter(heightAdapter2);
        // The pair from UnitFormat.inch2inch gives the feet and inches. Feet are shifted by one to
        // form an index, and inches are used as the index directly. For example, 5 feet 9 inches
        // selects feet index 4 and inch index 9.
        int[] hs = UnitFormat.inch2inch(height);
        //英尺
        wv_chi.setCurrentItem(hs[0] - 1);

        // For 8 feet, the short inches adapter is installed before the inch position is set, so
        // the position applies to the 0 to 2 range.
        if (hs[0] == 8) {
            final ArrayWheelAdapter heightAdapter3 = new ArrayWheelAdapter(inch_8, 25);
            wv_cun.setAdapter(heightAdapter3);
        }
        //英寸
        wv_cun.setCurrentItem(hs[1]);

        // A feet change is detected as 8 feet by rebuilding the label for newValue and comparing
        // it with the last feet label. Both branches reinstall the feet adapter, restore the feet
        // position to newValue and reset inches to 0". Only the 8-foot branch uses the short
        // inches list.
        wv_chi.addChangingListener(new OnWheelChangedNewListener() {
            @Override
            public void onChanged(NewWheelView wheel, int oldValue, int newValue) {
                /*判断如果是八尺*/
                if (((newValue + 1) + "'").equals(fts[fts.length - 1])) {
                    for (int i = 0; i < inch_8.length; i++) {
                        inch_8[i] = i + "\"";
                    }
                    wv_chi.setAdapter(heightAdapter1);
                    final ArrayWheelAdapter heightAdapter3 = new ArrayWheelAdapter(inch_8, 25);
                    wv_cun.setAdapter(heightAdapter3);
                    wv_chi.setCurrentItem(newValue);
                    wv_cun.setCurrentItem(0);
                } else {
                    wv_chi.setAdapter(heightAdapter1);
                    wv_cun.setAdapter(heightAdapter2);
                    int[] inchs = UnitFormat.cm2inch(height);
                    wv_chi.setCurrentItem(newValue);
                    wv_cun.setCurrentItem(0);
                }
            }
        });
        dialog.show();
    }


    /**
     * 弹出滚轮选择器
     */
    public static Dialog showWheelWeightDialog(Activity activity, int weight, WheelViewDialog.OnSelectClick onSelectClick) {
        // Each weight unit supplies a minimum and a maximum. Code 2 is lb, 3 is st, and any other
        // code falls back to kg. The minimum serves as both the adapter start and the start
        // offset.
        int step = 0;
        int max = 0;
        switch (BleSdkWrapper.getWeightUnit()) {
            case 2://lb
                step = Constants.WEIGHT_MIN_LB;
                max = Constants.WEIGHT_MAX_LB;
                break;
            case 3://st
                step = Constants.WEIGHT_MIN_ST;
                max = Constants.WEIGHT_MAX_ST;
                break;
            case 1://kg
            default:
                step = Constants.WEIGHT_MIN_KG;
                max = Constants.WEIGHT_MAX_KG;
                break;
        }
        // The wheel index is the weight minus the unit minimum. For example, a minimum of 20 with
        // a weight of 70 selects index 50. The same minimum is passed as the start offset, so the
        // dialog can turn an index back into a weight.
        int currentWeight = NumUtil.range(weight, max, step);//确保显示正确
        NumericWheelAdapter adapter = new NumericWheelAdapter(step, max);//步长为确保显示的值和wheel的index+step一致
        return showWheelViewDialog(activity, currentWeight - step, adapter, onSelectClick, step);
    }

    /**
     * 弹出滚轮选择器
     */
    public static void showWheelBirthDayDialog(Context context, int[] ints, final WheelViewDialog.OnSelectClick onSelectClick) {
        // Three-wheel birthday picker covering the current year back 150 years. The static year
        // bounds are written before initTimePicker reads them. The offsets tell the dialog to add
        // START_YEAR to the year index and 1 to the month and day indices when it reports a
        // selection.
        final WheelViewDialog dialog = new WheelViewDialog(context, R.style.MyDialog);
        final NewWheelView year = dialog.getWv_1();
        final NewWheelView month = dialog.getWv_2();
        final NewWheelView day = dialog.getWv_3();
        END_YEAR = Calendar.getInstance().get(Calendar.YEAR);

        START_YEAR = END_YEAR - 150;
        year.setVisibility(View.VISIBLE);
        month.setVisibility(View.VISIBLE);
        day.setVisibility(View.VISIBLE);

        initTimePicker(context, ints, year, month, day);

        dialog.setStartOffset1(START_YEAR);
        dialog.setStartOffset2(1);
        dialog.setStartOffset3(1);
        dialog.show();
        dialog.setOnSelectClick(onSelectClick);
    }


    /**
     * @param context 初始化时间选择器，年在最前，设置年月日的样式库
     */
    private static void initTimePicker(final Context context, final int[] ints,
                                       final NewWheelView Wv_year, final NewWheelView Wv_month, final NewWheelView Wv_day) {
        // Today's date is captured once when the picker is set up and shared by all three wheel
        // listeners. The month here is 0-based, so January is 0.
        Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);//获取完整的年份(4位,1970)
        final int month = calendar.get(Calendar.MONTH);//获取月份，从0开始计算，要+1
        final int day = calendar.get(Calendar.DATE);//获取日期
        /*把一年中需要30天和31天的月份定下来，其他自动排除*/
        String[] bigMonths = {"1", "3", "5", "7", "8", "10", "12"};
        String[] littelMonth = {"4", "6", "9", "11"};
        final List<String> bigList = Arrays.asList(bigMonths);
        final List<String> littleList = Arrays.asList(littelMonth);

        //设置年份滚轮数据类型、是否循环、显示多少行、设置默认值
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(START_YEAR, END_YEAR);
        Wv_year.setAdapter(yearAdapter);
        Wv_year.setCyclic(false);
        Wv_year.setVisibleItems(3);
        Wv_year.setCurrentItem(ints[0] - START_YEAR);

        // 设置月份的值
        String[] months = new String[12];
        for (int i = 0; i < months.length; i++) {
            months[i] = String.format("%02d", (i + 1));
        }

        //设置日历
        tempDay = ints[2];
        tempYear = ints[0];

        // Months are limited first, so in the current year the month wheel only offers past and
        // present months. The passed month then moves the wheel to its 0-based index.
        setYearsMonth(ints[0], Wv_month);

        Wv_month.setCyclic(false);
        Wv_month.setVisibleItems(3);
        Wv_month.setCurrentItem(ints[1] - 1);//若忘记初始化则可能显示不出值

        //设置日期，三种月份类型，一次设置
        Wv_day.setCyclic(false);
        Wv_day.setVisibleItems(3);
        final String[] days = new String[31];
        for (int i = 0; i < days.length; i++) {
            days[i] = String.format("%02d", (i + 1));
        }
        final String[] days1 = new String[30];
        for (int i = 0; i < days1.length; i++) {
            days1[i] = String.format("%02d", (i + 1));
        }
        final String[] days2 = new String[29];
        for (int i = 0; i < days2.length; i++) {
            days2[i] = String.format("%02d", (i + 1));
        }
        final String[] days3 = new String[28];
        for (int i = 0; i < days3.length; i++) {
            days3[i] = String.format("%02d", (i + 1));
        }

        // Both operands are 0-based, so this branch runs when the passed date falls in today's
        // month and year. The day wheel then stops at today, so no future day can be chosen, and a
        // passed day later than today falls back to the first day.
        if (month == Wv_month.getCurrentItem() &&
                Wv_year.getCurrentItem() + START_YEAR == Calendar.getInstance().get(Calendar.YEAR)) {
            //日期从1开始，滚轮索引从0开始
            Wv_day.setAdapter(new NumericWheelAdapter(1, day, "%02d"));
            int day1 = ints[2];
            if (day1 <= day) {
                Wv_day.setCurrentItem(day1 - 1);
            } else {
                Wv_day.setCurrentItem(0);
            }

        } else {
            // The passed month and year decide the day count, e.g. 29 days for February 2000.
            if (bigList.contains(String.valueOf(ints[1]))) {
                Wv_day.setAdapter(new ArrayWheelAdapter(days, 25));
            } else if (littleList.contains(String.valueOf(ints[1]))) {
                Wv_day.setAdapter(new ArrayWheelAdapter(days1, 25));
            } else {
                // 闰年
                if ((ints[0] % 4 == 0 && ints[0] % 100 != 0)
                        || ints[0] % 400 == 0)
                    Wv_day.setAdapter(new ArrayWheelAdapter(days2, 25));
                else
                    Wv_day.setAdapter(new ArrayWheelAdapter(days3, 25));
            }
            Wv_day.setCurrentItem(ints[2] - 1);
        }

        OnWheelChangedNewListener listener_year = new OnWheelChangedNewListener() {
            //滚轮item
            @Override
            public void onChanged(NewWheelView wheel, int oldValue, int newValue) {
                // A year change rebuilds the month wheel, which jumps to the first month for the
                // current year, and then rebuilds the day wheel from the month now selected.
                int selectYear = newValue + START_YEAR;

                tempYear = newValue + START_YEAR;
                //设置月份滚轮值
                setYearsMonth(selectYear, Wv_month);

                // This is the same test as comparing today's 0-based month with the month index
                // directly. In the current month of the current year, the day wheel is capped at
                // today and reset to the first day.
                if (month + 1 == Wv_month.getCurrentItem() + 1 && selectYear== Calendar.getInstance().get(Calendar.YEAR)) {
                    Wv_day.setAdapter(new NumericWheelAdapter(1, day, "%02d"));
                    DebugLog.i("设置当年当月天数：" + day);
                    Wv_day.setCurrentItem(0);
                } else {
                    if (bigList.contains(String.valueOf(Wv_month.getCurrentItem() + 1))) {
                        Wv_day.setAdapter(new ArrayWheelAdapter(days, 25));
                    } else if (littleList.contains(String.valueOf(Wv_month.getCurrentItem() + 1))) {
                        Wv_day.setAdapter(new ArrayWheelAdapter(days1, 25));
                    } else {
                        // 闰年
                        if ((selectYear % 4 == 0 && selectYear % 100 != 0)
                                || selectYear % 400 == 0)
                            Wv_day.setAdapter(new ArrayWheelAdapter(days2, 25));
                        else
                            Wv_day.setAdapter(new ArrayWheelAdapter(days3, 25));
                    }
                }
            }
        };

        OnWheelChangedNewListener listener_month = new OnWheelChangedNewListener() {
            @Override
            public void onChanged(NewWheelView wheel, int oldValue, int newValue) {
                /*因为默认起始月份是0，最小值要+1*/
                int selectMonth = newValue + 1;
                if (month + 1 == selectMonth && tempYear == year) {
                    Wv_day.setAdapter(new NumericWheelAdapter(1, day));
                    if (tempDay > day) {
                        tempDay = day;
                    }
                } else {
                    if (bigList.contains(String.valueOf(selectMonth))) {
                        Wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                    } else if (littleList.contains(String.valueOf(selectMonth))) {
                        Wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                        if (tempDay > 30) {
                            tempDay = 30;
                        }
                    } else {
                        // 闰年
                        if (((Wv_year.getCurrentItem() + START_YEAR) % 4 == 0 && (Wv_year.getCurrentItem() + START_YEAR) % 100 != 0)
                                || ((Wv_year.getCurrentItem() + START_YEAR) % 400 == 0)) {
                            Wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                            if (tempDay > 29) {
                                tempDay = 29;
                            }
                        } else {
                            Wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                            if (tempDay > 28) {
                                tempDay = 28;
                            }
                        }
                    }
                }
                Wv_day.setCurrentItem(tempDay - 1);
            }
        };


        OnWheelChangedNewListener listener_day = new OnWheelChangedNewListener() {
            @Override
            public void onChanged(NewWheelView wheel, int oldValue, int newValue) {
                // Stores the chosen day as 1-based, so a later month change can keep it or clamp
                // it.
                tempDay = newValue + 1;
            }
        };

        // The listeners are added only after the initial adapters and positions are in place. The
        // setup steps above therefore run without the listeners' clamping and resetting.
        Wv_year.addChangingListener(listener_year);
        Wv_month.addChangingListener(listener_month);
        Wv_day.addChangingListener(listener_day);
    }

    /**
     * 设置选择的年和月份对应的月份滚轮值
     *
     * @param selectYear
     * @param Wv_month
     */
    private static void setYearsMonth(int selectYear, NewWheelView Wv_month) {
        // Limits the month wheel to the months already reached in the selected year. For the
        // current year during March, that is 1 to 3; any other year gets 1 to 12. Only for the
        // current year is the wheel also moved to the first month. For other years the existing
        // position is kept.
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int maxMonth = 12;
        if (currentYear == selectYear) {
            maxMonth = calendar.get(Calendar.MONTH) + 1;//0到11，要额外加1才是实际月份
        }
        Wv_month.setAdapter(new NumericWheelAdapter(1, maxMonth, "%02d"));
        if (currentYear == selectYear) {
            Wv_month.setCurrentItem(0);
        }
    }


    /**
     * 弹出滚轮选择器
     *
     * @param activity
     * @param min
     * @param max
     */
    public static Dialog showWheelTimeIntervalDialog(final Activity activity, int currentValue, int min, int max,
                                                     WheelViewDialog.OnSelectClick onSelectClick) {
        // Single-wheel numeric picker showing five rows from min to max. The index is the value
        // minus min, so min 5 with value 30 selects index 25. No start offset is set here, unlike
        // the other single-wheel pickers.
        final WheelViewDialog dialog = new WheelViewDialog(activity, R.style.MyDialog);
        NumericWheelAdapter adapter = new NumericWheelAdapter(min, max);
        NewWheelView wv_1 = dialog.getWv_1();
        wv_1.setAddZero(false);
        wv_1.setVisibility(View.VISIBLE);
        wv_1.setVisibleItems(5);
        wv_1.setCyclic(false);
        wv_1.setAdapter(adapter);
        wv_1.setCurrentItem(currentValue - min);
        dialog.setOnSelectClick(onSelectClick);
        dialog.show();
        return dialog;
    }


    /**
     * 显示公制身高，比如180表示180厘米
     *
     * @param activity
     * @param height
     */
    public static Dialog showWheelHeightDialog(Activity activity, int height,
                                               WheelViewDialog.OnSelectClick onSelectClick) {
        // The height is clamped into the metric range before being turned into an index, so an
        // out-of-range stored value still lands on the first or last row. The minimum becomes the
        // start offset, so index plus offset gives back centimetres.
        height = Math.max(Constants.HEIGHT_MIN_METRIC, Math.min(Constants.HEIGHT_MAX_METRIC, height));
        int bottom = Constants.HEIGHT_MIN_METRIC;
        int top = Constants.HEIGHT_MAX_METRIC;
        NumericWheelAdapter adapter = new NumericWheelAdapter(bottom, top);
        return showWheelViewDialog(activity, height - bottom, adapter, onSelectClick, bottom);
    }

    /**
     * 弹出滚轮选择器
     */
    private static Dialog showWheelViewDialog(Activity activity, int currentItier, WheelAdapter adapter,
                                              WheelViewDialog.OnSelectClick onSelectClick, int startOffset) {
        // Shared builder for the single-wheel pickers. currentItier is an index, not a value.
        // startOffset is the value of index 0, for example the weight or height minimum, or 0 for
        // the sex list, and it is handed to the dialog to convert the chosen index.
        final WheelViewDialog dialog = new WheelViewDialog(activity, R.style.MyDialog);
        NewWheelView wv_1 = dialog.getWv_1();
        wv_1.setAddZero(false);
        wv_1.setVisibility(View.VISIBLE);
        wv_1.setVisibleItems(3);
        wv_1.setCyclic(false);
        wv_1.setAdapter(adapter);
        wv_1.setCurrentItem(currentItier);
        dialog.setOnSelectClick(onSelectClick);
        dialog.setStartOffset1(startOffset);
        dialog.show();
        return dialog;

    }

    public static Dialog showUpdateTipsDialog(final Context context, final String tips) {
        // Informational dialog that cannot be cancelled and shows the given tips text. It returns
        // null unless the context is a live Activity.
        boolean isAlive = checkActivityisDestroyed(context);
        if (!isAlive) return null;
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_update_success);
        TextView btUpdate = dialog.findViewById(R.id.btn_update);
        btUpdate.setText(R.string.i_see);
        TextView tVTips = dialog.findViewById(R.id.tv_tips);
        tVTips.setText(tips);
        return dialog;
    }

    public static AlertDialog showForceUpdateDialog(Context context, String content, final View.OnClickListener listener) {
        // Force-update dialog that neither back nor an outside touch can close. The HTML content
        // is parsed and inserted into the new_version_detial format string, and the no-remind row
        // is hidden. The update button forwards its click to the listener without dismissing, so
        // the dialog stays up until the caller closes it.
        WeakReference<Context> weakReference = new WeakReference<>(context);

        boolean isAlive = checkActivityisDestroyed(context);
        if (!isAlive) return null;
        final AlertDialog updateDialog = new android.app.AlertDialog.Builder(weakReference.get()).create();
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setCancelable(false);
        updateDialog.show();
        updateDialog.getWindow().setContentView(R.layout.dialog_force_update);
        TextView tvContent = (TextView) updateDialog.findViewById(R.id.tv_update_content);
        tvContent.setText(StringUtil.format(weakReference.get().getResources().getString(R.string.new_version_detial, Html.fromHtml(content))));
        updateDialog.findViewById(R.id.layout_no_remind).setVisibility(View.GONE);
        updateDialog.findViewById(R.id.tv_update).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
        });

        Log.d("forceDialog", "forceDialog");
        return updateDialog;
    }

    /**
     * Variant of the force-update layout that cannot be cancelled. It shows the update-later
     * button, hides the no-remind row, and caps the content scroll view at half the screen height
     * through initScrollView. No button handlers are attached here.
     */
    public static Dialog showSpecialUpgradeDialog(Context context, String content) {
        WeakReference<Context> weakReference = new WeakReference<>(context);
        boolean isAlive = checkActivityisDestroyed(context);
        if (!isAlive) return null;
        final AlertDialog upgradeDialog = new android.app.AlertDialog.Builder(weakReference.get()).create();
        upgradeDialog.setCanceledOnTouchOutside(false);
        upgradeDialog.setCancelable(false);
        upgradeDialog.show();
        upgradeDialog.getWindow().setContentView(R.layout.dialog_force_update);
        TextView tvContent = (TextView) upgradeDialog.findViewById(R.id.tv_update_content);
        tvContent.setText(StringUtil.format(weakReference.get().getResources().getString(R.string.new_version_detial, Html.fromHtml(content))));
        upgradeDialog.findViewById(R.id.tv_update_later).setVisibility(View.VISIBLE);
        upgradeDialog.findViewById(R.id.layout_no_remind).setVisibility(View.GONE);

        ScrollView mScrollView = (ScrollView) upgradeDialog.findViewById(R.id.scroll_view);
        initScrollView(weakReference.get(), tvContent, mScrollView);

        return upgradeDialog;
    }

    public static void showRegisterError(final Context context, final View.OnClickListener loginClicker, final View.OnClickListener retrievePwdClicker) {
        // Registration error prompt. The left button calls loginClicker and the right one calls
        // retrievePwdClicker, each with a null view. Nothing is shown unless the context is a live
        // Activity.
        boolean isAlive = checkActivityisDestroyed(context);
        if (!isAlive) return;
        new CommonDialog.Builder(context).
                setTitle(R.string.register_error_title).
                setMessage(R.string.register_error_msg).
                setLeftButton(R.string.register_error_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (loginClicker != null) {
                            loginClicker.onClick(null);
                        }
                    }
                }).setRightButton(R.string.retrieve_pwd, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (retrievePwdClicker != null) {
                    retrievePwdClicker.onClick(null);
                }
            }
        }).create().show();
    }

    public static void showSynchro(final Activity activity, final View.OnClickListener onClickListener) {
        // Full-width bottom sheet with two sync choices and a cancel. Both choices call the same
        // listener with the clicked view, so the listener tells them apart by that view. The sheet
        // is dismissed after the listener returns.
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_syncho);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        dialog.getWindow().getAttributes().width = activity.getWindowManager().getDefaultDisplay().getWidth();
        dialog.getWindow().findViewById(R.id.tvSynchro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                    dialog.dismiss();
                }
            }
        });
        dialog.getWindow().findViewById(R.id.tvSynchroNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                    dialog.dismiss();
                }
            }
        });

        dialog.getWindow().findViewById(R.id.tvSynchroCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    public static void showBackUp(Activity activity, final View.OnClickListener onClickListener) {
        // Backup prompt sheet. The backup choice calls the listener and then dismisses, while the
        // no-backup choice only dismisses.
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_backup);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        dialog.getWindow().getAttributes().width = activity.getWindowManager().getDefaultDisplay().getWidth();
        dialog.getWindow().findViewById(R.id.tvBackUp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                    dialog.dismiss();
                }
            }
        });

        dialog.getWindow().findViewById(R.id.tvNoBackUp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    public static Dialog showAgpsDialog(Activity activity) {
        // Centered AGPS progress dialog at 90 percent of the screen width that cannot be
        // cancelled. It is returned unshown, so the caller controls when it is shown and closed.
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.dialog_agps);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        WindowManager wm = activity.getWindowManager();
        dialog.getWindow().getAttributes().width = (int) (wm.getDefaultDisplay().getWidth() * 0.9f);

        return dialog;
    }

    public static Dialog showAgpsTipsDialog(Activity activity) {
        // Centered AGPS tips dialog that cannot be cancelled, sized to 75 percent of the screen
        // width, for example 810 px on a 1080 px screen. It is returned unshown.
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.dialog_agps_tjps);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        WindowManager wm = activity.getWindowManager();
        dialog.getWindow().getAttributes().width = (int) (wm.getDefaultDisplay().getWidth() * 0.75f);
        return dialog;
    }


    /**
     * 保存数据dialog
     *
     * @param activity
     * @param onclickListener
     */
    public static Dialog showSaveDataTipDialog(final Activity activity, final IOnclickListener
            onclickListener) {
        // Yes or no prompt about saving data that back cannot close. No calls leftButton and yes
        // calls rightButton, and a null listener is skipped.
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .setCancelable(false)
                .setMessage(R.string.save_tip)
                .setLeftTextColor(R.color.black)
                .setRightTextColor(R.color.black)
                .setLeftButton(R.string.no, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onclickListener != null) {
                            onclickListener.leftButton();
                        }
                    }
                })
                .setRightButton(R.string.yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onclickListener != null) {
                            onclickListener.rightButton();
                        }
                    }
                })
                .create();
        dialog.show();
        return dialog;

    }

    /**
     * Callback pair for a two-button dialog. leftButton and rightButton are called by the left and
     * right buttons respectively.
     */
    public interface IOnclickListener {
        public void leftButton();

        public void rightButton();
    }

    /**
     * Declares no new behaviour: the redeclared leftButton is the inherited method, so
     * implementers provide the same two methods.
     */
    public interface IPrivacyListener extends IOnclickListener {
        void leftButton();
    }


    /**
     * Callbacks for the notice dialogs: the agreement checkbox state and taps on the two notice
     * links.
     */
    public interface IOnNoticeClickListener {

        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);

        void onNoticeClickListener();

        void onNotice2ClickListener();
    }


    /**
     * 显示隐私文字dialog
     *
     * @param activity
     * @return
     */
    public static Dialog showPrivacyDialog(Activity activity, final IOnNoticeClickListener
            iOnNoticeClickListener, final IOnclickListener iOnclickListener) {
        // Centered privacy notice at 80 percent of the screen width that cannot be cancelled,
        // returned unshown. None of its handlers dismiss it, so the caller decides when to close
        // it. Both listeners must be non-null, because each handler calls them without a check.
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.privacy_dialog);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        WindowManager wm = activity.getWindowManager();
        dialog.getWindow().getAttributes().width = (int) (wm.getDefaultDisplay().getWidth() * 0.8f);
        TextView tips_upgrade_message_tv = (TextView) dialog.findViewById(R.id.tips_upgrade_message_tv);
        Button tips_cancel_btn = (Button) dialog.findViewById(R.id.tips_cancel_btn);
        Button tips_confirm_btn = (Button) dialog.findViewById(R.id.tips_confirm_btn);
        TextView tips_upgrade_tv = (TextView) dialog.findViewById(R.id.tips_upgrade_tv);
        TextView tips_upgrade_tv2 = (TextView) dialog.findViewById(R.id.tips_upgrade_tv2);
        CheckBox tips_agree_status = (CheckBox) dialog.findViewById(R.id.tips_agree_status);


        tips_confirm_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                iOnclickListener.rightButton();
            }
        });
        tips_agree_status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                iOnNoticeClickListener.onCheckedChanged(buttonView, isChecked);
            }
        });
        tips_cancel_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                iOnclickListener.leftButton();
            }
        });

        tips_upgrade_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                iOnNoticeClickListener.onNoticeClickListener();
            }
        });
        tips_upgrade_tv2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                iOnNoticeClickListener.onNotice2ClickListener();
            }
        });
        ScrollView mScrollView = (ScrollView) dialog.findViewById(R.id.scroll_view);
        // The message scroll view is capped at half the screen height once the message has been
        // laid out.
        initScrollView(activity, tips_upgrade_message_tv, mScrollView);
        return dialog;
    }


    /**
     * 显示root提示dialog
     *
     * @param activity
     * @param noticeListener
     * @return
     */
    public static Dialog createRootTipDialog(Activity activity, final IOnNoticeClickListener
            noticeListener, final IOnclickListener clickListener) {
        // Centered root warning at 90 percent of the screen width that cannot be cancelled,
        // returned unshown. Quit and continue map to leftButton and rightButton, and the
        // do-not-remind checkbox reports through noticeListener. Both listeners must be non-null,
        // and no handler dismisses the dialog.
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.root_tip_dialog);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        WindowManager wm = activity.getWindowManager();
        dialog.getWindow().getAttributes().width = (int) (wm.getDefaultDisplay().getWidth() * 0.9f);
        CheckBox mCheckBox = dialog.findViewById(R.id.checkbox_no_remind);
        Button btn_quit_service = dialog.findViewById(R.id.btn_quit_service);
        Button btn_continue_service = dialog.findViewById(R.id.btn_continue_service);

        btn_quit_service.setOnClickListener(v -> {
            clickListener.leftButton();
        });

        btn_continue_service.setOnClickListener(v -> {
            clickListener.rightButton();
        });
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            noticeListener.onCheckedChanged(buttonView, isChecked);
        });
        return dialog;
    }


    /**
     * Sizes the scroll view after the message's first layout. Heights of half the screen or more
     * are capped at half the screen: with a 1920 px screen, a 1200 px message gets 960 px, while a
     * 400 px message keeps 400 px. The listener removes itself first, so the resize runs once.
     */
    private static void initScrollView(final Context context, final TextView messageTv, final ScrollView mScrollView) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final int height = manager.getDefaultDisplay().getHeight();
        messageTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                messageTv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int messageViewHeight = messageTv.getHeight();
                ViewGroup.LayoutParams layoutParams = mScrollView.getLayoutParams();
                if (messageViewHeight >= (height / 2)) {
                    layoutParams.height = height / 2;
                } else {
                    layoutParams.height = messageViewHeight;
                }
                mScrollView.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Reports the chosen unit system as Constants.METRIC or Constants.BRITISH.
     */
    public interface OnUnitFormatSelectListener {
        void onUnitFormat(int unit);
    }

    /**
     * 单位
     *
     * @param listener
     */
    public static void showUnitFormatDialog(Context context, OnUnitFormatSelectListener listener) {
        // Centered unit chooser that cannot be cancelled, with metric preselected. Confirm reports
        // the checked system and closes the dialog. If neither radio id is checked, nothing is
        // reported but the dialog still closes.
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_unit_format);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        RadioGroup rg = (RadioGroup) dialog.findViewById(R.id.rg_height_format);
        TextView sure = dialog.findViewById(R.id.unit_sure);
        rg.check(R.id.unit_metric);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                if (rg.getCheckedRadioButtonId() == R.id.unit_metric) {
                    listener.onUnitFormat(Constants.METRIC);
                }
                if (rg.getCheckedRadioButtonId() == R.id.unit_british) {
                    listener.onUnitFormat(Constants.BRITISH);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * set receives the chosen rate boxed as an Integer, and cancel reports that the user dismissed
     * the picker.
     */
    public interface OnMaxHeartRateListener {
        void set(Object maxHeartRate);

        void cancel();
    }

    /**
     * @param context
     * @param maxHeartRate
     * @param listener
     */
    public static void showMaxHeartRateDialog(final Context context, int maxHeartRate, OnMaxHeartRateListener listener) {
        // Bottom picker for the maximum heart rate from 30 to 225, which back cannot close. The
        // context must be an Activity for the width cast.
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_wheelviews);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        final NewWheelView wv_max_heart_rate = (NewWheelView) dialog.findViewById(R.id.wv_1);
        final TextView cancle = (TextView) dialog.findViewById(R.id.cancle);
        final TextView set = (TextView) dialog.findViewById(R.id.set);

        wv_max_heart_rate.setVisibility(View.VISIBLE);
        wv_max_heart_rate.setVisibleItems(5);
        // The rate is clamped into 30 to 225 and the index is the rate minus 30. So 190 selects
        // 160, and 250 becomes 225 and selects 195. Set reports the index plus 30.
        if (maxHeartRate > 225) {
            maxHeartRate = 225;
        }
        if (maxHeartRate < 30) {
            maxHeartRate = 30;
        }
        wv_max_heart_rate.setAdapter(new NumericWheelAdapter(30, 225));
        wv_max_heart_rate.setCurrentItem(maxHeartRate - 30);

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancel();
                }
                dialog.dismiss();
            }
        });
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.set(wv_max_heart_rate.getCurrentItem() + 30);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * value is the selection, whose type depends on the dialog, and isRight says whether it is
     * valid.
     */
    public interface OnWheelSelectorBackListener {
        void onWheelSelect(Object value, Boolean isRight);
    }


    //设置目标弹框
    public static void showTargetSettingDialog(final Context context, String textTitle, final int type, final Resources res, final
    OnWheelSelectorBackListener listener) {
        // Centered target entry dialog that back cannot close. The context must be an Activity for
        // the width cast. type picks the length limit and the allowed range, and confirm always
        // reports through the listener and closes the dialog.
        Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_target_setting_other);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        WindowManager wm = ((Activity) context).getWindowManager();
        dialog.getWindow().getAttributes().width = (int) (0.9f * wm.getDefaultDisplay().getWidth());

        TextView dialog_target_setting_title = (TextView) dialog.findViewById(R.id.dialog_target_setting_title);
        dialog_target_setting_title.setText(textTitle);

        final EditText et = (EditText) dialog.findViewById(R.id.dialog_target_setting_edit);

        // The typed text is kept in a one-element array because the anonymous watcher can only
        // capture effectively final locals. It is updated trimmed after each edit.
        final String[] value = {""};
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The length filter is installed on each change from the first edit onward: 3
                // characters for type 0, 4 for types 1 and 2, and none for other types.
                switch (type) {
                    case 0:
                        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                        break;
                    case 1:
                        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                        break;
                    case 2:
                        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                value[0] = et.getText().toString().trim();
            }
        });

        View dialog_target_setting_cancel = dialog.findViewById(R.id.dialog_target_setting_cancel);
        dialog_target_setting_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        View dialog_target_setting_comfirm = dialog.findViewById(R.id.dialog_target_setting_comfirm);
        dialog_target_setting_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm validates the typed number against the range for its type: type 0 allows
                // 2 to 100, type 1 allows 1 to 1440 and type 2 allows 50 to 1000. An empty entry
                // or an out-of-range number reports the beyond_the_set_range text with false, so
                // type 1 with 1500 fails. An in-range number reports the text itself with true.
                // Any other type reports an empty string with false.
                String result = "";
                boolean isRight = false;
                if (TextUtils.isEmpty(value[0])) {
                    result = res.getString(R.string.beyond_the_set_range);
                } else {
                    switch (type) {
                        case 0:
                            if (Integer.parseInt(value[0]) < 2 || Integer.parseInt(value[0]) > 100) {
                                result = res.getString(R.string.beyond_the_set_range);
                            } else {
                                result = value[0];
                                isRight = true;
                            }

                            break;
                        case 1:
                            if (Integer.parseInt(value[0]) < 1 || Integer.parseInt(value[0]) > 1440) {
                                result = res.getString(R.string.beyond_the_set_range);
                            } else {
                                result = value[0];
                                isRight = true;
                            }

                            break;
                        case 2:
                            if (Integer.parseInt(value[0]) < 50 || Integer.parseInt(value[0]) > 1000) {
                                result = res.getString(R.string.beyond_the_set_range);
                            } else {
                                result = value[0];
                                isRight = true;
                            }

                            break;
                        default:
                            break;
                    }
                }
                if (listener != null) {
                    listener.onWheelSelect(result, isRight);
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * 更换头像
     *
     * @param activity
     * @param fragment
     * @param takePhotoLis
     */

    public static void showPhotosDialog(final Activity activity, final Fragment fragment, final View.OnClickListener takePhotoLis, final int requestCode) {
        // Avatar photo sheet shown full width at the bottom. Choosing from the gallery starts a
        // pick intent for images with requestCode, through the fragment when one is given and
        // otherwise through the activity, so the result arrives at whichever started it. Every
        // button dismisses the sheet.
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_take_photo);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        WindowManager wm = activity.getWindowManager();
        dialog.getWindow().getAttributes().width = (int) (wm.getDefaultDisplay().getWidth() * 1.0f);
        // The picture directory is created up front, as in showPhotosDaiglog, so a take-photo
        // handler can save into it.
        File file = new File(Constants.PIC_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }

        dialog.findViewById(R.id.photo_select_photos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    activity.startActivityForResult(intent, requestCode);
                }
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.photo_take_photos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (takePhotoLis != null) {
                    takePhotoLis.onClick(v);
                }
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.photo_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * 点击找回密码弹出的dialog
     *
     * @param okListener
     */
    public static void showRetrievePwd(Context context, final View.OnClickListener okListener) {
        // Password recovery notice with only a confirm button, which calls okListener with a null
        // view.
        CommonDialog dialog = new CommonDialog.Builder(context)
                .setTitle(R.string.retrieve_pwd)
                .setMessage(R.string.retrieve_pwd_msg)
                .setRightButton(R.string.dialog_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (okListener != null) {
                            okListener.onClick(null);
                        }
                    }
                }).create();
        dialog.show();
    }

    public static void showWaitDialog(Context context, String msg) {
        // One shared dialog. An existing one is reused, together with the context it was first
        // created for, until dismissWaitDialog clears it or that activity is finishing or gone.
        Activity owner = progressDialog == null ? null : progressDialog.getOwnerActivity();
        // Because && binds tighter than ||, a new dialog is created when there is none, or when
        // its owner is known and is finishing or destroyed. A dialog built from a non-Activity
        // context has no owner and is never replaced on this path.
        if (progressDialog == null || owner != null && (owner.isFinishing() || owner.isDestroyed())) {
            progressDialog = new ProgressDialog(context);
            if (context instanceof Activity) {
                progressDialog.setOwnerActivity((Activity) context);
            }
        }
        // An empty or null message falls back to the loading string. Repeated calls only update
        // the message on the same instance.
        if (TextUtils.isEmpty(msg)) {
            msg = context.getString(R.string.loading);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Clearing the reference after dismiss makes the next showWaitDialog build a fresh dialog for
     * its own context.
     */
    public static void dismissWaitDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * @param context
     * @param wheelArray
     * @param defaultIndex
     * @param visibleItmes
     * @param isCyclic
     * @param listener
     */
    public static void showWheelDialog(final Activity context, final String[] wheelArray, int defaultIndex, int visibleItmes, boolean isCyclic, final OnWheelSelectorBackListener listener) {
        // Generic bottom wheel over string labels. A null array shows nothing. Set reports the
        // selected index, not the label, boxed as an Integer and always with true. Cancel only
        // closes the dialog.
        if (wheelArray == null) return;
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_wheelviews);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        dialog.getWindow().getAttributes().width = context.getWindowManager().getDefaultDisplay().getWidth();

        final NewWheelView wheelView = (NewWheelView) dialog.findViewById(R.id.wv_1);
        final NewWheelView wv_2 = (NewWheelView) dialog.findViewById(R.id.wv_2);
        wheelView.setCyclic(isCyclic);
        wheelView.setVisibility(View.VISIBLE);
        wheelView.setVisibleItems(visibleItmes);
        wheelView.setAdapter(new ArrayWheelAdapter(wheelArray));
        wheelView.setCurrentItem(defaultIndex);

        dialog.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onWheelSelect(wheelView.getCurrentItem(), true);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    public interface OnDateSelectListener {
        void onDateSelect(int year, int month, int day);
    }

    /**
     * @param context
     * @param startYear 开始年份
     * @param ints      ---数组，分别是year，month，day
     * @param listener  接口，传入最终滚轮结果
     */
    public static void showWheelDateDialog(final Activity context, int startYear, int[] ints, final OnDateSelectListener listener) {
        // Three-wheel date picker starting at startYear and ending at the current year. It shares
        // initTimePicker with the birthday picker, so ints must hold year, 1-based month and day
        // within those bounds.
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_wheelviews);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        dialog.getWindow().getAttributes().width = context.getWindowManager().getDefaultDisplay().getWidth();
        final NewWheelView wv_year = (NewWheelView) dialog.findViewById(R.id.wv_1);
        final NewWheelView wv_month = (NewWheelView) dialog.findViewById(R.id.wv_2);
        final NewWheelView wv_day = (NewWheelView) dialog.findViewById(R.id.wv_3);
        END_YEAR = Calendar.getInstance().get(Calendar.YEAR);
        START_YEAR = startYear;
        wv_year.setVisibility(View.VISIBLE);
        wv_month.setVisibility(View.VISIBLE);
        wv_day.setVisibility(View.VISIBLE);
        initTimePicker(context, ints, wv_year, wv_month, wv_day);

        dialog.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The indices are converted back to a date using START_YEAR at click time, so
                    // it must still hold the value set when this dialog opened. Month and day are
                    // 1-based.
                    int year = wv_year.getCurrentItem() + START_YEAR;
                    int month = wv_month.getCurrentItem() + 1;
                    int day = wv_day.getCurrentItem() + 1;
                    listener.onDateSelect(year, month, day);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    public interface OnTimeSelectListener {
        void onTimeSelect(boolean is24hour, int amPm, int hour, int min);
    }

    /**
     * Time picker. ints holds hour as 0 to 23 and minute. In 24-hour mode the AM/PM wheel is
     * hidden and the hour index equals the hour. In 12-hour mode AM is index 0 for hours before
     * 12, and the hour wheel runs 1 to 12, so its index is the 12-hour value minus one.
     */
    public static void showWheelTimeDialog(final Activity activity, final int[] ints, int visibleItems, final OnTimeSelectListener listener) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_time);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().getAttributes().width = activity.getWindowManager().getDefaultDisplay().getWidth();
        final NewWheelView am_pm = (NewWheelView) dialog.findViewById(R.id.am_pm);
        final NewWheelView hour = (NewWheelView) dialog.findViewById(R.id.hour);
        final NewWheelView min = (NewWheelView) dialog.findViewById(R.id.min);
        String[] titles = activity.getResources().getStringArray(R.array.amOrpm);
        am_pm.setVisibleItems(visibleItems);
        hour.setVisibleItems(visibleItems);
        min.setVisibleItems(visibleItems);
        final int curHour = ints[0];
        final int curMin = ints[1];
        if (TimeUtil.is24Hour(activity)) {
            am_pm.setVisibility(View.GONE);
            hour.setAdapter(new NumericWheelAdapter(0, 23));
        } else {
            am_pm.setAdapter(new ArrayWheelAdapter(titles, 30));
            am_pm.setCyclic(false);
            am_pm.setVisibility(View.VISIBLE);
            hour.setAdapter(new NumericWheelAdapter(1, 12));
            am_pm.setCurrentItem(curHour < 12 ? 0 : 1);
        }
        min.setAdapter(new NumericWheelAdapter(0, 59));
        hour.setCurrentItem(TimeUtil.is24Hour(activity) ? curHour : TimeUtil.format24To12(curHour) - 1);
        min.setCurrentItem(curMin);

        dialog.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The raw wheel indices are reported, not converted values. In 12-hour mode,
                    // hour index 0 means 1 o'clock and the AM/PM index must be combined by the
                    // caller. The minute index equals the minute. The 24-hour setting is queried
                    // again here, so it reflects the setting at click time.
                    listener.onTimeSelect(TimeUtil.is24Hour(activity), am_pm.getCurrentItem(), hour.getCurrentItem(), min.getCurrentItem());
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Callbacks for the binding-code dialog: the close button's cancellation, and confirm's
     * comma-joined code.
     */
    public interface OnDialogListener {
        void dialogCancel();

        void getResult(String result);
    }

}
