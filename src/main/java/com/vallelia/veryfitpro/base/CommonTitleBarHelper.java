/*
 * Drives one activity's title bar through CommonTitleBarUtil. Each setter returns this, so a
 * screen can chain initLayout, setTitle and the click setters. setRightAnimation stores the
 * rightAnimation flag, and startRightAnimation checks it before spinning the right area.
 */
package com.vallelia.veryfitpro.base;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.module.bind.helper.CommonTitleBarUtil;

/**
 * The base activity's title bar (commonTitleBarHelper): back arrow, title, optional right
 * save button. The bar is made on first use.
 */
public class CommonTitleBarHelper {
    private final Activity activity;
    /**
     * False until setRightAnimation is called with animate true; while false, startRightAnimation
     * returns at once.
     */
    private boolean rightAnimation;

    public CommonTitleBarHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 1: the bar has the right button; otherwise only back and title.
     */
    public CommonTitleBarHelper initLayout(int type) {
        LinearLayout right = CommonTitleBarUtil.getTitleLayoutRight(activity);
        if (type == 1) {
            // No listener yet; setRightOnClick or setRightAnimation supplies one later.
            CommonTitleBarUtil.setRightText(activity, activity.getString(R.string.title_right_save), null);
            right.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the right area's space in the layout.
            right.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    public CommonTitleBarHelper setTitle(int resId) {
        LinearLayout left = CommonTitleBarUtil.getTitleLayoutLeft(activity);
        // The back arrow is added only when the left area is empty, so repeated setTitle calls
        // don't stack arrows.
        if (left.getChildCount() == 0) {
            CommonTitleBarUtil.setLeft(activity, 0, null);
        }
        CommonTitleBarUtil.setMidText(activity, activity.getString(resId));
        return this;
    }

    public CommonTitleBarHelper setLeftOnClick(View.OnClickListener listener) {
        // The listener goes on the whole left layout, not only the arrow.
        CommonTitleBarUtil.getTitleLayoutLeft(activity).setOnClickListener(listener);
        return this;
    }

    public CommonTitleBarHelper setRightOnClick(View.OnClickListener listener) {
        // Rewrites the save text along with the listener and makes the area visible, even after
        // initLayout hid it.
        CommonTitleBarUtil.setRightText(activity, activity.getString(R.string.title_right_save), listener);
        CommonTitleBarUtil.getTitleLayoutRight(activity).setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * The right save button calls listener; with animate, startRightAnimation turns it.
     */
    public CommonTitleBarHelper setRightAnimation(View.OnClickListener listener, boolean showRight, boolean animate) {
        CommonTitleBarUtil.setRightText(activity, activity.getString(R.string.title_right_save), listener);
        CommonTitleBarUtil.getTitleLayoutRight(activity).setVisibility(showRight ? View.VISIBLE : View.INVISIBLE);
        rightAnimation = animate;
        return this;
    }

    public void startRightAnimation() {
        if (!rightAnimation) {
            return;
        }
        // Pivots at half the view's own width and height, so it turns once about its centre for
        // 500 ms on each call, with no repeat.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(500);
        CommonTitleBarUtil.getTitleLayoutRight(activity).startAnimation(rotate);
    }

    /**
     * Uses the activity passed in, not the one the helper was built with.
     */
    public View getTitleLayoutAll(Activity activity) {
        return CommonTitleBarUtil.getTitleLayoutAll(activity);
    }
}
