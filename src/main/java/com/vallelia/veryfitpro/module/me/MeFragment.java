/*
 * Runs the "me" tab: the user name and avatar, a backup row, and entries that open personal info,
 * targets, settings, FAQ, agreement, privacy, third-party, authority and manual screens. Every
 * clickable id goes to onClick, which starts a screen, asks the presenter for a backup, or shows a
 * dialog. The presenter answers through getUserInfo and backUpSuccess. Each time the tab becomes
 * visible it sets whether the backup row shows, asks for the user again, and may offer a backup
 * after a fresh login. Tapping the avatar opens a full-screen popup of it that follows drags and
 * closes on release or Back.
 */
package com.vallelia.veryfitpro.module.me;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.NetUtils;
import com.id.app.comm.lib.utils.SPUtils;
import com.id.app.comm.lib.utils.ScreenUtil;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.GlobalParas;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseFragment;
import com.vallelia.veryfitpro.base.BaseMessage;
import com.vallelia.veryfitpro.common.bean.UserBean;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.common.ble.DeviceSynchPresenter;
import com.vallelia.veryfitpro.common.dialog.CommonDialog;
import com.vallelia.veryfitpro.common.location.LocationMessage;
import com.vallelia.veryfitpro.customview.CircleImageView;
import com.vallelia.veryfitpro.customview.ItemLableValue;
import com.vallelia.veryfitpro.data.CacheHelper;
import com.vallelia.veryfitpro.data.sp.ProSpDataManager;
import com.vallelia.veryfitpro.module.bind.WebViewActivity;
import com.vallelia.veryfitpro.module.home.MainActivity;
import com.vallelia.veryfitpro.util.CommonQuestionGuideUtil;
import com.vallelia.veryfitpro.util.DebugLog;
import com.vallelia.veryfitpro.util.DialogUtil;

import org.greenrobot.eventbus.EventBus;

public class MeFragment extends BaseFragment<MineInfoMainPresenter> implements IUserInfoMainView {

    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.il_sys_systems)
    ItemLableValue sysSettingItem;
    @Bind(R.id.il_faq)
    ItemLableValue faqItem;
    @Bind(R.id.mine_header)
    CircleImageView headerImg;
    @Bind(R.id.rlBackUp)
    ItemLableValue rlBackUp;
    @Bind(R.id.item_third_party)
    ItemLableValue mItemThirdParty;
    @Bind(R.id.authority_management)
    ItemLableValue mAuthorityManagement;

    /**
     * Null whenever no avatar popup exists; initPopuptWindow creates it, and the release and Back
     * handlers set it back to null.
     */
    PopupWindow popupWindow;
    /**
     * Found in the host activity by initData and later used as the anchor for the FAQ guide popup.
     */
    private View mMainLayout;
    /**
     * Both drawables are loaded once, on the first onResume that sees a new app version, and
     * reused after that.
     */
    Drawable drawableLeft = null;
    Drawable drawableRight = null;


    /**
     * Given to the backup prompt dialog. Unlike the backup row, it calls the presenter without
     * checking the network first.
     */
    View.OnClickListener backUpClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPersenter.backUp();
        }
    };

    /**
     * Built on the first "disagree" tap and reused on later taps.
     */
    private Dialog mDisagreeDialog;


    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_me;
    }


    @Override
    public void initData() {
        // Clears all four compound drawables from the row's value text.
        rlBackUp.getValueView().setCompoundDrawables(null, null, null, null);
        mMainLayout = mActivity.findViewById(R.id.layout_home);
        // An empty value leaves the row's value as the layout set it; otherwise it shows the last
        // backup time.
        String uploadTime = (String) SPUtils.get("uploadTime", "");
        if (!TextUtils.isEmpty(uploadTime)) {
            rlBackUp.setValue(String.format(getString(R.string.last_backup_date), uploadTime));
        }
    }

    /**
     * 登陆后是否需要备份
     *  显示备份对话框逻辑：
     *  1 自动登陆不需要显示
     *  2 dataUrl为空、不是注销账号且本地有该用户的记录
     *  3 上次上传的url和现在的dataUrl不一样
     */
    private void isShowDataBackUpDialog() {
        // Runs only while the show-backup flag is set and the login was not automatic; each branch
        // that shows the dialog clears the flag, so one login prompts at most once.
        if (CacheHelper.getInstance().isLoginShowBackUp() && !CacheHelper.getInstance().isAutoLogin()) {

            String lastUrl = (String) SPUtils.get("LAST_UPLOAD_URL", "");
            String dataUrl = ProSpDataManager.getCurrentUserBean().dataUrl;

            String spDbUrl = (String) SPUtils.get("ABCLOUD_DB_URL", "");

            UserBean userBean = MineInfoHelper.getCurrentUserBean();
            // The stored user id is used below as a preference key; a non-empty value under that
            // key counts as local records for this user.
            String oss_db_url = (String) SPUtils.get("userId", "");

            // Account status 2 is excluded from this case, and return keeps the URL check below
            // from showing the dialog a second time.
            if (TextUtils.isEmpty(dataUrl) && userBean != null && userBean.accountStatus !=2 && !TextUtils.isEmpty((String)SPUtils.get(oss_db_url, ""))) {
                DialogUtil.showBackUp(getActivity(), backUpClick);
                CacheHelper.getInstance().setLoginShowBackUp(false);
                return;
            }

            // lastUrl defaults to "", so with dataUrl "abc" and no upload stored, "".equals("abc")
            // is false and the prompt shows. A null dataUrl also fails the comparison. When the
            // URLs match, the flag stays set and the check runs again on the next visible call.
            if (!lastUrl.equals(dataUrl)) {
                DialogUtil.showBackUp(getActivity(), backUpClick);
                CacheHelper.getInstance().setLoginShowBackUp(false);
            }
        }
    }

    @Override
    protected void onVisiable() {
        DebugLog.d("MeFragment onVisible = " + isVisible());
        // When a bound device does not support login, the backup row is hidden whatever the login
        // state; otherwise it shows only while logged in.
        if (BleSdkWrapper.isBind() && !BleSdkWrapper.getSupportFunctionInfo().logIn) {
            rlBackUp.setVisibility(View.GONE);
        } else {
            if (CacheHelper.getInstance().isLogin()) {
                rlBackUp.setVisibility(View.VISIBLE);
            } else {
                rlBackUp.setVisibility(View.GONE);
            }
        }


        // The reply comes back through getUserInfo, which fills the name and avatar.
        mPersenter.getUserBean();
        isShowDataBackUpDialog();
    }

    @Override
    public void oninVisiable() {
        super.oninVisiable();
        DebugLog.d("MeFragment onVisible = " + isVisible());
        // Closes the FAQ guide popup so it does not stay over other tabs.
        CommonQuestionGuideUtil.getInstance().dismissPopWindow();
    }

    @OnClick({R.id.authority_management, R.id.device_manual, R.id.il_target_setting, R.id.il_person_info,
            R.id.il_sys_systems, R.id.il_faq, R.id.mine_header, R.id.rlBackUp, R.id.user_agreements, R.id.privacy_policy,
            R.id.privacy_disagree, R.id.item_third_party
    })
    public void onClick(View view) {
        // Read once per click and used only by the third-party and device-manual cases; the
        // default true treats network authority as granted when nothing is stored.
        boolean isAuthorityEnabled = (boolean) SPUtils.get("is_net_authority", true);
        switch (view.getId()) {
            case R.id.il_person_info:
                //个人信息
                jumpAcitvity(MineInfoActivity.class);
                break;
            case R.id.il_target_setting:
                //每日目标
                jumpAcitvity(MeTargetSettingActivity.class);
                break;
            case R.id.il_sys_systems:
                //系统设置
                jumpAcitvity(SysSettingsActivity.class);
                break;
            case R.id.il_faq:
                //常见问题
                Intent faqIntent = new Intent(getActivity(), WebViewActivity.class);
                // The "type" extra picks the page WebViewActivity loads; this fragment passes 1
                // for agreements, 2 for privacy, 4 for FAQ and 5 for the manual.
                faqIntent.putExtra("type", 4);
                startActivity(faqIntent);
                break;
            case R.id.mine_header: {
                //头像
                showPopupWindow();
                // showPopupWindow either dismisses an existing popup or builds a new one; in both
                // cases popupWindow is non-null here, so the avatar is shown full screen, anchored
                // to headerCenter.
                View parent = mRootView.findViewById(R.id.headerCenter);
                popupWindow.showAtLocation(parent, Gravity.FILL, 0, 0);
            }
            break;
            case R.id.rlBackUp:
                // The backup is started only while a network connection exists; otherwise a toast
                // explains why nothing happened.
                if (NetUtils.isConnected()) {
                    mPersenter.backUp();
                } else {
                    showToast(R.string.no_network_tips);
                }
                break;
            case R.id.user_agreements: {//用户协议
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("agreement_title", getString(R.string.user_agreements));
                startActivity(intent);
                // setBaiduStat records this visit under key Q19.
                setBaiduStat("Q19", "用户协议");
                break;
            }
            case R.id.privacy_policy: {//隐私政策
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            }
            case R.id.privacy_disagree: {
                if (mDisagreeDialog == null) {
                    mDisagreeDialog = new CommonDialog.Builder(mActivity).setCancelable(false)
                            .setMessage(R.string.disagree_content).setMessageTextColor(R.color.font_color_353B42)
                            .setLeftTextColor(R.color.tips_blue_color).setRightTextColor(R.color.tips_blue_color)
                            .setLeftButton(R.string.cancel, (dialog, which) -> mDisagreeDialog.dismiss())
                            .setRightButton(R.string.dialog_sure, (dialog, which) -> {
                                // The right button clears the agreement flag, then posts
                                // "reset_app_success" on EventBus 500 ms later through
                                // tvUserName's handler.
                                SPUtils.put("agreed_user_agreement", false);
                                tvUserName.postDelayed(() -> EventBus.getDefault().post("reset_app_success"), 500);
                            }).create();
                }
                mDisagreeDialog.show();
                break;
            }
            case R.id.item_third_party:
                // Without network authority, the host MainActivity shows its authority dialog
                // instead; the null check covers a fragment no longer attached.
                if (isAuthorityEnabled) {
                    startActivity(new Intent(getActivity(), ThirdPartyActivity.class));
                } else {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    if (mainActivity != null) {
                        mainActivity.showAuthorityDialog(getString(R.string.dialog_authority_message, getString(R.string.device_authority), getString(R.string.device_net)));
                    }
                }
                break;
            case R.id.authority_management:
                startActivity(new Intent(getActivity(), AuthorityManageActivity.class));
                break;
            case R.id.device_manual:
                if (isAuthorityEnabled) {
                    Intent intent = new Intent(mActivity, WebViewActivity.class);
                    intent.putExtra("type", 5);
                    startActivity(intent);

                } else {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    if (mainActivity != null) {
                        mainActivity.showAuthorityDialog(getString(R.string.dialog_authority_message, getString(R.string.device_authority), getString(R.string.device_net)));
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * 个人信息，每日目标，系统设置 跳转
     *
     * @param jumpCls
     */
    private void jumpAcitvity(Class jumpCls) {
        // A detached fragment has no activity to build the Intent from, so the call is ignored.
        if (getActivity() == null) {
            return;
        }
        // Navigation is blocked while device data is syncing, and a toast says so.
        if (DeviceSynchPresenter.getInstance().isSynchDataIng()) {
            showToast(R.string.in_syncing);
        } else {
            Intent mIntent = new Intent(getActivity(), jumpCls);
            startActivity(mIntent);
        }
    }


    @Override
    protected void handleMessage(BaseMessage message) {
        switch (message.getType()) {
            // Both login events make the name and backup row visible and reload the user, since
            // they may have been hidden while logged out.
            case Constants.MESSAGE_TYPE.EVENT_TYPE_USER_LOGIN_SUCCESS:
            case Constants.MESSAGE_TYPE.EVENT_TYPE_USER_FACE_BOOK_LOGIN_SUCCESS:
                tvUserName.setVisibility(View.VISIBLE);
                rlBackUp.setVisibility(View.VISIBLE);
                mPersenter.getUserBean();
                break;
            case Constants.MESSAGE_TYPE.EVENT_TYPE_USER_INFO_HEADER_COMPLETE:
                mPersenter.getUserBean();
                break;
            case Constants.MESSAGE_TYPE.EVENT_TYPE_LOCATION_CHANGE:
                // The location is only logged; the case has no break and falls through to default,
                // which does nothing.
                LocationMessage locationMessage = (LocationMessage) message;
                LogUtil.d(locationMessage);
            default:
                break;
        }
    }

    @Override
    public void getUserInfo(UserVO vo) {
        tvUserName.setText(vo.userBean.username);
        // Cached so the full-screen avatar popup can show the same bitmap.
        headerBitmap = vo.headerBitmap;
        headerImg.setImageBitmap(vo.headerBitmap);

    }


    @Override
    public void backUpSuccess(String date) {
        // A null date means the backup failed, so the stored time stays as it was.
        if (date == null) {
            showToast(R.string.fresh_failed);
        } else {
            showToast(R.string.upload_data_success);
            rlBackUp.setValue(String.format(getString(R.string.last_backup_date), date));
        }
    }

    @Override
    public void clearDataSuccess() {

    }

    private float baseValue;
    /**
     * dx and dy hold the last per-move scroll step in pixels.
     */
    private int dx;
    private int dy;
    /**
     * The image's position at the most recent down or move event; on release the image is scrolled
     * to it.
     */
    private float headerX;
    private float headerY;
    /**
     * The previous touch point; each move event replaces it, so every delta is measured from the
     * last event.
     */
    private float downX = 0;
    private float downY = 0;
    private float moveX = 0;
    private float moveY = 0;
    private Bitmap headerBitmap;

    /**
     * popupWindow
     */
    private void showPopupWindow() {
        // A second avatar tap closes the open popup instead of building another.
        if (popupWindow != null) {
            popupWindow.dismiss();
            return;
        }
        initPopuptWindow();
    }

    private void initPopuptWindow() {

        // Inflated without a parent because the PopupWindow becomes its container.
        View popupView = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_mine_header, null);

        // The content view must take focus for its key listener to receive Back.
        popupView.setFocusable(true); // 这个很重要
        popupView.setFocusableInTouchMode(true);


        ImageView iv_mine_header = popupView.findViewById(R.id.mine_header_iv);
        iv_mine_header.setImageBitmap(headerBitmap);

        // The popup is sized to the whole screen, so any touch anywhere lands on popupView.
        popupWindow = new PopupWindow(popupView, ScreenUtil.getScreenWidth(getContext()), ScreenUtil.getScreenHeight(getContext()));

        popupWindow.setFocusable(true); // 这个很重要
        popupWindow.setAnimationStyle(R.style.AnimationFade);
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches are consumed but ignored while no popup is showing.
                if (popupWindow != null && popupWindow.isShowing()) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            headerX = iv_mine_header.getX();
                            headerY = iv_mine_header.getY();
                            downX = event.getX();
                            downY = event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            headerX = iv_mine_header.getX();
                            headerY = iv_mine_header.getY();
                            moveX = event.getX();
                            moveY = event.getY();
                            // scrollBy shifts content opposite to its argument, so the delta is
                            // previous minus current: a finger moving from x=100 to x=130 gives
                            // dx=-30 and moves the image 30 pixels right, along with the finger.
                            dx = (int) (downX - moveX);
                            dy = (int) (downY - moveY);

                            // Moving the baseline makes the next delta relative to this event, not
                            // to the first touch.
                            downX = moveX;
                            downY = moveY;
                            iv_mine_header.scrollBy(dx, dy);
                            break;
                        case MotionEvent.ACTION_UP:
                            // Release scrolls the image to the last recorded position, closes the
                            // popup and clears the field, so the next avatar tap builds a fresh
                            // popup.
                            iv_mine_header.scrollTo((int) headerX, (int) headerY);
                            popupWindow.dismiss();
                            popupWindow = null;
                            break;
                    }
                }
                // Returning true keeps every touch on this view, which is needed to receive the
                // move and up events.
                return true;
            }
        });

        popupView.setOnKeyListener(new View.OnKeyListener() { // 返回键关闭pop

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back closes the popup and clears the field; other keys are left to normal
                // handling.
                if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();// 关闭Pop
                    popupWindow = null;
                    return true;
                }

                return false;
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // With a new app version, the settings row's value gets a red dot on the left and an arrow
        // on the right.
        if (GlobalParas.has_new_version_app) {
            if (drawableLeft == null) {
                drawableLeft = getActivity().getResources().getDrawable(R.drawable.dot_red);
                // setCompoundDrawables draws with each drawable's own bounds, so they are set to
                // its minimum size before use.
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            }
            if (drawableRight == null) {
                drawableRight = getActivity().getResources().getDrawable(R.drawable.v_right_s);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            }
            TextView value = sysSettingItem.findViewById(R.id.value);
            value.setCompoundDrawables(drawableLeft, null, drawableRight, null);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The FAQ guide is offered only when the build is not customized.
        if (!GlobalParas.isCustomization) {
            faqItem.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (isVisible()) {
                        // Defaults to true, so the guide shows until the stored flag becomes
                        // false.
                        boolean isFirstInMyselfFragment = (Boolean) SPUtils.get("isFirstInMyselfFragment", true);
                        if (isFirstInMyselfFragment) {
                            CommonQuestionGuideUtil.getInstance().showPopWindow(mActivity, mMainLayout, faqItem);
                        }
                    }
                    // The listener removes itself after the first layout pass, so the check runs
                    // once per onActivityCreated, even when the fragment was not visible.
                    faqItem.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }
}
