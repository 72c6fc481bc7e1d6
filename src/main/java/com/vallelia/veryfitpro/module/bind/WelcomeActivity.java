/*
 * Runs the launch splash: the image fades from 0.8 to full opacity over one second, and when the
 * fade ends the route is chosen from stored preferences. On a first start it waits another second,
 * then shows the user agreement dialog until it is accepted, then a root warning if the device
 * looks rooted, then opens personal info setup. On later starts it either opens the home screen
 * directly or runs the root check first. Dialog choices are saved through SPUtils, and the routes
 * end by finishing this activity or by leaving a dialog open.
 */
package com.vallelia.veryfitpro.module.bind;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.id.app.comm.lib.IdoApp;
import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.LogPath;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.GlobalParas;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.module.bind.personinfo.PersonInfoActivity;
import com.vallelia.veryfitpro.module.home.MainActivity;
import com.vallelia.veryfitpro.util.DialogUtil;
import com.scottyab.rootbeer.RootBeer;

public class WelcomeActivity extends AppCompatActivity {
    /**
     * Length in milliseconds of the fade and also of the extra wait before the first-start tips.
     */
    private static final int TIME = 1000;
    @Bind(R.id.welcome_iv)
    ImageView welcomeIv;
    private Animation alphaAnimation;
    /**
     * Created with the activity on the main thread; its pending tips and root checks are cleared
     * in onDestroy.
     */
    private Handler mHandler = new Handler();
    private Dialog mAgreementDialog;
    /**
     * Mirrors the agreement checkbox; the confirm button does nothing while this is false.
     */
    private boolean isAgreePolicy = false;
    private Dialog mRootTipDialog;
    /**
     * Mirrors the root dialog's checkbox and is saved as never_show_root_tip when either button is
     * pressed.
     */
    private boolean isNoTipAgain = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting a window feature has to happen before setContentView, so it comes before the
        // layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 任务被带到前台时直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Returning here skips binding and init, so no view is bound and no fade starts in
            // this case.
            finish();
            return;
        }
        setContentView(R.layout.activity_welcome);
        // Binding must come before initData, which uses welcomeIv.
        ButterKnife.bind(this);
        initData();
        initEvent();
    }

    private void initData() {
        // The image starts nearly opaque; fillAfter keeps the final alpha once the fade ends.
        alphaAnimation = new AlphaAnimation(0.8f, 1.0f);
        alphaAnimation.setDuration(TIME);
        alphaAnimation.setFillAfter(true);
        // setAnimation only attaches the fade, which runs when the view is drawn, so the listener
        // can still be set afterwards.
        welcomeIv.setAnimation(alphaAnimation);
        initEvent();

        LogUtil.d("VeryFitProApp initData");

    }

    private void initEvent() {
        // An Animation keeps a single listener, so the second call from onCreate replaces the
        // first and jumpActivity runs once per fade.
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                welcomeIv.clearAnimation();

                jumpActivity();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void jumpActivity() {
        // In customization builds the first-start flag is forced to true, so the branch below
        // always takes the agreement path.
        if (GlobalParas.isCustomization) {
            SPUtils.put("first_start_app", true);
        }

        IdoApp.resetContextIfNull(this);

        // The flag defaults to true, so a missing preference counts as a first start.
        if ((boolean) SPUtils.get("first_start_app", true)) {
            SPUtils.put("is_set_headimg", false);
            // Waits a further 1000 ms after the fade, so the tips appear about two seconds after
            // launch.
            mHandler.postDelayed(() -> showTips(), TIME);
        } else {
            // On later starts the agreement is not checked again; only the saved root-warning
            // choice decides the route.
            boolean isLastNoTipAgain = (boolean) SPUtils.get("never_show_root_tip", false);
            if (isLastNoTipAgain) {
                LogUtil.dAndSave("直接进入首页", LogPath.SPECIAL_PATH);
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                // Posted through mHandler like the first-start tips, so a pending check is dropped
                // when onDestroy clears the handler.
                mHandler.post(() -> showRootTip());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A pending tip or root check must not run on the closed splash.
        mHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }

    /**
     * Order matters: an unaccepted agreement shows its dialog and stops here; otherwise the root
     * warning runs unless the user asked never to see it.
     */
    private void showTips() {
        if (!(boolean) SPUtils.get("agreed_user_agreement", false)) {
            createAgreementsDialog().show();
            return;
        }

        if (!(boolean) SPUtils.get("never_show_root_tip", false)) {
            showRootTip();
        } else {
            goToNextActivity();
        }
    }


    private void goToNextActivity() {
        // Example: right after the agreement on a first start, first_start_app is still true here,
        // so PersonInfoActivity opens.
        if ((boolean) SPUtils.get("first_start_app", true)) {  //如果是第一次使用则转至个人信息界面
            startActivity(new Intent(this, PersonInfoActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // The splash finishes after either start, so back does not return to it.
        finish();
    }

    private Dialog createAgreementsDialog() {
        // The dialog is built once and reused while the field is set; rightButton dismisses and
        // clears it, so a later call builds a fresh one.
        if (mAgreementDialog == null) {
            mAgreementDialog = DialogUtil.showPrivacyDialog(this,
                    new DialogUtil.IOnNoticeClickListener() {
                        @Override
                        public void onNoticeClickListener() {
                            Intent intent = new Intent(WelcomeActivity.this.getBaseContext(), WebViewActivity.class);
                            // WebViewActivity gets type 1 plus the agreement title here; the two
                            // other links below send type 2 without a title.
                            intent.putExtra("type", 1);
                            intent.putExtra("agreement_title", WelcomeActivity.this.getString(R.string.user_agreements));
                            startActivity(intent);
                        }

                        @Override
                        public void onNotice2ClickListener() {
                            Intent intent = new Intent(WelcomeActivity.this.getBaseContext(), WebViewActivity.class);
                            intent.putExtra("type", 2);
                            startActivity(intent);
                        }

                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            // The confirm button turns blue only while the box is checked and gray
                            // otherwise, the only visible cue that rightButton will act.
                            isAgreePolicy = isChecked;
                            ((Button) (mAgreementDialog.findViewById(R.id.tips_confirm_btn))).setTextColor(getResources().getColor(isChecked ? R.color.tips_blue_color : R.color.base_color_text_gray));
                        }
                    },
                    new DialogUtil.IOnclickListener() {
                        @Override
                        public void leftButton() {
                            Intent intent = new Intent(WelcomeActivity.this.getBaseContext(), WebViewActivity.class);
                            intent.putExtra("type", 2);
                            startActivity(intent);
                        }

                        @Override
                        public void rightButton() {
                            // With the box unchecked the tap is ignored and the dialog stays open.
                            if (!isAgreePolicy)
                                return;

                            // Saved before moving on, so a later showTips skips this dialog.
                            SPUtils.put("agreed_user_agreement", true);

                            if (mAgreementDialog != null) {
                                mAgreementDialog.dismiss();
                                mAgreementDialog = null;
                            }

                            // first_start_app defaults to true, so a missing flag leads to the
                            // root check; otherwise it goes on without checking root.
                            if ((boolean) SPUtils.get("first_start_app", true)) {
                                showRootTip();
                            } else {
                                goToNextActivity();
                            }
                        }
                    });
        }
        return mAgreementDialog;
    }

    private void showRootTip() {
        // A fresh RootBeer check runs each time this method is called.
        RootBeer rootBeer = new RootBeer(this);
        boolean isRooted = rootBeer.isRooted();
        if (isRooted) {
            createRootTipDialog().show();
        } else {
            goToNextActivity();
        }
    }

    private Dialog createRootTipDialog() {
        // Built once; both buttons null the field so a later call builds a new dialog.
        if (mRootTipDialog == null) {
            mRootTipDialog = DialogUtil.createRootTipDialog(this, new DialogUtil.IOnNoticeClickListener() {
                @Override
                public void onNoticeClickListener() {

                }

                @Override
                public void onNotice2ClickListener() {

                }

                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    isNoTipAgain = isChecked;
                }
            }, new DialogUtil.IOnclickListener() {
                @Override
                public void leftButton() {
                    // The left button saves the checkbox choice and closes the splash without
                    // going further; an unchecked box saves false, so the warning returns next
                    // launch.
                    mRootTipDialog = null;
                    SPUtils.put("never_show_root_tip", isNoTipAgain);
                    finish();
                }

                @Override
                public void rightButton() {
                    // The right button saves the same choice and continues past the warning.
                    mRootTipDialog = null;
                    SPUtils.put("never_show_root_tip", isNoTipAgain);
                    goToNextActivity();
                }
            });
        }
        return mRootTipDialog;
    }

}
