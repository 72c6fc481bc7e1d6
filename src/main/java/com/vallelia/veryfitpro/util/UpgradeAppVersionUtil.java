/*
 * Asks the server for the newest app version and, when it is higher than the installed one,
 * records that globally, can show a dialog, and reports to the caller's callback. checkAppVersion
 * starts the request, and both of its outcomes go back to the activity's UI thread before touching
 * views or callbacks. showUpgradeDialog builds the dialog and keeps it in mDialog. The positive
 * button sets mPostponed before leaving for the download page, so a later
 * againShowAppUpgradeDialog call, for example from the activity's resume, can show the same dialog
 * again. One instance holds the dialog state for one activity, so the check and the re-show must
 * use the same instance.
 */
package com.vallelia.veryfitpro.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.id.app.comm.lib.http.HttpException;
import com.id.app.comm.lib.http.IHttpCallback;
import com.id.app.comm.lib.utils.AppUtil;
import com.vallelia.veryfitpro.GlobalParas;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.bean.AppVersionInfoBean;
import com.vallelia.veryfitpro.common.http.HttpClient;

/**
 * Asks the server for the newest app version and offers it in a dialog.
 */
public class UpgradeAppVersionUtil {

    /**
     * Receives the check's outcome on the UI thread: exactly one of the two methods is called for
     * each finished request.
     */
    public interface IAppUpdateCallBack {
        /** The check ended; hasNewVersion is false when it failed. */
        void updateView(boolean hasNewVersion);

        /**
         * Called when the server answered but its version is not newer, which includes an answer
         * with no body.
         */
        void noUpdate();
    }

    /**
     * The last dialog built by showUpgradeDialog; each new dialog replaces it, and it stays null
     * until a newer version has been offered.
     */
    private AlertDialog mDialog;
    /**
     * Set only when the user chose to update and the store page was opened; the cancel button
     * clears it, so a cancelled dialog is never shown again.
     */
    private boolean mPostponed;

    /**
     * Shows the upgrade dialog again if the user left it for the store page without deciding.
     */
    public void againShowAppUpgradeDialog() {
        // A dialog button dismisses the dialog, so after returning from the store page it is built
        // but not showing; the isShowing check keeps a second show call away from a visible
        // dialog.
        if (mPostponed && mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * @param silent     no toast when the check fails
     * @param onlyNotify only flag the new version (red dot), without the dialog
     */
    public void checkAppVersion(final Activity activity, final IAppUpdateCallBack callBack, final boolean silent, final boolean onlyNotify) {
        // The HTTP callbacks may arrive off the main thread, so both hop to the activity's UI
        // thread before any dialog, toast or callback work.
        HttpClient.getInstance().getAppVersion(new IHttpCallback<AppVersionInfoBean>() {
            @Override
            public void onSuccess(AppVersionInfoBean info) {
                activity.runOnUiThread(() -> {
                    // A missing body counts as no update; with a server version of 12 and an
                    // installed versionCode of 11, hasNew is true, while 11 against 11 is false.
                    boolean hasNew = info != null && info.version > AppUtil.getVersionCode();
                    // Written on every successful answer, so an answer with no newer version also
                    // clears an older flag; a failed request leaves it unchanged.
                    GlobalParas.has_new_version_app = hasNew;
                    if (!hasNew) {
                        if (callBack != null) {
                            callBack.noUpdate();
                        }
                        return;
                    }
                    // A dialog cannot be shown on a finishing activity's window, so then only the
                    // flag and the callback are updated.
                    if (!onlyNotify && !activity.isFinishing()) {
                        showUpgradeDialog(activity, info);
                    }
                    // Called with true in notify-only mode as well, so the caller can mark the new
                    // version without a dialog.
                    if (callBack != null) {
                        callBack.updateView(true);
                    }
                });
            }

            @Override
            public void onFaild(HttpException e) {
                activity.runOnUiThread(() -> {
                    // Silent checks still report to the callback; they only skip the network-error
                    // toast.
                    if (!silent) {
                        com.id.app.comm.lib.utils.ToastUtil.showToast(R.string.network_error);
                    }
                    if (callBack != null) {
                        callBack.updateView(false);
                    }
                });
            }
        });
    }

    private void showUpgradeDialog(final Activity activity, final AppVersionInfoBean info) {
        // Chooses the Chinese description when the app language is Chinese and the English one
        // otherwise; an empty description adds no extra line.
        String description = LanguageUtil.isZh() ? info.descriptionChinese : info.descriptionEnglish;
        String message = activity.getString(R.string.app_new_version, String.valueOf(info.version))
                + (TextUtils.isEmpty(description) ? "" : "\n" + description);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton(R.string.cancel, (dialog, which) -> mPostponed = false);
        // Without a download URL the dialog has only the cancel button, so mPostponed can never
        // become true for that version.
        if (!TextUtils.isEmpty(info.url)) {
            builder.setPositiveButton(R.string.app_update_now, (dialog, which) -> {
                // Set before the store page opens, so by the time the activity resumes,
                // againShowAppUpgradeDialog sees the postponed state.
                mPostponed = true;
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.url)));
            });
        }
        mDialog = builder.create();
        mDialog.show();
    }
}
