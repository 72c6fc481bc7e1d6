/*
 * Picks which of three menu groups is shown and fades that group's children in or out with alpha
 * animations. It tracks whether the menu is open and whether a fade is still running. setTimeLine
 * and setSupportBloodBressure must be called before setViewgroup, because it reads both flags
 * once. Until setViewgroup runs, the fade and clear calls do nothing. Callers can also get a
 * rotation that turns a view about its centre.
 */
package com.vallelia.veryfitpro.module.home;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

/**
 * The run tab's menu: the entries of the group the band supports (run, blood pressure, or weight
 * only) fade in on open and out on close.
 */
public class MainArcMenu {
    public boolean isShown;
    private boolean isAnimating;
    private boolean isSupportBloodPressure;
    private boolean isTimeLine = true;
    private ViewGroup menuGroup;
    /**
     * Runs on the main looper, so the flag reset after a fade happens on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void init(Activity activity) {
        isShown = false;
        isAnimating = false;
    }

    public boolean isShown() {
        return isShown;
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    public void setSupportBloodBressure(boolean isSupport) {
        isSupportBloodPressure = isSupport;
    }

    public void setTimeLine(boolean isTimeLine) {
        this.isTimeLine = isTimeLine;
    }

    /**
     * Picks the group the menu opens: without time line only the weight entry, else the blood
     * pressure group when supported, else the run group.
     */
    public void setViewgroup(RelativeLayout bloodGroup, RelativeLayout runGroup, RelativeLayout onlyWeightGroup) {
        menuGroup = !isTimeLine ? onlyWeightGroup : isSupportBloodPressure ? bloodGroup : runGroup;
        // Exactly one of the three groups ends up visible; the other two are GONE and take no
        // space.
        bloodGroup.setVisibility(menuGroup == bloodGroup ? View.VISIBLE : View.GONE);
        runGroup.setVisibility(menuGroup == runGroup ? View.VISIBLE : View.GONE);
        onlyWeightGroup.setVisibility(menuGroup == onlyWeightGroup ? View.VISIBLE : View.GONE);
    }

    public void openMenuAnimation(int duration) {
        animateEntries(0f, 1f, duration);
        // The open flag flips at once, while the fade is still running; isAnimating tells callers
        // whether the fade has finished.
        isShown = true;
    }

    public void closeMenuAnimation(int duration) {
        animateEntries(1f, 0f, duration);
        isShown = false;
    }

    private void animateEntries(float from, float to, int duration) {
        if (menuGroup == null) {
            return;
        }
        isAnimating = true;
        for (int i = 0; i < menuGroup.getChildCount(); i++) {
            AlphaAnimation animation = new AlphaAnimation(from, to);
            animation.setDuration(duration);
            // Fill-after keeps each child at its final alpha, so closed entries stay invisible
            // until clear drops the animation.
            animation.setFillAfter(true);
            menuGroup.getChildAt(i).startAnimation(animation);
        }
        // Clears the busy flag after the same duration the fades were given.
        handler.postDelayed(() -> isAnimating = false, duration);
    }

    public Animation getRotateAnimation(float fromDegrees, float toDegrees, int duration, int startOffset) {
        // The pivot sits at half the width and half the height of the view itself, so the view
        // spins about its own centre.
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        animation.setStartOffset(startOffset);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Drops the entries' animations so they show plainly next time.
     */
    public void clear() {
        if (menuGroup == null) {
            return;
        }
        for (int i = 0; i < menuGroup.getChildCount(); i++) {
            menuGroup.getChildAt(i).clearAnimation();
        }
    }
}
