package com.vallelia.veryfitpro.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.vallelia.ble.BLEManager;
import com.vallelia.veryfitpro.module.me.AuthorityManageActivity;
import com.vallelia.veryfitpro.util.AppSharedData;
import com.vallelia.veryfitpro.util.AuthorityDialog;
import com.vallelia.veryfitpro.util.DebugLog;
import com.vallelia.veryfitpro.util.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Base of the screens: sets the layout and the bars, binds the views, builds and attaches the presenter
 * named by P, fills @IntentData fields, then runs initViews and initData. Receives EventBus
 * BaseMessages for handleMessage and turns permission results into requestPermissionsSuccess/Fail.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    protected Activity mActivity;
    protected P mPersenter;
    protected CommonTitleBarHelper commonTitleBarHelper;
    protected AppSharedData share;
    /**
     * Whether the screen's clicks are hooked; screens that need no hook clear it.
     */
    protected boolean isHookClick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        share = AppSharedData.getInstance();
        setContentView(getLayoutResID());
        setNavigationBar();
        ButterKnife.bind(this);
        mPersenter = BaseHelper.createPresenter(this, BaseActivity.class);
        commonTitleBarHelper = new CommonTitleBarHelper(this);
        BaseHelper.fillIntentData(this, getIntent() == null ? null : getIntent().getExtras());
        EventBusHelper.register(this);
        initViews();
        initData();
    }

    public abstract int getLayoutResID();

    public void initViews() {
    }

    public void initData() {
    }

    /**
     * Status/navigation bar styling, after the layout is set; screens override it.
     */
    protected void setNavigationBar() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BaseMessage message) {
        handleMessage(message);
    }

    protected void handleMessage(BaseMessage message) {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Starts cls with the extra "isFromDevice" set to the flag.
     */
    public void startActivity(Class<?> cls, boolean isFromDevice) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("isFromDevice", isFromDevice);
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void startActivityAndSelfFinish(Class<?> cls) {
        startActivity(cls);
        finish();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Tells that an in-app permission switch is off; sure opens the switches' screen.
     */
    public void showAuthorityDialog(String message) {
        if (isFinishing()) {
            return;
        }
        AuthorityDialog dialog = new AuthorityDialog(this, () -> startActivity(AuthorityManageActivity.class));
        dialog.setMessageText(message);
        dialog.show();
    }

    /**
     * Analytics stand-in: the event is only logged.
     */
    public void setBaiduStat(String eventId, String label) {
        DebugLog.d("stat " + eventId + " " + label);
    }

    public boolean isDeviceConnected() {
        return BLEManager.isConnected();
    }

    /**
     * True when every permission is granted.
     */
    public boolean checkSelfPermission(String... permissions) {
        return BaseHelper.checkSelfPermission(this, permissions);
    }

    public void requestPermissions(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (BaseHelper.allGranted(grantResults)) {
            requestPermissionsSuccess(requestCode);
        } else {
            requestPermissionsFail(requestCode);
        }
    }

    public void requestPermissionsSuccess(int requestCode) {
        DebugLog.d("permission granted " + requestCode);
    }

    public void requestPermissionsFail(int requestCode) {
        DebugLog.d("permission refused " + requestCode);
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        if (mPersenter != null) {
            mPersenter.detachView();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
