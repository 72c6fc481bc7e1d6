/*
 * Checks the launch flow under Robolectric: WelcomeActivity's splash, the agreement dialog that
 * needs its tick box, the root warning, the bundled web pages and the profile screen. Time moves
 * on through idle, which advances the main looper's clock; dialogs are found through ShadowDialog
 * and the next screen through the activity's next started intent. The root warning comes from
 * RootBeer running on the test machine, so the tests step past it when it shows or check both
 * outcomes. Launch state is set through the agreed_user_agreement and first_start_app values in
 * SPUtils.
 */
package com.vallelia.veryfitpro.module.bind;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.bean.UserBean;
import com.vallelia.veryfitpro.customview.WheelViewDialog;
import com.vallelia.veryfitpro.data.sp.ProSpDataManager;
import com.vallelia.veryfitpro.module.bind.personinfo.PersonInfoActivity;
import com.vallelia.veryfitpro.module.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: splash, privacy agreement, root warning, agreement pages, and where each launch leads.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    /**
     * Advances the main looper's clock by millis and runs every task that comes due, without
     * waiting in real time.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Launches the splash and lets its fade (and the first-launch delay) run. */
    private static WelcomeActivity launch() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // 2.5 s covers the splash's fade and the first-launch delay, after which the agreement
        // dialog is up.
        idle(2500);
        return activity;
    }

    /** The real RootBeer decides on this machine; when it warns, the user goes on. */
    private static void continuePastRootWarning() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Does nothing when no warning is showing, so callers work whether or not RootBeer raises
        // one.
        if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btn_continue_service) != null) {
            dialog.findViewById(R.id.btn_continue_service).performClick();
        }
    }

    private static String nextScreen(Activity activity) {
        // Consumes the started intent, so each call sees a new one; returns null when nothing was
        // started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void freshStartShowsAgreementThatNeedsTheTick() {
        WelcomeActivity activity = launch();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull(agreement);
        assertTrue(agreement.isShowing());
        View confirm = agreement.findViewById(R.id.tips_confirm_btn);

        // Without the tick, confirm leaves the dialog up, stores nothing and opens nothing.
        confirm.performClick();
        assertTrue(agreement.isShowing());
        assertFalse((boolean) SPUtils.get("agreed_user_agreement", false));
        assertNull(nextScreen(activity));

        ((CheckBox) agreement.findViewById(R.id.tips_agree_status)).setChecked(true);
        confirm.performClick();
        assertFalse(agreement.isShowing());
        assertTrue((boolean) SPUtils.get("agreed_user_agreement", false));
        continuePastRootWarning();
        // On a fresh start the accepted agreement leads to the profile screen, and the splash
        // finishes.
        assertEquals(PersonInfoActivity.class.getName(), nextScreen(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backDuringTheFirstLaunchDelayShowsNothing() {
        org.robolectric.android.controller.ActivityController<WelcomeActivity> controller =
                Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Polls up to 20 times at 100 ms, 2 s in all, for the fade's animation to clear.
        for (int i = 0; i < 20 && controller.get().welcomeIv.getAnimation() != null; i++) {
            idle(100);
        }
        assertNull(controller.get().welcomeIv.getAnimation()); // the fade is over, the tips wait
        assertNull(ShadowDialog.getLatestDialog());
        // Destroying the splash during the delay must keep the pending tips from showing: 2.5 s
        // later there is still no dialog.
        controller.pause().stop().destroy();
        idle(2500);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        WelcomeActivity activity = launch();
        Dialog agreement = ShadowDialog.getLatestDialog();

        agreement.findViewById(R.id.tips_upgrade_tv).performClick();
        // Each link opens WebViewActivity on a page of the matching asset family; the agreement
        // dialog stays up afterwards.
        assertPageShown(shadowOf(activity).getNextStartedActivity(), "file:///android_asset/userAgreement_");

        agreement.findViewById(R.id.tips_upgrade_tv2).performClick();
        assertPageShown(shadowOf(activity).getNextStartedActivity(), "file:///android_asset/privacyPolicy_");
        assertTrue(agreement.isShowing());
    }

    @Test
    public void helpAndFaqPagesAreBundled() {
        // Types 3 and 4 are started directly: 3 loads a connectProblem_ page and 4 a problem_
        // page.
        for (int type = 3; type <= 4; type++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("type", type);
            assertPageShown(intent, type == 3 ? "file:///android_asset/connectProblem_" : "file:///android_asset/problem_");
        }
    }

    /** Opens the page screen with the intent; the page it loads is an asset of the app. */
    private static void assertPageShown(Intent intent, String urlStart) {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.web_view);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(urlStart));
        // The rest of the URL after the asset prefix is opened as a path in the app's assets.
        try (InputStream in = page.getAssets().open(url.substring("file:///android_asset/".length()))) {
            // read returns -1 on an empty asset, so this needs at least one byte, and that byte
            // must not be zero.
            assertTrue(in.read() > 0);
        } catch (Exception e) {
            throw new AssertionError("no asset for " + url, e);
        }
    }

    /** Opens a profile row's wheel, turns it to index and confirms. */
    public static void pick(Activity activity, int row, int index) {
        activity.findViewById(row).performClick();
        // The latest dialog is cast to WheelViewDialog, so the clicked row must open one;
        // setCurrentItem picks by index, not by value.
        WheelViewDialog dialog = (WheelViewDialog) ShadowDialog.getLatestDialog();
        dialog.getWv_1().setCurrentItem(index);
        dialog.findViewById(R.id.set).performClick();
    }

    @Test
    public void profileStoresThePicksAndLeadsHome() {
        PersonInfoActivity activity = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        pick(activity, R.id.person_gender, 1);
        // The year wheel starts 150 years before the current year, so 1985 sits at 1985 minus that
        // first year.
        pick(activity, R.id.person_birthday, 1985 - (Calendar.getInstance().get(Calendar.YEAR) - 150));
        // Height starts at 30 and weight at 15, so indices 150 and 55 pick 180 and 70; gender
        // index 1 is stored as 1.
        pick(activity, R.id.person_height, 180 - 30);
        pick(activity, R.id.person_weight, 70 - 15);
        assertTrue(((TextView) activity.findViewById(R.id.person_height)).getText().toString().endsWith("180"));

        activity.findViewById(R.id.person_done).performClick();
        UserBean user = ProSpDataManager.getCurrentUserBean();
        assertEquals(1, user.gender);
        assertEquals(1985, user.year);
        assertEquals(180, user.height);
        assertEquals(70, user.weight);
        // Done also clears first_start_app, which secondLaunchGoesStraightHome sets by hand to
        // skip the profile.
        assertFalse((boolean) SPUtils.get("first_start_app", true));
        assertEquals(MainActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void secondLaunchGoesStraightHome() {
        // Robolectric gives each test fresh preferences, so both values are written here before
        // the launch.
        SPUtils.put("agreed_user_agreement", true);
        SPUtils.put("first_start_app", false);
        WelcomeActivity activity = launch();
        continuePastRootWarning();
        assertEquals(MainActivity.class.getName(), nextScreen(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No agreement this time: either no dialog was shown or the latest one has no confirm
        // button.
        assertTrue(dialog == null || dialog.findViewById(R.id.tips_confirm_btn) == null);
    }

    @Test
    public void rootWarningQuitLeavesWithoutGoingOn() {
        SPUtils.put("first_start_app", false);
        WelcomeActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Without a quit button the warning was not raised, and the launch must then go straight
        // home.
        if (dialog == null || dialog.findViewById(R.id.btn_quit_service) == null) {
            // RootBeer finds this machine clean: no warning, straight home.
            assertEquals(MainActivity.class.getName(), nextScreen(activity));
            return;
        }
        ((CheckBox) dialog.findViewById(R.id.checkbox_no_remind)).setChecked(true);
        dialog.findViewById(R.id.btn_quit_service).performClick();
        assertTrue(activity.isFinishing());
        assertNull(nextScreen(activity));
        assertTrue((boolean) SPUtils.get("never_show_root_tip", false));
    }
}
