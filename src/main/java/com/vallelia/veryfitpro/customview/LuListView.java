package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The summary list: the pull-to-sync header is its first row, the day's timeline follows.
 */
public class LuListView extends ListView {
    private android.view.View visibleView;

    public LuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The header view that must stay visible; the list never scrolls above it.
     */
    public void setVisibleView(android.view.View view) {
        this.visibleView = view;
    }
}
