/*
 * Drives the main screen's device tab under Robolectric against FakeBand, and for firmware against
 * a FakeServer serving files from a temporary folder. It checks that taps on the tab reach the
 * band and that the tab reflects the band's state. Each test first binds with bindBand and only
 * then builds the tab with deviceTab, since the tab is expected to read an already bound band.
 * Posted main-looper work runs only inside idle or await, so every click is followed by one of
 * them before the asserts. tearDown stops any server, destroys the activity and turns the band
 * off; bindBand and idle are public static so the other device tests reuse them.
 */
package com.vallelia.veryfitpro.module.device;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.id.app.comm.lib.stub.FakeServer;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.protocol.model.UpHandGesture;
import com.vallelia.ble.stub.FakeBand;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.ble.DeviceConfigHelper;
import com.vallelia.veryfitpro.common.dialog.ConnFailedDialog;
import com.vallelia.veryfitpro.customview.ItemLableValue;
import com.vallelia.veryfitpro.customview.ItemToggleLayout;
import com.vallelia.veryfitpro.module.device.more.MoreActivity;
import com.vallelia.veryfitpro.module.device.more.SportModelActivity;
import com.vallelia.veryfitpro.module.home.MainActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceTabTest {
    /**
     * Set by deviceTab so tearDown can pause, stop and destroy the same activity; null until
     * deviceTab runs.
     */
    private ActivityController<MainActivity> controller;

    /**
     * Advances the paused main looper's clock by millis and runs every task due by then, so
     * delayed posts fire without real waiting.
     */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Grants location, storage and camera permissions, turns FakeBand on, connects by its MAC and
     * name, reads basic info and function tables, then binds without retry. The idle calls give
     * connecting and binding time to finish before the next step. The closing assert makes a
     * caller fail here, rather than later, if the band did not end up bound.
     */
    public static void bindBand() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        FakeBand.on();
        BLEDevice device = new BLEDevice();
        device.mDeviceAddress = FakeBand.getMac();
        device.mDeviceName = FakeBand.getName();
        BLEManager.connect(device);
        idle(3000);
        BLEManager.getBasicInfo();
        BLEManager.getFunctionTables();
        BLEManager.bindWithNoRetry();
        idle(3000);
        DeviceConfigHelper.setUnitsFlowSystem(RuntimeEnvironment.getApplication(), true);
        idle(1000);
        assertTrue(FakeBand.isBound());
    }

    /**
     * Builds MainActivity through full setup and gives startup work five seconds of looper time.
     * It then clicks the device tab button and allows two more seconds so the rows can fill from
     * the band.
     */
    private MainActivity deviceTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        idle(5000);
        activity.findViewById(R.id.rb_tab_device).performClick();
        idle(2000);
        return activity;
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private FakeServer server;

    /**
     * The server is stopped and its setting cleared only when a test started one, while the band
     * is turned off in every case so the next bindBand starts from an off band.
     */
    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
            FakeServer.clearSetting();
        }
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        FakeBand.off();
    }

    /**
     * Returns a TextView's current text; throws ClassCastException if the id belongs to another
     * kind of view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void headerShowsTheBand() {
        bindBand();
        // The battery is set after binding but before the tab is built, so the header must show it
        // as "Battery: 64%".
        FakeBand.setBattery(64);
        MainActivity activity = deviceTab();
        assertEquals(FakeBand.getName(), text(activity, R.id.tv_device_name));
        // Only the ending is compared, because the label in front of "V" comes from a string
        // resource.
        assertTrue(text(activity, R.id.tv_device_version).endsWith("V" + FakeBand.getFirmwareVersion()));
        assertEquals("Battery: 64%", text(activity, R.id.tv_battery));
        assertEquals("MAC: " + FakeBand.getMac(), text(activity, R.id.tv_mac));
    }

    @Test
    public void liftWristToggleChangesTheBand() {
        bindBand();
        MainActivity activity = deviceTab();
        ItemToggleLayout toggle = activity.findViewById(R.id.it_notice_lift_wrist);
        // The expected band value hangs on the starting state: a toggle open before the click
        // expects UpHandGesture onOff 0x55, a closed one expects 0xaa.
        boolean wasOpen = toggle.isOpen();
        toggle.getToggle().performClick();
        idle(1000);
        assertEquals(wasOpen ? 0x55 : 0xaa, FakeBand.getSetting("UpHandGesture", UpHandGesture.class).onOff);
    }

    @Test
    public void liftWristRowsHideWithoutTheBandsSupport() {
        bindBand();
        // The function flag is cleared and the table re-read before the tab exists, so both
        // lift-wrist rows must come up GONE.
        FakeBand.setFunction("upHandGestrue", false);
        BLEManager.getFunctionTables();
        idle(1000);
        MainActivity activity = deviceTab();
        assertEquals(View.GONE, activity.findViewById(R.id.it_notice_lift_wrist).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.it_notice_lift_wrist2).getVisibility());
    }

    @Test
    public void liftWristToggleRevertsWhileDisconnected() {
        bindBand();
        MainActivity activity = deviceTab();
        // The band drops the connection after the tab is shown; the click must leave the toggle
        // unchanged and show the disConnected toast.
        FakeBand.leave();
        idle(1000);
        ItemToggleLayout toggle = activity.findViewById(R.id.it_notice_lift_wrist);
        boolean wasOpen = toggle.isOpen();
        toggle.getToggle().performClick();
        idle(1000);
        assertEquals(wasOpen, toggle.isOpen());
        assertEquals(activity.getString(R.string.disConnected), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void factoryResetAndUnbindReachTheBand() {
        bindBand();
        MainActivity activity = deviceTab();
        ((ItemToggleLayout) activity.findViewById(R.id.it_notice_lift_wrist)).getToggle().performClick();
        idle(1000);
        // The lift-wrist click above gives the band an UpHandGesture setting, so the reset's
        // clearing of it can be observed, followed by a set_success toast.
        activity.findViewById(R.id.il_device_reset).performClick();
        idle(1000);
        assertNull(FakeBand.getSetting("UpHandGesture"));
        assertEquals(activity.getString(R.string.set_success), ShadowToast.getTextOfLatestToast());

        // Tapping the bind state opens the unbind dialog. Confirming delete must clear binding on
        // both FakeBand and BLEManager, leave a ConnFailedDialog as the latest dialog and relabel
        // the row "bind".
        activity.findViewById(R.id.tv_bind_state).performClick();
        idle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.unbund_dialog_delete_device).performClick();
        idle(3000);
        assertFalse(FakeBand.isBound());
        assertFalse(BLEManager.isBind());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConnFailedDialog);
        assertEquals(activity.getString(R.string.bind), ((TextView) activity.findViewById(R.id.tv_bind_state)).getText().toString());
    }

    /**
     * Lays out firmware/7.json offering version 41 with file fw.bin, and files/fw.bin whose first
     * line is VERSION=41, then starts FakeServer on that folder. The band is not touched here.
     */
    private FakeServer serveFirmware() throws Exception {
        File folder = tmp.newFolder("server");
        new File(folder, "firmware").mkdirs();
        new File(folder, "files").mkdirs();
        Files.write(new File(folder, "firmware/7.json").toPath(), "{\"id\":\"107\",\"version\":41,\"file\":\"fw.bin\",\"descriptionEnglish\":\"fixes\",\"descriptionChinese\":\"fixes\"}".getBytes());
        Files.write(new File(folder, "files/fw.bin").toPath(), "VERSION=41\nimage\n".getBytes());
        return FakeServer.start(folder);
    }

    /**
     * Polls done up to 500 times, running the main looper and sleeping 20 ms between checks, which
     * allows roughly ten seconds for work on other threads to post back. It fails if done is still
     * false.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Starts the server before binding so the tab's update check can reach it, then sets the
     * battery and opens the tab. It waits for a left compound drawable on the update row's value,
     * which these tests take as the new-version mark, and then taps the row. Storing server lets
     * tearDown stop it.
     */
    private MainActivity flaggedUpdate(int battery) throws Exception {
        server = serveFirmware();
        bindBand();
        FakeBand.setBattery(battery);
        MainActivity activity = deviceTab();
        TextView value = ((ItemLableValue) activity.findViewById(R.id.il_device_update)).getValueView();
        await(() -> value.getCompoundDrawables()[0] != null);
        activity.findViewById(R.id.il_device_update).performClick();
        idle(100);
        return activity;
    }

    @Test
    public void lowBatteryRefusesTheUpdate() throws Exception {
        // With battery 15 the tap must give the otaLowPower toast and start no activity.
        MainActivity activity = flaggedUpdate(15);
        assertEquals(activity.getString(R.string.otaLowPower), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void updateScreenInstallsTheFlaggedFirmware() throws Exception {
        // With battery 80 the tap starts DeviceUpdateActivity; its intent is used to build that
        // screen, and its update button is pressed.
        MainActivity activity = flaggedUpdate(80);
        Intent next = shadowOf(activity).getNextStartedActivity();
        DeviceUpdateActivity update = Robolectric.buildActivity(DeviceUpdateActivity.class, next).setup().get();
        update.findViewById(R.id.layout_update_button).performClick();
        await(() -> FakeBand.getFirmwareVersion() == 41);
        TextView title = update.findViewById(R.id.tv_new_version_title);
        await(() -> title.getText().toString().equals(update.getString(R.string.upgrade_success)));
        // Thirty seconds of looper time pass before the tab's version text is expected to read the
        // device_version label plus "V41".
        idle(30000);
        assertEquals(activity.getString(R.string.device_version) + "V41", text(activity, R.id.tv_device_version));
        // The server has to see a request containing version=41 before the second tap, which must
        // then toast latest_version and start nothing.
        await(() -> server.requests().toString().contains("version=41"));
        activity.findViewById(R.id.il_device_update).performClick();
        idle(100);
        assertEquals(activity.getString(R.string.latest_version), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void eachRowOpensItsScreen() {
        bindBand();
        MainActivity activity = deviceTab();
        // rows and screens are parallel arrays, so the row at index i must start the activity
        // class at index i.
        int[] rows = {R.id.il_remind_phone, R.id.il_remind_sport, R.id.il_remind_medicine, R.id.il_remind_alarm,
                R.id.il_contrl_music, R.id.il_heart_rate_monitor, R.id.il_more_fun, R.id.it_notice_lift_wrist2,
                R.id.item_health_care, R.id.il_remind_walk, R.id.il_oxygen, R.id.il_sport_switch, R.id.il_sport_type,
                R.id.il_sleep_detect, R.id.il_take_photos};
        @SuppressWarnings("unchecked")
        Class<? extends Activity>[] screens = new Class[]{RemindPhoneActivity.class, RemindSportSetActivity.class, RemindMedicineActivity.class,
                AlarmListActivity.class, MusicControlActivity.class, HeartRateAutoDetectActivity.class, MoreActivity.class,
                NoticeWristActivity.class, HealthCareActivity.class, RemindWalkActivity.class, BloodOxygenActivity.class,
                SportSwitchActivity.class, SportModelActivity.class,
                SleepMonitorActivity.class, CameraActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            idle(500);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Each started screen is built through setup and destroyed again, so no screen stays
            // alive while the next row is tried.
            ActivityController<?> screen = Robolectric.buildActivity(screens[i], next).setup();
            idle(500);
            screen.pause().stop().destroy();
        }
    }
}
