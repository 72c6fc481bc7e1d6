/*
 * Shows a three-page image guide with a dot indicator and a use-now label that appears only on the
 * last page. Tapping the label goes on to the home screen or device scanning if the user agreement
 * is already accepted, and otherwise shows the agreement dialog, whose confirm button acts only
 * once its checkbox is ticked. Opening the screen with the agreed_user_agreement extra set to true
 * jumps to the last page and shows that dialog at once. Permission state, the use-now tap and the
 * agreement links and choice are reported through setBaiduStat with codes A1 to A6.
 */
package com.vallelia.veryfitpro.module.bind;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.module.bind.adapter.ViewPagerAdapter;
import com.vallelia.veryfitpro.module.home.MainActivity;
import com.vallelia.veryfitpro.util.DebugLog;
import com.vallelia.veryfitpro.util.DialogUtil;

import java.util.ArrayList;

/**
 * 欢迎页
 */
public class WelcomeGuideActivity extends BaseActivity {
    public int num = 0;

    @Bind(R.id.view_pager)
    ViewPager viewPager;

    @Bind(R.id.ll_dots)
    LinearLayout llDots;

    @Bind(R.id.tv_use_now)
    TextView tvUseNow;

    private ViewPagerAdapter viewPagerAdapter;

    /**
     * Index of the page whose dot is disabled; it starts at 0 in initBottomDot and moves in
     * setCursonDotState.
     */
    private int currentIndex;

    /**
     * Guide images in page order; the page count, the number of dots read and the last-page index
     * all come from this length of 3.
     */
    private static final int[] pics = {
            R.drawable.smsh1,
            R.drawable.smsh2,
            R.drawable.smsh3};
    private ArrayList<View> views;

    /**
     * One dot per page, taken from the existing children of llDots.
     */
    private ImageView[] points;
    private Activity activity;
    private Dialog mDialog;
    private boolean isAgreePolicy = false;
    private Resources mResources;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_welcome_guide;
    }

    @Override
    protected void setNavigationBar() {
        // Makes the window full screen in place of navigation bar setup.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initData() {
        activity = this;
        mResources = getResources();
        views = new ArrayList<View>();
        viewPagerAdapter = new ViewPagerAdapter(views);

        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < pics.length; i++) {
            ImageView iv = new ImageView(this);
            // FIT_XY stretches each image to fill its page without keeping the aspect ratio.
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageResource(pics[i]);
            views.add(iv);
        }

        viewPager.setAdapter(viewPagerAdapter);

        initBottomDot();

        checkPermission();

        // The page listener is only attached later in initEvent, so this jump fires no callback
        // and the dot and label are updated by hand.
        if (getIntent().getBooleanExtra("agreed_user_agreement", false)) {
            // Example: with three pictures this selects index 2.
            viewPager.setCurrentItem(pics.length - 1);
            setCursonDotState(pics.length - 1);
            tvUseNow.setVisibility(View.VISIBLE);
            createDialog().show();
        }

        initEvent();
    }

    private void checkPermission() {
        // The result only picks the statistics code: A2 when denied, A1 when granted.
        boolean hasPermission = checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION");
        if(!hasPermission){
            setBaiduStat("A2", "相册权限拒绝");
        }else{
            setBaiduStat("A1", "相册权限允许");
        }
    }

    public void initEvent() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public int position;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int index) {
                // Stored only for the drag handler below.
                position = index;
                setCursonDotState(index);

                // Example: index 2 of three pages shows the use-now label; moving to another page
                // hides it again.
                if (index == pics.length - 1) {
                    tvUseNow.setVisibility(View.VISIBLE);
                } else {
                    tvUseNow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int scrollState) {
                switch (scrollState) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int lastPosition = position;
                            }

                        }, 150);
                        break;
                    default:
                        break;
                }
            }
        });

        tvUseNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A3 is reported after showTips, whether that opened the dialog or started the
                // next screen.
                showTips();
                setBaiduStat("A3", "立即使用");
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.d("onActivityResult====> requestCode = "+requestCode+" ;code = "+resultCode+" ;data = "+(data != null ? data.getData() : null));
    }

    private void initBottomDot() {
        points = new ImageView[pics.length];
        int size = pics.length;
        for (int i = 0; i < size; i++) {
            // Assumes llDots holds at least pics.length ImageView children in page order; with
            // fewer, getChildAt returns null and the next line throws.
            points[i] = (ImageView) llDots.getChildAt(i);
            // A disabled dot marks the current page; all start enabled and dot 0 is disabled
            // below.
            points[i].setEnabled(true);
            points[i].setTag(i);
        }

        currentIndex = 0;
        points[currentIndex].setEnabled(false);
    }

    private void showTips() {
        if ((boolean) SPUtils.get("agreed_user_agreement", false)) {
            goToNextActivity();
        } else {
            createDialog().show();
        }
    }

    private void setCursonDotState(int position) {
        // Out-of-range or unchanged positions are ignored, so selecting the same page again leaves
        // the dots alone.
        if (position < 0 || position > pics.length - 1 || currentIndex == position) {
            return;
        }
        // Example: moving from page 0 to 2 disables dot 2, re-enables dot 0 and sets currentIndex
        // to 2.
        points[position].setEnabled(false);
        points[currentIndex].setEnabled(true);
        currentIndex = position;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from outliving the activity.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }


    private Dialog createDialog() {
        // Built lazily and kept for reuse until the activity is destroyed.
        if (mDialog == null) {
            mDialog = DialogUtil.showPrivacyDialog(activity,
                    new DialogUtil.IOnNoticeClickListener() {
                        @Override
                        public void onNoticeClickListener() {
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("agreement_title", getString(R.string.user_agreements));
                            startActivity(intent);
                            setBaiduStat("A4", "相关用户协议");
                        }

                        @Override
                        public void onNotice2ClickListener() {
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("type", 2);
                            startActivity(intent);
                            setBaiduStat("A5", "隐私政策");
                        }

                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            // The confirm text is blue while checked and gray otherwise, the only
                            // cue that rightButton will act.
                            isAgreePolicy = isChecked;
                            ((Button) (mDialog.findViewById(R.id.tips_confirm_btn))).setTextColor(getResources().getColor(isChecked ? R.color.tips_blue_color : R.color.base_color_text_gray));
                        }
                    },
                    new DialogUtil.IOnclickListener() {
                        @Override
                        public void leftButton() {
                            // The left button opens the same type 2 page as the second link and
                            // also reports A5.
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("type", 2);
                            startActivity(intent);
                            setBaiduStat("A5", "隐私政策");
                        }

                        @Override
                        public void rightButton() {
                            // With the box unticked, taps are ignored and the dialog stays open.
                            if (!isAgreePolicy)
                                return;

                            // goToNextActivity finishes the activity, but the flag write and A6
                            // report below still run in this callback.
                            goToNextActivity();

                            SPUtils.put("agreed_user_agreement", true);
                            setBaiduStat("A6", "同意");
                        }
                    });
        }
        return mDialog;
    }

    private void goToNextActivity() {
        // first_start_app defaults to true, so a missing flag sends the user to
        // ScanDeviceActivity; only a stored false opens MainActivity.
        if (!(boolean) SPUtils.get("first_start_app", true)) {
            startActivity(new Intent(activity, MainActivity.class));
        } else {
            startActivity(new Intent(activity, ScanDeviceActivity.class));
        }

        // The guide finishes after either start, so back does not return to it.
        activity.finish();
    }
}
