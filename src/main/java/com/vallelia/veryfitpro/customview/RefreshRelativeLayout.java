/*
 * Watches every touch passing through without consuming any, and turns a long enough downward drag
 * into one refresh call. A status text view added on top is rewritten from four sources: the
 * stored link state, the drag, the sync progress and the result. isRefreshing gates these so a
 * state change does not overwrite progress text. It also makes a new pull do nothing until
 * resetTopView or onFinishUpdate clears it.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallelia.veryfitpro.R;

/**
 * Header of the summary list that syncs on a pull: a downward drag of at least a fifth of its
 * height, released while the fresh view is shown and no sync runs, calls the callback. A status
 * line at its top tells the link state (3 connected, 5 no band bound, 7 not connected), the sync
 * progress and the result.
 */
public class RefreshRelativeLayout extends RelativeLayout {
    public interface Callback {
        void onRefresh();
    }

    private Callback callback;
    private TextView freshView;
    private boolean isShowFreshView = true;
    private boolean isLink;
    private boolean isRefreshing;
    /**
     * Starts as 7, which showState renders as the not-connected text.
     */
    private int state = 7;
    /**
     * -1 marks that no press is being tracked; isPulled treats any negative value as no drag.
     */
    private float downY = -1;

    public RefreshRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        freshView = new TextView(context);
        freshView.setTextColor(getResources().getColor(R.color.bcv_unsel_color));
        int pad = (int) (getResources().getDisplayMetrics().density * 8);
        freshView.setPadding(pad, pad, pad, pad);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_TOP);
        params.addRule(ALIGN_PARENT_LEFT);
        addView(freshView, params);
        showState();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setFreshViewVisiable() {
        setFreshViewVisiable(true);
    }

    public void setFreshViewVisiable(boolean isShow) {
        isShowFreshView = isShow;
        freshView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setFreshViewinVisiable() {
        setFreshViewVisiable(false);
    }

    public boolean isShowFreshView() {
        return isShowFreshView;
    }

    public void setLinkState(boolean isLink) {
        // The flag is only stored; the text reflects it at the next showState call.
        this.isLink = isLink;
    }

    public void setFreshViewState(int state) {
        this.state = state;
        // While a sync runs the progress text stays; the new state is kept for the next showState
        // call.
        if (!isRefreshing) {
            showState();
        }
    }

    /**
     * Ends a pull that did not lead to a sync.
     */
    public void resetTopView() {
        isRefreshing = false;
        showState();
    }

    public void syncData(int progress) {
        isRefreshing = true;
        freshView.setText(getContext().getString(R.string.home_syncing, progress));
    }

    public void onFinishUpdate(boolean isSuccess) {
        isRefreshing = false;
        freshView.setText(isSuccess ? R.string.home_sync_done : R.string.home_sync_failed);
    }

    private void showState() {
        // Order matters. State 5 wins regardless of the link, and the pull prompt needs both state
        // 3 and the link flag. Every other combination falls to the disconnected text.
        if (state == 5) {
            freshView.setText(R.string.home_unbound);
        } else if (state == 3 && isLink) {
            freshView.setText(R.string.home_pull_to_sync);
        } else {
            freshView.setText(R.string.home_disconnected);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isPulled(ev) && !isRefreshing) {
                    freshView.setText(R.string.home_release_to_sync);
                }
                break;
            case MotionEvent.ACTION_UP:
                // The flag is set before the callback, so a second release during the same sync
                // cannot start another. Only resetTopView or onFinishUpdate clears it.
                if (isPulled(ev) && !isRefreshing && callback != null) {
                    isRefreshing = true;
                    freshView.setText(getContext().getString(R.string.home_syncing, 0));
                    callback.onRefresh();
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
            default:
                break;
        }
        // Every event is passed on, so children still scroll and click while the pull is measured.
        return super.dispatchTouchEvent(ev);
    }

    private boolean isPulled(MotionEvent ev) {
        // The threshold is a fifth of the height, at least 1 px; with height 500 the finger must
        // be more than 100 px below the press point.
        return isShowFreshView && downY >= 0 && ev.getY() - downY > Math.max(getHeight() / 5f, 1);
    }
}
