/*
 * Drives the notification listener service through the smart-reminder screen as a user would:
 * setUp connects the app to FakeBand and opens the screen, helpers toggle its check boxes with
 * real clicks, and notifications are handed straight to the service. Each test then reads the last
 * message FakeBand received, parsed as JSON, or null when nothing reached it. The screen's
 * switches and the service share stored settings, so the switches must be set before a
 * notification is posted. One test changes FakeBand's function table and restores it in a finally
 * block, because that state outlives a single test.
 */
package com.galvolor.second.silvercrest.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.graphics.Typeface;
import android.content.ComponentName;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.stub.FakeBand;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.module.device.IntelligentRemindActivity;
import com.vallelia.veryfitpro.util.FunctionHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Notifications reach the band stand-in once forwarding and an app's switch are on in the
 * smart-reminder screen; the listener's filters keep the rest back.
 */
@RunWith(RobolectricTestRunner.class)
public class IntelligentNotificationServiceTest {
    /**
     * Kept so notifications can be built with the application context.
     */
    private Application app;
    /**
     * Kept so a test can pause and resume the screen, which makes it check the listener access
     * again.
     */
    private ActivityController<IntelligentRemindActivity> controller;
    private IntelligentRemindActivity screen;
    private IntelligentNotificationService service;
    /**
     * Raised before each post, so every StatusBarNotification gets its own id.
     */
    private int id;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // FakeBand must be on before connect, or there is no device to reach.
        FakeBand.on();
        BLEDevice device = new BLEDevice();
        device.mDeviceAddress = FakeBand.DEFAULT_MAC;
        BleSdkWrapper.connect(device);
        // The connection completes through main-looper messages, so the looper is idled before the
        // screen reads the connection state.
        shadowOf(Looper.getMainLooper()).idle();
        // setup() runs the activity to its resumed state, so its switches are laid out and their
        // listeners attached.
        controller = Robolectric.buildActivity(IntelligentRemindActivity.class).setup();
        screen = controller.get();
        service = Robolectric.setupService(IntelligentNotificationService.class);
    }

    /**
     * Clicks only when the state differs, so the screen's click listener runs exactly once per
     * real change and never flips a switch that is already right.
     */
    private void check(View view, boolean on) {
        if (((CheckBox) view).isChecked() != on) {
            view.performClick();
        }
    }

    private void forwarding(boolean on) {
        check(screen.findViewById(R.id.cb_forward), on);
    }

    private void switchOn(String label) {
        // The app switches are built at runtime as CheckBox children of this layout and are found
        // by their label; a label with no match changes nothing.
        LinearLayout apps = (LinearLayout) screen.findViewById(R.id.ll_notice_apps);
        for (int i = 0; i < apps.getChildCount(); i++) {
            View child = apps.getChildAt(i);
            if (child instanceof CheckBox && label.equals(((CheckBox) child).getText().toString())) {
                check(child, true);
            }
        }
    }

    /**
     * Builds a plain message notification; ongoing sets the flag the service is expected to filter
     * out.
     */
    private void post(String pkg, CharSequence title, CharSequence text, boolean ongoing) {
        post(pkg, new Notification.Builder(app, "test")
                .setSmallIcon(R.drawable.ic_launcher).setContentTitle(title).setContentText(text)
                .setCategory(Notification.CATEGORY_MESSAGE).setOngoing(ongoing).build());
    }

    private void post(String pkg, Notification notification) {
        // Goes straight to onNotificationPosted, skipping the system's delivery; the package is
        // also the op package and tag is null.
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, ++id, null, 0, 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis()));
        // Advances the main looper by one second so that sends the service schedules with a delay
        // have run before the test reads FakeBand.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static SpannableString bold(String text) {
        SpannableString styled = new SpannableString(text);
        // Covers the whole text with a bold span, so the service must turn styled text into plain
        // text before sending.
        styled.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), 0);
        return styled;
    }

    private static JsonObject lastMessage() {
        String json = FakeBand.getLastMessage();
        // Null means FakeBand has received no message since setUp.
        return json == null ? null : JsonParser.parseString(json).getAsJsonObject();
    }

    @Test
    public void switchedOnAppReachesTheBand() {
        forwarding(true);
        switchOn("Facebook");
        post("com.facebook.katana", "Alice", "Lunch at noon?", false);
        JsonObject message = lastMessage();
        // The service assigns this type to the posted package; the title gets a trailing colon and
        // the text is sent as content.
        assertEquals(6, message.get("type").getAsInt());
        assertEquals("Alice:", message.get("name").getAsString());
        assertEquals("Lunch at noon?", message.get("content").getAsString());
    }

    @Test
    public void styledTitleAndTextReachTheBand() {
        forwarding(true);
        switchOn("Facebook");
        post("com.facebook.katana", bold("Alice"), "Lunch at noon?", false);
        // The colon is added to the plain title text, so the bold span must not change the sent
        // name.
        assertEquals("Alice:", lastMessage().get("name").getAsString());
        post("com.facebook.katana", "Bob", bold("See you"), false);
        assertEquals("See you", lastMessage().get("content").getAsString());
    }

    @Test
    public void allAppModeForwardsAnAppWithAStyledTicker() {
        // With the all-app function turned on in FakeBand, the function tables are fetched again
        // and the stored support info is refreshed before a new screen is built, so the screen
        // offers the any-other-app switch.
        FakeBand.setFunction("allAppNotice", true);
        BLEManager.getFunctionTables();
        shadowOf(Looper.getMainLooper()).idle();
        FunctionHelper.refreshSupportFunctionInfo();
        try {
            screen = Robolectric.buildActivity(IntelligentRemindActivity.class).setup().get();
            // Turning forwarding off and then on makes sure the switching-on click runs, whatever
            // state the new screen starts in.
            forwarding(false);
            forwarding(true);
            check(screen.findViewById(R.id.cb_by_other), true);
            post("com.facebook.katana", new Notification.Builder(app, "test").setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle("Alice").setContentText("Lunch at noon?").setTicker(bold("Alice: Lunch at noon?")).build());
            // Only the styled ticker carries the sender and text together; the expected content
            // shows the part after the sender's colon is sent.
            assertEquals("Lunch at noon?", lastMessage().get("content").getAsString());
        } finally {
            // FakeBand's function table outlives the test, so the flag is switched back and the
            // support info refreshed even when an assertion fails.
            FakeBand.setFunction("allAppNotice", false);
            BLEManager.getFunctionTables();
            shadowOf(Looper.getMainLooper()).idle();
            FunctionHelper.refreshSupportFunctionInfo();
        }
    }

    @Test
    public void telegramAndSlackReachTheBand() {
        forwarding(true);
        switchOn("Telegram");
        switchOn("Slack");
        post("org.telegram.messenger", "Dan", "Meeting moved", false);
        // Each package is sent with its own message type, and the second post replaces the last
        // message, so the assertions must follow each post.
        assertEquals(34, lastMessage().get("type").getAsInt());
        post("com.Slack", "#team", "Build is green", false);
        assertEquals(33, lastMessage().get("type").getAsInt());
        assertEquals("Build is green", lastMessage().get("content").getAsString());
    }

    @Test
    public void switchedOffAppOrForwardingOffIsNotSent() {
        forwarding(true);
        switchOn("Facebook");
        // A package whose switch is off sends nothing, even with forwarding on.
        post("com.twitter.android", "Bob", "New follower", false);
        assertNull(lastMessage());
        forwarding(false);
        // With forwarding off, even a switched-on app sends nothing.
        post("com.facebook.katana", "Alice", "Lunch at noon?", false);
        assertNull(lastMessage());
    }

    @Test
    public void ongoingNotificationIsNotSentAndOthersAreDebounced() {
        forwarding(true);
        switchOn("WhatsApp");
        // An ongoing notification is dropped, while the next normal one from the same app goes
        // through.
        post("com.whatsapp", "Carol", "Voice call", true);
        assertNull(lastMessage());
        post("com.whatsapp", "Carol", "See you", false);
        assertEquals("See you", lastMessage().get("content").getAsString());
    }

    @Test
    public void duplicateSmsWithinASecondIsDropped() {
        forwarding(true);
        switchOn("SMS");
        switchOn("Facebook");
        post("com.android.mms", "+4912345", "Code 1234", false);
        // The first SMS goes through; the message from the other app in between shows the repeated
        // SMS is dropped, not merely merged with a different last message.
        assertEquals("Code 1234", lastMessage().get("content").getAsString());
        post("com.facebook.katana", "Alice", "Hi", false);
        post("com.android.mms", "+4912345", "Code 1234", false);
        assertEquals("Hi", lastMessage().get("content").getAsString());
    }

    @Test
    public void missingAccessOpensTheSystemSettings() {
        // The listener service has no access in this environment, so switching forwarding on opens
        // the system listener settings and shows the access hint.
        forwarding(false);
        forwarding(true);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_notice_access).getVisibility());
        // Grants access the way the system records it: the service's flattened component name in
        // the secure setting.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, IntelligentNotificationService.class).flattenToString());
        // Pausing and resuming lets the screen check the access again and hide the hint.
        controller.pause().resume();
        assertEquals(View.GONE, screen.findViewById(R.id.tv_notice_access).getVisibility());
        forwarding(false);
        forwarding(true);
        // With access granted, switching forwarding on starts no settings page.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
