/*
 * Reads the screen size and the status-bar height, converts dp to pixels, and lays an activity out
 * under a transparent status bar. setNavigationBar combines setImmersiveStatusBar with
 * getStatusBarHeight to push one view down so the bar does not cover it.
 */
package com.id.app.comm.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screen sizes and units.
 */
public class ScreenUtil {

    public static Point getScreenMetrics(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Resources resources) {
        // The height comes from the platform's "status_bar_height" dimen resource; 0 when the
        // platform does not define it.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Draws the activity under a transparent status bar.
     */
    public static void setImmersiveStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // A translucent status flag would override the colour set below, and the window must draw
        // the system bar backgrounds for setStatusBarColor to apply.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Content is laid out behind the status bar from here on, so views at the top sit under it
        // unless they are padded, as setNavigationBar does.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Immersive status bar, with the view of the given id moved down below it.
     */
    public static void setNavigationBar(Activity activity, int id) {
        setImmersiveStatusBar(activity);
        View view = activity.findViewById(id);
        if (view != null) {
            // The bar height is added to the view's existing top padding, so calling this twice
            // for the same view pads it twice.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity.getResources()),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public static int dp2px(int dp) {
        // Rounds to the nearest pixel with the system display density, not an activity's: at
        // density 2.75, 10 dp is 27.5 + 0.5, which gives 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(int dp) {
        return dp2px(dp);
    }
}
