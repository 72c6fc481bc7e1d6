/*
 * Builds a bottom-anchored, full-width dialog from dialog_wheelviews and hands its three wheels to
 * callers through the getters, so they can set adapters and show the wheels they need. A caller
 * may also set an offset per wheel and a listener. The set button adds each offset to that wheel's
 * index before reporting.
 */
package com.vallelia.veryfitpro.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.customview.wheel.NewWheelView;

/**
 * A bottom dialog with up to three wheels (hidden until a caller shows them) and cancel/set.
 * Set reports each wheel's current item plus its start offset, then closes.
 */
public class WheelViewDialog extends Dialog {
    private final NewWheelView wv1;
    private final NewWheelView wv2;
    private final NewWheelView wv3;
    private OnSelectClick onSelectClick;
    /**
     * Added to wv1's current index when set is pressed, turning an index into a value: a wheel of
     * years whose index 0 stands for 1950 takes offset 1950, so index 24 reports 1974. It defaults
     * to 0, which reports the raw index.
     */
    private int startOffset1;
    private int startOffset2;
    private int startOffset3;

    public interface OnSelectClick {
        void onSelect(int value1, int value2, int value3);
    }

    public WheelViewDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_wheelviews);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wv1 = findViewById(R.id.wv_1);
        wv2 = findViewById(R.id.wv_2);
        wv3 = findViewById(R.id.wv_3);
        findViewById(R.id.cancle).setOnClickListener(v -> dismiss());
        // All three values are reported whether or not a wheel is shown; a wheel left untouched
        // reports its current index plus its offset. Without a listener this button only closes
        // the dialog.
        findViewById(R.id.set).setOnClickListener(v -> {
            if (onSelectClick != null) {
                onSelectClick.onSelect(wv1.getCurrentItem() + startOffset1,
                        wv2.getCurrentItem() + startOffset2, wv3.getCurrentItem() + startOffset3);
            }
            dismiss();
        });
    }

    public NewWheelView getWv_1() {
        return wv1;
    }

    public NewWheelView getWv_2() {
        return wv2;
    }

    public NewWheelView getWv_3() {
        return wv3;
    }

    public void setOnSelectClick(OnSelectClick onSelectClick) {
        this.onSelectClick = onSelectClick;
    }

    public void setStartOffset1(int offset) {
        startOffset1 = offset;
    }

    public void setStartOffset2(int offset) {
        startOffset2 = offset;
    }

    public void setStartOffset3(int offset) {
        startOffset3 = offset;
    }
}
