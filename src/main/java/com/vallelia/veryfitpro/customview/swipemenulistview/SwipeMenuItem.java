package com.vallelia.veryfitpro.customview.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: background, width in pixels and text.
 */
public class SwipeMenuItem {
    private final Context mContext;
    private Drawable background;
    private int width;
    private String title;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    /** resId may be a colour or a drawable resource. */
    public void setBackground(int resId) {
        background = mContext.getResources().getDrawable(resId);
    }

    public Drawable getBackground() {
        return background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setText(int resId) {
        title = mContext.getString(resId);
    }

    public String getTitle() {
        return title;
    }
}
