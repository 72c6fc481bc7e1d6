/*
 * Builds and positions two popups over an activity, a tips popup and a highlight popup, each sized
 * to its content. Each init method inflates and measures its layout once and keeps the measured
 * size. The matching show method later uses that size to place the popup relative to a point, and
 * show methods do nothing until init has run. Tapping a popup's content, or outside it, dismisses
 * it and fires the listener given to init.
 */
package com.vallelia.veryfitpro.module.bind;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.id.app.comm.lib.utils.ScreenUtil;
import com.vallelia.veryfitpro.R;

public class PopupWindowHelper {
    private PopupWindow mTipsPop;
    private PopupWindow mHighLightPop;

    /**
     * Measured size of the highlight popup, set by initHighLightPop and used to centre it.
     */
    int hLwidth;
    int hLheigh;
    /**
     * Measured width of the tips popup, used to place it left of the requested x.
     */
    int tipWidth;
    int tipHeigh;

    public void showAtLocationTipsPop(View view, int x, int y) {
        if (mTipsPop == null) {
            return;
        }
        if (view == null) {
            return;
        }
        // Shifts left by the popup width so its right edge sits at x; e.g. x=900 with a 300 px
        // wide popup puts its left edge at 600 and its top at y.
        mTipsPop.showAtLocation(view, Gravity.NO_GRAVITY, x - tipWidth, y);
    }

    /**
     * True while either popup is visible.
     */
    public boolean isShowPop() {
        if (mHighLightPop != null && mHighLightPop.isShowing()) {
            return true;
        }
        if (mTipsPop != null && mTipsPop.isShowing()) {
            return true;
        }
        return false;
    }

    public void dismissTipsPop() {
        dismiss(mTipsPop);
    }

    public void dismissHighLightPop() {
        dismiss(mHighLightPop);
    }

    public void dismiss(PopupWindow popupWindow) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void showAtLocationHighLightPop(View view, int x, int y) {
        if (mHighLightPop == null) {
            return;
        }
        if (view == null) {
            return;
        }
        // Centres the popup on (x, y): a 200x100 popup at (500, 400) is placed with its top-left
        // at (400, 350).
        mHighLightPop.showAtLocation(view, Gravity.NO_GRAVITY, x - hLwidth / 2, y - hLheigh / 2);
    }

    /**
     * Creates the tips popup once; later calls keep the first popup and its listener.
     */
    public void initTipsPop(Activity context, PopupWindow.OnDismissListener onDismissListener) {
        if (mTipsPop == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.popuwindow_tips, null, false);
            TextView rtlTv = view.findViewById(R.id.textView);
            // Caps the text at three quarters of the screen width so it wraps before measuring.
            rtlTv.setMaxWidth(ScreenUtil.getScreenMetrics(context).x * 3 / 4);
            // AT_MOST 1000 lets the layout take its content size, capped at 1000 px each way, so
            // the popup can be built at exactly that size.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);

            int heightSpec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
            view.measure(widthSpec, heightSpec);
            tipWidth = view.getMeasuredWidth();
            tipHeigh = view.getMeasuredHeight();
            // Focusable popup; with the transparent background and outside touches enabled, a tap
            // outside closes it.
            mTipsPop = new PopupWindow(view, tipWidth, tipHeigh, true);
            mTipsPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mTipsPop.setOutsideTouchable(true);
            mTipsPop.setTouchable(true);
            mTipsPop.setOnDismissListener(onDismissListener);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTipsPop.dismiss();
                }
            });
        }
    }

    /**
     * Same one-time build as initTipsPop but without the text width cap; the measured size drives
     * the centring in showAtLocationHighLightPop.
     */
    public void initHighLightPop(Activity context, PopupWindow.OnDismissListener onDismissListener) {
        if (mHighLightPop == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.popuwindow_high_light, null, false);
            int widthSpec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
            view.measure(widthSpec, heightSpec);
            hLwidth = view.getMeasuredWidth();
            hLheigh = view.getMeasuredHeight();
            mHighLightPop = new PopupWindow(view, hLwidth, hLheigh, true);
            mHighLightPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mHighLightPop.setOutsideTouchable(true);
            mHighLightPop.setTouchable(true);
            mHighLightPop.setOnDismissListener(onDismissListener);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHighLightPop.dismiss();
                }
            });
        }
    }
}
