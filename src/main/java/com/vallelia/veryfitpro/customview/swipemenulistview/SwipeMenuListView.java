/*
 * Wraps whatever adapter is set in SwipeMenuAdapter, which places each row's content beside a
 * horizontal strip of buttons built by the creator. The strip is visible only for the row whose
 * position equals mOpenPosition. onTouchEvent turns a long enough horizontal swipe into openMenu
 * or closeMenu, and both of these only change mOpenPosition and rebuild the visible rows. A button
 * click passes the row position, the menu and the button index to the listener, whose return value
 * decides whether the menu closes.
 */
package com.vallelia.veryfitpro.customview.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.util.List;

/**
 * A ListView whose rows open a menu of buttons (from the SwipeMenuCreator) at their right end when
 * swiped to the left; a swipe to the right closes it. Only one row is open at a time.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /** Returns false to close the menu. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * Data position of the open row, with headers excluded, or -1 when no row is open. Being a
     * single int is what limits the list to one open row.
     */
    private int mOpenPosition = -1;
    private float mDownX;
    /**
     * Position under the finger at ACTION_DOWN, taken from pointToPosition, so it counts headers.
     * It is INVALID_POSITION when the touch hits no row, and openMenu turns that into no open row
     * because -1 minus the header count is below 0.
     */
    private int mDownPosition = INVALID_POSITION;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // null passes through so the list can be cleared. A strip is built only when a row view is
        // first created and is reused when the row is recycled, so a creator set after rows exist
        // affects only new row views.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                // Taken at the start of the gesture so a swipe opens the row where it began, not
                // the row where it ends.
                mDownPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - mDownX;
                // The horizontal travel must exceed three times the touch slop; with a slop of 8
                // px, dx = -40 passes because 40 > 24 and opens the row, while dx = 20 does
                // nothing. Vertical travel is not checked.
                if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop() * 3) {
                    if (dx < 0) {
                        openMenu(mDownPosition);
                    } else {
                        closeMenu();
                    }
                    // A swipe is no tap on the row.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Opens the menu of the row at this adapter position (headers counted); footers have none.
     */
    public void openMenu(int position) {
        // For example, with one header, ten items and one footer the adapter count is 12 and count
        // is 10. Position 0 (the header) gives -1, position 11 (the footer) gives data position
        // 10, which is not below 10, so both leave no row open.
        int dataPosition = position - getHeaderViewsCount();
        ListAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount() - getHeaderViewsCount() - getFooterViewsCount();
        mOpenPosition = (dataPosition >= 0 && dataPosition < count) ? dataPosition : -1;
        // Rebuilds the visible rows so that getView reapplies each strip's visibility against the
        // new mOpenPosition.
        invalidateViews();
    }

    public void closeMenu() {
        mOpenPosition = -1;
        invalidateViews();
    }

    private class SwipeMenuAdapter extends BaseAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        SwipeMenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            // Forwards the wrapped adapter's change notices, so the ListView refreshes when the
            // caller notifies its own adapter.
            mAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row;
            LinearLayout menuLayout;
            // Only a LinearLayout tagged with this wrapper was built by this method, with content
            // as child 0 and the strip as child 1; any other convertView, including rows from an
            // earlier wrapper, is rebuilt.
            if (convertView instanceof LinearLayout && convertView.getTag() == this) {
                row = (LinearLayout) convertView;
                View old = row.getChildAt(0);
                View content = mAdapter.getView(position, old, row);
                // When the wrapped adapter returns a new view instead of reusing the old one, the
                // new view takes index 0 so the strip stays child 1.
                if (content != old) {
                    row.removeViewAt(0);
                    row.addView(content, 0, contentParams());
                }
                menuLayout = (LinearLayout) row.getChildAt(1);
            } else {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setTag(this);
                row.addView(mAdapter.getView(position, null, row), contentParams());
                menuLayout = createMenu();
                row.addView(menuLayout, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // The strip's click listeners are created once, but recycling moves the strip between
            // positions, so the current position is kept in its tag for them to read.
            menuLayout.setTag(position);
            menuLayout.setVisibility(position == mOpenPosition ? View.VISIBLE : View.GONE);
            return row;
        }

        private LinearLayout.LayoutParams contentParams() {
            // Width 0 with weight 1 gives the content whatever width the strip leaves; when the
            // strip is GONE the content fills the row.
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        }

        private LinearLayout createMenu() {
            final LinearLayout menuLayout = new LinearLayout(getContext());
            final SwipeMenu menu = new SwipeMenu(getContext());
            // Without a creator the strip has no buttons, so an opened row looks unchanged.
            if (mMenuCreator != null) {
                mMenuCreator.create(menu);
            }
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                SwipeMenuItem item = items.get(i);
                TextView button = new TextView(getContext());
                button.setText(item.getTitle());
                button.setTextColor(Color.WHITE);
                button.setGravity(Gravity.CENTER);
                button.setBackground(item.getBackground());
                final int index = i;
                button.setOnClickListener(v -> {
                    int position = (Integer) menuLayout.getTag();
                    // The menu closes when there is no listener or the listener returns false;
                    // only a true return keeps it open.
                    boolean keepOpen = mOnMenuItemClickListener != null
                            && mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
                    if (!keepOpen) {
                        closeMenu();
                    }
                });
                // The item's width is in pixels; an item whose width was never set gets a
                // zero-width button.
                menuLayout.addView(button, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return menuLayout;
        }
    }
}
