/*
 * Builds the notification forwarding screen once in initViews from the presenter's stored values,
 * and writes every change straight back through the presenter; there is no save step. Turning the
 * master switch on without listener access also opens the system access settings. The all-app
 * options and the picked-app rows appear only when FunctionHelper reports all-app notices, while
 * the fixed per-app rows always appear. onResume re-checks listener access to show or hide the
 * access link.
 */
package com.vallelia.veryfitpro.module.device;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.common.notification.NotificationServiceManager;
import com.vallelia.veryfitpro.data.database.bean.AppInfo;
import com.vallelia.veryfitpro.util.FunctionHelper;

import java.util.List;

/**
 * Forwarding of phone notifications to the band: the master switch, the all-app mode options
 * with the picked apps (bands that take every app) or the per-app switches, and the way to the
 * system's notification-access settings.
 */
public class IntelligentRemindActivity extends BaseActivity<IntelligentRemindPresenter> {

    private CheckBox cbForward;
    /**
     * Kept as a field so onResume can show or hide it each time the screen returns.
     */
    private TextView tvAccess;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_intelligent_remind;
    }

    @Override
    public void initViews() {
        super.initViews();
        commonTitleBarHelper.setTitle(R.string.sport_intelligent_remind);
        cbForward = findViewById(R.id.cb_forward);
        tvAccess = findViewById(R.id.tv_notice_access);
        CheckBox cbByOther = findViewById(R.id.cb_by_other);
        CheckBox cbShowAllApp = findViewById(R.id.cb_show_all_app);
        LinearLayout llApps = findViewById(R.id.ll_notice_apps);

        // The stored state is set before the listener is attached, so loading it does not write it
        // straight back.
        cbForward.setChecked(mPersenter.isForwardOn());
        cbForward.setOnCheckedChangeListener((v, on) -> {
            mPersenter.setForwardOn(on);
            // The setting is saved first; the access page opens only when turning on while the
            // listener is not enabled, so turning off never leaves the screen.
            if (on && !NotificationServiceManager.isNotificationListenerEnabled(this)) {
                NotificationServiceManager.openNotificationAccessSettings(this);
            }
        });
        tvAccess.setOnClickListener(v -> NotificationServiceManager.openNotificationAccessSettings(this));

        boolean allApp = FunctionHelper.isAllAppNotice();
        cbByOther.setVisibility(allApp ? View.VISIBLE : View.GONE);
        cbShowAllApp.setVisibility(allApp ? View.VISIBLE : View.GONE);
        cbByOther.setChecked(mPersenter.isByOther());
        cbByOther.setOnCheckedChangeListener((v, on) -> mPersenter.setByOther(on));
        cbShowAllApp.setChecked(mPersenter.isShowAllApp());
        cbShowAllApp.setOnCheckedChangeListener((v, on) -> mPersenter.setShowAllApp(on));

        // Row i passes index i to the presenter, which maps it to the i-th NoticeOnOff field name,
        // so this array and NOTICE_FIELDS must keep the same order and length.
        String[] labels = getResources().getStringArray(R.array.sport_notice_apps);
        for (int i = 0; i < labels.length; i++) {
            final int index = i;
            addSwitch(llApps, labels[i], mPersenter.isNoticeOn(i)).setOnCheckedChangeListener((v, on) -> mPersenter.setNoticeOn(index, on));
        }
        if (allApp) {
            // App rows are appended after the fixed rows in the same layout; their index is the
            // position in the presenter's app list, not the row's position in llApps.
            List<AppInfo> apps = mPersenter.getAppInfos();
            for (int i = 0; i < apps.size(); i++) {
                final int index = i;
                addSwitch(llApps, apps.get(i).getAppLabel(), apps.get(i).isChecked).setOnCheckedChangeListener((v, on) -> mPersenter.setAppChecked(index, on));
            }
        }
    }

    /**
     * Creates a checkbox with its label and state, appends it to parent and returns it, so the
     * caller attaches its listener only after the state is set.
     */
    private CheckBox addSwitch(LinearLayout parent, String label, boolean checked) {
        CheckBox box = new CheckBox(this);
        box.setText(label);
        box.setChecked(checked);
        parent.addView(box);
        return box;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Access may have been granted in the system settings meanwhile.
        tvAccess.setVisibility(NotificationServiceManager.isNotificationListenerEnabled(this) ? View.GONE : View.VISIBLE);
    }
}
