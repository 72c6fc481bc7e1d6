/*
 * Lifecycle glue for fragment screens: onAttach keeps the host activity, onCreate registers with
 * EventBus, and onDestroy unregisters, detaches the presenter and unbinds the views. The root view
 * is inflated once and reused when the fragment's view is built again, so initView and initData
 * run only on the first onCreateView. Visibility is tracked in isHidden and drives onVisiable and
 * oninVisiable. Permission results are reduced by BaseHelper.allGranted to one success or one fail
 * call per request code.
 */
package com.vallelia.veryfitpro.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.vallelia.veryfitpro.util.DebugLog;
import com.vallelia.veryfitpro.util.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Base of the home tabs: inflates mRootView, binds it, builds the presenter named by P, runs
 * initView and initData, then onVisiable each time the tab is shown (first show, resume,
 * show after hide) and oninVisiable when it is hidden.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    protected Activity mActivity;
    protected P mPersenter;
    protected View mRootView;
    protected boolean isHidden;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Precondition: the host context must be an Activity, otherwise this cast throws
        // ClassCastException.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a later call the cached view can still be inside its old container; it is detached
        // from that parent so it can be added again, since Android refuses to add a view that
        // already has a parent.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutResID(), container, false);
            ButterKnife.bind(this, mRootView);
            // Null when the subclass gives no concrete presenter type; onDestroy checks for that
            // before detaching.
            mPersenter = BaseHelper.createPresenter(this, BaseFragment.class);
            initView();
            initData();
        } else if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    protected abstract int getLayoutResID();

    protected void initView() {
    }

    protected void initData() {
    }

    protected void onVisiable() {
    }

    protected void oninVisiable() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the hidden state on every resume, so a tab added in the hidden state gets no
        // onVisiable, while a visible tab gets one each time it resumes.
        isHidden = isHidden();
        if (!isHidden) {
            onVisiable();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Kept in step with show and hide so subclasses can test the field between callbacks.
        isHidden = hidden;
        if (hidden) {
            oninVisiable();
        } else {
            onVisiable();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BaseMessage message) {
        handleMessage(message);
    }

    protected void handleMessage(BaseMessage message) {
    }

    public void startActivity(Class<?> cls) {
        // Needs the fragment attached, since mActivity is only assigned in onAttach.
        startActivity(new Intent(mActivity, cls));
    }

    public void showToast(int resId) {
        Toast.makeText(mActivity, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Analytics stand-in: the event is only logged.
     */
    public void setBaiduStat(String eventId, String label) {
        DebugLog.d("stat " + eventId + " " + label);
    }

    /**
     * True when every permission is granted.
     */
    public boolean checkSelfPermission(String... permissions) {
        return BaseHelper.checkSelfPermission(mActivity, permissions);
    }

    public void requestPermissions(int requestCode, String... permissions) {
        // Delegates to Fragment.requestPermissions(String[], int), so the result comes back to
        // this fragment's onRequestPermissionsResult.
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty results array, which Android gives when the request is cancelled, counts as a
        // refusal.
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
    public void onDestroy() {
        // Unregisters before detaching so no EventBus message reaches handleMessage while the
        // presenter is being torn down.
        EventBusHelper.unregister(this);
        if (mPersenter != null) {
            mPersenter.detachView();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
