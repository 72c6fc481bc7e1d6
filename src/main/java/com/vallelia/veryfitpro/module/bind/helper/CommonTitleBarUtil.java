/*
 * Fills a screen's title bar from code. Each getter looks up one of the three LinearLayouts; when
 * the screen lacks it, find first wraps the content in a vertical column headed by
 * layout_common_title_bar and then looks again. setLeft rebuilds the left part on every call.
 * setMidText and setRightText reuse a TextView they created earlier and only change its text.
 */
package com.vallelia.veryfitpro.module.bind.helper;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelia.veryfitpro.R;

/**
 * The title bar of a screen: three LinearLayouts layout_left, layout_mid, layout_right in one
 * parent. A screen whose layout has none gets layout_common_title_bar put above its content.
 */
public class CommonTitleBarUtil {

    public static LinearLayout getTitleLayoutLeft(Activity activity) {
        return find(activity, R.id.layout_left);
    }

    public static LinearLayout getTitleLayoutMid(Activity activity) {
        return find(activity, R.id.layout_mid);
    }

    public static LinearLayout getTitleLayoutRight(Activity activity) {
        return find(activity, R.id.layout_right);
    }

    /**
     * The parent holding the three parts.
     */
    public static View getTitleLayoutAll(Activity activity) {
        // Relies on layout_left sitting directly inside the bar's root, and may add the title bar
        // first through find.
        return (View) getTitleLayoutLeft(activity).getParent();
    }

    public static void setTitleLayoutAllBackground(Activity activity, Drawable drawable) {
        getTitleLayoutAll(activity).setBackground(drawable);
    }

    /**
     * Left: the image leftRes (0: the back arrow with its word); a null listener finishes the screen.
     * Middle: the title.
     */
    public static void addTitleLeftAndMid(Activity activity, int leftRes, String title, View.OnClickListener leftListener) {
        setLeft(activity, leftRes, leftListener);
        setMidText(activity, title);
    }

    public static void addMiddleAndRightText(Activity activity, String title, String rightText, View.OnClickListener rightListener) {
        setMidText(activity, title);
        setRightText(activity, rightText, rightListener);
    }

    public static void setLeft(Activity activity, int leftRes, View.OnClickListener listener) {
        LinearLayout left = getTitleLayoutLeft(activity);
        // Clears the part first, so repeated calls replace the image and word instead of adding
        // more.
        left.removeAllViews();
        ImageView back = new ImageView(activity);
        back.setId(R.id.title_left_iv);
        back.setImageResource(leftRes == 0 ? R.drawable.title_back : leftRes);
        left.addView(back);
        // Only the default arrow gets the word; a custom image stands alone.
        if (leftRes == 0) {
            TextView word = new TextView(activity);
            word.setText(R.string.title_back);
            word.setTextColor(activity.getResources().getColor(R.color.title_bar_text));
            left.addView(word);
        }
        // The listener sits on the whole left part, so the word can be tapped too. For example,
        // addTitleLeftAndMid(activity, 0, title, null) shows the arrow and word and closes the
        // screen on tap.
        left.setOnClickListener(listener != null ? listener : v -> activity.finish());
    }

    public static TextView setMidText(Activity activity, CharSequence title) {
        LinearLayout mid = getTitleLayoutMid(activity);
        TextView text = mid.findViewById(R.id.title_mid_tv);
        // With no TextView of this id yet, whatever the layout put in the middle is dropped and
        // replaced by one text of size 18. Later calls find that text and only change it.
        if (text == null) {
            mid.removeAllViews();
            text = new TextView(activity);
            text.setId(R.id.title_mid_tv);
            text.setTextSize(18);
            text.setTextColor(activity.getResources().getColor(R.color.title_bar_text));
            mid.addView(text);
        }
        text.setText(title);
        return text;
    }

    public static TextView setRightText(Activity activity, CharSequence rightText, View.OnClickListener listener) {
        LinearLayout right = getTitleLayoutRight(activity);
        TextView text = right.findViewById(R.id.title_right_tv);
        if (text == null) {
            right.removeAllViews();
            text = new TextView(activity);
            text.setId(R.id.title_right_tv);
            text.setTextColor(activity.getResources().getColor(R.color.title_bar_text));
            right.addView(text);
        }
        text.setText(rightText);
        // Set on every call, so the latest listener replaces the one before.
        right.setOnClickListener(listener);
        return text;
    }

    private static LinearLayout find(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A miss means the screen has no title bar yet; once addTitleBar has inflated it, lookups
        // find the id directly.
        if (view == null) {
            addTitleBar(activity);
            view = activity.findViewById(id);
        }
        return (LinearLayout) view;
    }

    /**
     * Puts the title bar above the screen's content view.
     */
    private static void addTitleBar(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only the content frame's first child is moved; when the frame is empty, the column holds
        // the bar alone.
        View screen = content.getChildCount() > 0 ? content.getChildAt(0) : null;
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(activity).inflate(R.layout.layout_common_title_bar, column, true);
        if (screen != null) {
            content.removeView(screen);
            // Height 0 with weight 1 lets the screen take all the height left under the bar.
            column.addView(screen, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        content.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
