/*
 * Robolectric tests that open each kind of DialogUtil dialog in a resumed test activity. Each test
 * reads the dialog's texts and view visibility by id, clicks its buttons, and checks which
 * listener methods ran and in what order. Both anonymous listeners append to the shared calls
 * list, so one assertion can check the order across them. Dialogs whose show result a test does
 * not keep are fetched with latest. Both latest and click idle the main looper first, so posted
 * showing, clicking and dismissing have finished before anything is asserted.
 */
package com.vallelia.veryfitpro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.customview.WheelViewDialog;
import com.vallelia.veryfitpro.customview.wheel.NewWheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest {
    /**
     * Built anew in setUp for every test, so no test sees another test's dialogs on this activity.
     */
    private Activity activity;
    /**
     * JUnit creates a new test object per test method, so this list starts empty in each test;
     * expected strings such as "[right, left]" count on that.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it is alive and not
        // finishing when a dialog is shown on it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Idling the main looper first lets a show that was posted to the main thread happen;
     * getLatestDialog then gives the most recently shown dialog, which is the one the test just
     * opened.
     */
    private Dialog latest() {
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The cast assumes the id names a TextView in this dialog's layout; any other view type throws
     * ClassCastException.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Idling after the click runs work the click posted, such as a dismiss, so isShowing and the
     * calls list are up to date when asserted.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Records which of the two buttons reached the listener, in click order.
     */
    private final DialogUtil.IOnclickListener buttons = new DialogUtil.IOnclickListener() {
        @Override
        public void leftButton() {
            calls.add("left");
        }

        @Override
        public void rightButton() {
            calls.add("right");
        }
    };

    /**
     * Records the checkbox state and the two notice links, so a test can tell them apart from the
     * buttons in the same calls list.
     */
    private final DialogUtil.IOnNoticeClickListener notices = new DialogUtil.IOnNoticeClickListener() {
        @Override
        public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
            calls.add("checked " + isChecked);
        }

        @Override
        public void onNoticeClickListener() {
            calls.add("notice1");
        }

        @Override
        public void onNotice2ClickListener() {
            calls.add("notice2");
        }
    };

    @Test
    public void confirmDialogShowsItsTextsAndButtonsCallTheListener() {
        // The returned dialog is expected to be showing already, with no show() call from the
        // test.
        Dialog dialog = DialogUtil.showSaveDataTipDialog(activity, buttons);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.save_tip), text(dialog, R.id.common_dialog_message));
        assertEquals(activity.getString(R.string.no), text(dialog, R.id.common_dialog_left));
        assertEquals(activity.getString(R.string.yes), text(dialog, R.id.common_dialog_right));
        // The title view is hidden for this message-only confirm dialog.
        assertEquals(View.GONE, dialog.findViewById(R.id.common_dialog_title).getVisibility());
        click(dialog, R.id.common_dialog_right);
        assertEquals("[right]", calls.toString());
        // Clicking a button both calls the listener and closes the dialog.
        assertFalse(dialog.isShowing());

        // A second dialog is needed to test the left button because the first one was dismissed;
        // calls keeps growing, hence "[right, left]".
        Dialog again = DialogUtil.showSaveDataTipDialog(activity, buttons);
        click(again, R.id.common_dialog_left);
        assertEquals("[right, left]", calls.toString());
    }

    @Test
    public void emptyButtonTextHidesTheButton() {
        Dialog dialog = DialogUtil.showUnbindSuccessTipDialog(activity);
        // Only the left button is hidden, while the right one keeps the dialog_sure text.
        assertEquals(View.GONE, dialog.findViewById(R.id.common_dialog_left).getVisibility());
        assertEquals(activity.getString(R.string.dialog_sure), text(dialog, R.id.common_dialog_right));
    }

    @Test
    public void intervalWheelReturnsThePickedIndex() {
        int[] got = new int[3];
        // The arguments 5, 1 and 23 work out as an initial value 5 in a list whose items run from
        // 1 to 23, as the checks below show.
        DialogUtil.showWheelTimeIntervalDialog(activity, 5, 1, 23, (a, b, c) -> {
            got[0] = a;
            got[1] = b;
            got[2] = c;
        });
        WheelViewDialog dialog = (WheelViewDialog) latest();
        NewWheelView wheel = dialog.getWv_1();
        assertEquals(View.VISIBLE, wheel.getVisibility());
        // Value 5 sits at index 4 because the first item is 1, and item 4 reads "5".
        assertEquals(4, wheel.getCurrentItem());
        assertEquals("5", wheel.getItemText(4));
        // Out-of-range indexes are clamped: 99 lands on 22, the last index of the 23 items from 1
        // to 23.
        wheel.setCurrentItem(99);
        assertEquals(22, wheel.getCurrentItem());
        click(dialog, R.id.set);
        // The callback gets the index 22, not the shown value 23, and 0 as its second argument.
        assertEquals(22, got[0]);
        assertEquals(0, got[1]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void valueWheelAddsItsStartOffset() {
        int[] got = new int[1];
        // Unlike the interval wheel, this callback receives the value, not the index.
        DialogUtil.showWheelHeightDialog(activity, 180, (a, b, c) -> got[0] = a);
        WheelViewDialog dialog = (WheelViewDialog) latest();
        // 180 is shown at index 150, so index 0 stands for 30.
        assertEquals(150, dialog.getWv_1().getCurrentItem());
        dialog.getWv_1().setCurrentItem(145);
        click(dialog, R.id.set);
        // Index 145 plus the offset 30 gives 175.
        assertEquals(175, got[0]);
    }

    @Test
    public void cancelCloses_WithoutAnswer() {
        // Starts at -1, which no callback in this test writes, so an unchanged -1 proves the
        // listener was not called.
        int[] got = {-1};
        DialogUtil.showUnitSetDialog(activity, 2, (a, b, c) -> got[0] = a);
        WheelViewDialog dialog = (WheelViewDialog) latest();
        // Unit setting 2 is shown at index 1, one below the value.
        assertEquals(1, dialog.getWv_1().getCurrentItem());
        click(dialog, R.id.cancle);
        assertEquals(-1, got[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void timeWheelsReturnTheirIndexes() {
        int[] got = new int[3];
        // Only the minute is checked here: the minute wheel's index equals the minute, 30 at the
        // start and 45 after the change.
        DialogUtil.showWheelTimeDialog(activity, new int[]{7, 30}, 3, (is24, amPm, hour, min) -> {
            got[0] = amPm;
            got[1] = hour;
            got[2] = min;
        });
        Dialog dialog = latest();
        NewWheelView min = dialog.findViewById(R.id.min);
        assertEquals(30, min.getCurrentItem());
        min.setCurrentItem(45);
        click(dialog, R.id.set);
        assertEquals(45, got[2]);
    }

    @Test
    public void dateWheelsReturnYearMonthDay() {
        int[] got = new int[3];
        // Years start at 1950, so 2000 is index 50, and the months wheel is 1-based (index 3 is
        // April).
        DialogUtil.showWheelDateDialog(activity, 1950, new int[]{2000, 2, 29},
                (y, m, d) -> {
                    got[0] = y;
                    got[1] = m;
                    got[2] = d;
                });
        Dialog dialog = latest();
        NewWheelView year = dialog.findViewById(R.id.wv_1);
        NewWheelView month = dialog.findViewById(R.id.wv_2);
        NewWheelView day = dialog.findViewById(R.id.wv_3);
        assertEquals(50, year.getCurrentItem());
        // Going from February 29th to April keeps day 29; to a 30-day month it stays in range.
        month.setCurrentItem(3);
        // The day count is checked right after setCurrentItem, with no looper idle, so the days
        // wheel must be refilled at once when the month changes.
        assertEquals(30, day.getAdapter().getItemsCount());
        click(dialog, R.id.set);
        assertEquals(2000, got[0]);
        // Month index 3 comes back as 4, one above the index, while year and day come back as
        // values.
        assertEquals(4, got[1]);
        assertEquals(29, got[2]);
    }

    @Test
    public void dateWheelsOfferThePassedMonthsDays() {
        // Each row holds year, month, day and the expected number of days: 2000 is a leap year
        // (divisible by 400) so February has 29, April has 30, and February 2001 has 28.
        int[][] dates = {{2000, 2, 10, 29}, {2001, 4, 10, 30}, {2001, 2, 10, 28}};
        for (int[] date : dates) {
            DialogUtil.showWheelDateDialog(activity, 1950, date, (y, m, d) -> { });
            // Each pass opens a new dialog, and latest picks the one from this pass.
            NewWheelView day = latest().findViewById(R.id.wv_3);
            assertEquals(date[3], day.getAdapter().getItemsCount());
        }
    }

    @Test
    public void waitDialogOfAClosedScreenIsNotShownAgain() {
        org.robolectric.android.controller.ActivityController<Activity> first =
                Robolectric.buildActivity(Activity.class).setup();
        // A null message is passed to check that the wait dialog still opens without text.
        DialogUtil.showWaitDialog(first.get(), null);
        Dialog closed = latest();
        // finish() before destroy marks the first activity as finishing, so the wait dialog tied
        // to it belongs to a closed screen.
        first.get().finish();
        first.pause().stop().destroy();
        DialogUtil.showWaitDialog(activity, "Saving");
        Dialog dialog = latest();
        // A new dialog must be shown on the live activity, rather than the one from the destroyed
        // activity being reused.
        assertTrue(dialog != closed && dialog.isShowing());
        // dismissWaitDialog takes no argument, so DialogUtil keeps the current wait dialog itself;
        // this closes it at the end of the test.
        DialogUtil.dismissWaitDialog();
    }

    @Test
    public void privacyDialogButtonsReachTheirListeners() {
        Dialog dialog = DialogUtil.showPrivacyDialog(activity, notices, buttons);
        // show() is called here because this test shows the returned dialog itself before clicking
        // in it.
        dialog.show();
        assertEquals(activity.getString(R.string.privacy_agreement_link), text(dialog, R.id.tips_upgrade_tv));
        ((CheckBox) dialog.findViewById(R.id.tips_agree_status)).setChecked(true);
        click(dialog, R.id.tips_upgrade_tv);
        click(dialog, R.id.tips_upgrade_tv2);
        click(dialog, R.id.tips_confirm_btn);
        click(dialog, R.id.tips_cancel_btn);
        // Each control reaches its own callback: checkbox to onCheckedChanged, the two links to
        // the notice methods, confirm to rightButton and cancel to leftButton.
        assertEquals("[checked true, notice1, notice2, right, left]", calls.toString());
        // The privacy dialog cannot be closed with back or an outside tap.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void rootTipButtonsReachTheirListeners() {
        Dialog dialog = DialogUtil.createRootTipDialog(activity, notices, buttons);
        dialog.show();
        ((CheckBox) dialog.findViewById(R.id.checkbox_no_remind)).setChecked(true);
        click(dialog, R.id.btn_quit_service);
        click(dialog, R.id.btn_continue_service);
        // On this dialog quit maps to leftButton and continue to rightButton, after the checkbox
        // callback.
        assertEquals("[checked true, left, right]", calls.toString());
    }

    @Test
    public void bindResultDialogsShowTheirOutcome() {
        Dialog ok = DialogUtil.showBindOkDialog(activity);
        assertEquals(activity.getString(R.string.bind_success), text(ok, R.id.tvBindTips));
        assertEquals(View.GONE, ok.findViewById(R.id.tvTime).getVisibility());
        // The success dialog cannot be cancelled, while the overtime one below can.
        assertFalse(shadowOf(ok).isCancelable());

        Dialog failed = DialogUtil.showBindOverTimeDialog(activity);
        assertEquals(activity.getString(R.string.bind_over_time), text(failed, R.id.tvBindTips));
        assertTrue(shadowOf(failed).isCancelable());

        // With false as the last argument the progress bar is hidden; with text id 0 below, the
        // text view is hidden instead.
        Dialog result = DialogUtil.showBoundResultDialog(activity, R.string.binding, 0, false);
        assertEquals(activity.getString(R.string.binding), text(result, R.id.bound_result_dialog_tv));
        assertEquals(View.GONE, result.findViewById(R.id.bound_result_pb_progress).getVisibility());
        Dialog noText = DialogUtil.showBoundResultDialog(activity, 0, 0.8f, true);
        assertEquals(View.GONE, noText.findViewById(R.id.bound_result_dialog_tv).getVisibility());
    }

    @Test
    public void bindingCodeIsJoinedOnlyWhenAllFieldsAreFilled() {
        List<String> results = new ArrayList<>();
        Dialog dialog = DialogUtil.showBindingCodeDialog(activity, new DialogUtil.OnDialogListener() {
            @Override
            public void dialogCancel() {
                results.add("cancel");
            }

            @Override
            public void getResult(String result) {
                results.add(result);
            }
        });
        int[] ids = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6, R.id.et7, R.id.et8};
        // Only seven of the eight fields are filled, so the button must stay disabled until the
        // eighth has text.
        for (int i = 0; i < 7; i++) {
            ((EditText) dialog.findViewById(ids[i])).setText(String.valueOf(i + 1));
        }
        assertFalse(dialog.findViewById(R.id.button_code).isEnabled());
        ((EditText) dialog.findViewById(ids[7])).setText("8");
        assertTrue(dialog.findViewById(R.id.button_code).isEnabled());
        click(dialog, R.id.button_code);
        click(dialog, R.id.ig_cancel);
        // getResult receives one string with the eight field texts joined by commas, then
        // ig_cancel calls dialogCancel and closes the dialog.
        assertEquals("[1,2,3,4,5,6,7,8, cancel]", results.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void updateDialogsShowContentAndButtons() {
        List<String> clicks = new ArrayList<>();
        Dialog force = DialogUtil.showForceUpdateDialog(activity, "<b>Faster sync</b>", v -> clicks.add("update"));
        // contains is used because the content is passed as HTML, and the shown text may drop the
        // <b> tags.
        assertTrue(text(force, R.id.tv_update_content).contains("Faster sync"));
        assertEquals(View.GONE, force.findViewById(R.id.layout_no_remind).getVisibility());
        assertEquals(View.GONE, force.findViewById(R.id.tv_update_later).getVisibility());
        click(force, R.id.tv_update);
        assertEquals("[update]", clicks.toString());
        // The update button calls the given listener but leaves the forced dialog open, and this
        // dialog has no later or no-remind options.
        assertTrue(force.isShowing());

        Dialog special = DialogUtil.showSpecialUpgradeDialog(activity, "New faces");
        // Unlike the forced dialog, the special upgrade dialog offers a later button.
        assertEquals(View.VISIBLE, special.findViewById(R.id.tv_update_later).getVisibility());

        Dialog tips = DialogUtil.showUpdateTipsDialog(activity, "Updated");
        assertEquals("Updated", text(tips, R.id.tv_tips));
        assertEquals(activity.getString(R.string.i_see), text(tips, R.id.btn_update));
    }

    @Test
    public void dialogsNeedALiveActivity() {
        // setup() then destroy() leaves an activity that cannot host a dialog, so null is expected
        // instead of a dialog.
        Activity gone = Robolectric.buildActivity(Activity.class).setup().destroy().get();
        assertNull(DialogUtil.showBindDialog(gone));
        // The application context is not an Activity, so no dialog is made; the null listener is
        // never used.
        assertNull(DialogUtil.showForceUpdateDialog(activity.getApplicationContext(), "x", null));
    }
}
