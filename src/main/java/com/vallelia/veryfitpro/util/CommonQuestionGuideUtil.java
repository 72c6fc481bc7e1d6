/*
 * Shows a one-time guide over an item: a highlight popup with the FAQ label placed over the item's
 * text, and a tip bubble above it, with a caller-supplied layout made visible behind them. Both
 * popups are cached in a lazily created single instance and rebuilt when a different activity
 * calls showPopWindow. Dismissing either popup dismisses the other and hides the layout.
 * dismissPopWindow closes everything and drops the activity, layout and popup references.
 */
package com.vallelia.veryfitpro.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.id.app.comm.lib.utils.SPUtils;
import com.id.app.comm.lib.utils.ScreenUtil;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.customview.ItemLableValue;

public class CommonQuestionGuideUtil {

    static CommonQuestionGuideUtil instance;

    private PopupWindow mTipsPop;
    /**
     * Measured size of the tip popup, set when it is built; its height places it above the
     * highlight.
     */
    private int tipWidth;
    private int tipHeigh;
    private PopupWindow mHighLightPop;
    /**
     * Measured size of the highlight popup; its height centers it on the item.
     */
    private int hLWidth;
    private int hLHeigh;
    Activity mActivity;
    View mLayout;

    private CommonQuestionGuideUtil() {
    }

    /**
     * Lazily created single instance. The popups it holds are built for the activity that shows
     * them; dismissPopWindow drops them with the activity and its layout.
     */
    public static CommonQuestionGuideUtil getInstance() {
        if (instance == null) {
            instance = new CommonQuestionGuideUtil();
        }
        return instance;
    }


    public void showPopWindow(Activity activity, View layout, ItemLableValue itemLableValue) {
        // The cached popups were inflated with the previous activity, so a new activity forces
        // them to be rebuilt below.
        if (mActivity != activity) {
            mTipsPop = null;
            mHighLightPop = null;
        }
        this.mActivity = activity;
        this.mLayout = layout;
        layout.setVisibility(View.VISIBLE);

        // Both popups must exist before positioning, because the heights measured while building
        // them feed the coordinates below.
        createHighLightPop();
        createTipsPop();

        int[] location = new int[2];

        View showView = itemLableValue.getTextView();
        showView.getLocationInWindow(location);
        // The screen coordinates overwrite the window coordinates from the line above, so the
        // screen position is what places the popups.
        showView.getLocationOnScreen(location);
        DebugLog.d("location====> " + location[0] + " ;" + location[1]);

        // Centers the highlight vertically on the text view: with the view at y 500, height 60 and
        // a highlight 80 tall, it goes to 500 + 30 - 40 = 490.
        mHighLightPop.showAtLocation(showView, Gravity.NO_GRAVITY, location[0], (location[1] + showView.getHeight() / 2 - hLHeigh / 2));
        // The tip sits directly above the highlight; with a tip 100 tall, the example above puts
        // it at 490 - 100 = 390.
        mTipsPop.showAtLocation(showView, Gravity.NO_GRAVITY, location[0], (location[1] + showView.getHeight() / 2 - hLHeigh / 2) - tipHeigh);

        // Records that the guide was shown by storing false under this key.
        SPUtils.put("isFirstInMyselfFragment", false);
    }

    private void createTipsPop() {
        if (mTipsPop == null) {
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.popuwindow_tips, null, false);
            TextView textView = (TextView) inflate.findViewById(R.id.textView);
            textView.setText(R.string.faq_tips);
            // Caps the tip text at three quarters of the screen width, so long text wraps before
            // it is measured.
            textView.setMaxWidth(ScreenUtil.getScreenMetrics(mActivity).x * 3 / 4);
            textView.setBackground(mActivity.getResources().getDrawable(R.drawable.pop_bg_down));
            // Measures with at most 1000 pixels each way, so the popup can be created at its
            // content's size before it is ever laid out on screen.
            inflate.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
            tipHeigh = inflate.getMeasuredHeight();
            tipWidth = inflate.getMeasuredWidth();
            mTipsPop = new PopupWindow(inflate, tipWidth, tipHeigh, true);
            // Transparent background, so only the inflated layout is visible.
            mTipsPop.setBackgroundDrawable(new ColorDrawable(0));
            mTipsPop.setOutsideTouchable(true);
            mTipsPop.setTouchable(true);
            // Closing the tip also closes the highlight and hides the layout; the isShowing checks
            // mean each listener calls dismiss on the other popup only while that popup is still
            // open.
            mTipsPop.setOnDismissListener(() -> {
                if (mHighLightPop != null && mHighLightPop.isShowing()) {
                    mHighLightPop.dismiss();
                }
                if (mLayout != null && mLayout.isShown()) {
                    mLayout.setVisibility(View.GONE);
                }
            });
            // Tapping the tip closes it, and the listener above then closes the highlight as well.
            inflate.setOnClickListener(v -> {
                mTipsPop.dismiss();
            });
        }
    }

    private void createHighLightPop() {
        if (mHighLightPop == null) {
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.popuwindow_high_light, null, false);
            TextView tvStr = (TextView) inflate.findViewById(R.id.tv_str);
            tvStr.setText(R.string.mine_faq);
            tvStr.setBackground(mActivity.getResources().getDrawable(R.drawable.dialog_bg));
            inflate.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
            hLHeigh = inflate.getMeasuredHeight();
            hLWidth = inflate.getMeasuredWidth();
            mHighLightPop = new PopupWindow(inflate, hLWidth, hLHeigh, true);
            mHighLightPop.setBackgroundDrawable(new ColorDrawable(0));
            mHighLightPop.setOutsideTouchable(true);
            mHighLightPop.setTouchable(true);
            // Mirrors the tip's listener, so closing either popup ends the whole guide.
            mHighLightPop.setOnDismissListener(() -> {
                if (mTipsPop != null && mTipsPop.isShowing()) {
                    mTipsPop.dismiss();
                }
                if (mLayout != null && mLayout.isShown()) {
                    mLayout.setVisibility(View.GONE);
                }
            });
            inflate.setOnClickListener(v -> {
                mHighLightPop.dismiss();
            });
        }
    }

    /**
     * Closes whatever is showing and clears all references, so the next showPopWindow rebuilds the
     * popups and the single instance no longer holds the activity or layout.
     */
    public void dismissPopWindow() {
        if (mTipsPop != null && mTipsPop.isShowing()) {
            mTipsPop.dismiss();
        }
        if (mHighLightPop != null && mHighLightPop.isShowing()) {
            mHighLightPop.dismiss();
        }
        if (mLayout != null && mLayout.isShown()) {
            mLayout.setVisibility(View.GONE);
        }
        mTipsPop = null;
        mHighLightPop = null;
        mActivity = null;
        mLayout = null;
    }
}
