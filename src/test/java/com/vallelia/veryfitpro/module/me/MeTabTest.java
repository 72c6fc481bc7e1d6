/*
 * Checks the Me tab and the screens it opens: the profile, its editing, units and goals sent to
 * FakeBand, the photo switch, the app-version check against FakeServer, and clearing or resetting
 * stored data. Binding, idling and waiting come from DeviceTabTest, and picker choices from
 * StartScreensTest. storeRecords and records work as a pair. One writes a backup file, a GPS trace
 * and a weight row; the other counts those same three. A count of 0 after an action shows all
 * three were removed. Only the reset test registers this instance on EventBus, collecting String
 * events in events.
 */
package com.vallelia.veryfitpro.module.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.id.app.comm.lib.stub.FakeServer;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.ble.protocol.model.Goal;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.ble.stub.FakeBand;
import com.vallelia.veryfitpro.GlobalParas;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.bean.UserBean;
import com.vallelia.veryfitpro.customview.ItemLableValue;
import com.vallelia.veryfitpro.customview.ItemToggleLayout;
import com.vallelia.veryfitpro.data.database.ProDbUtils;
import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProAppGpsTrace;
import com.vallelia.veryfitpro.data.database.bean.ProWeightData;
import com.vallelia.veryfitpro.data.sp.ProSpDataManager;
import com.vallelia.veryfitpro.module.bind.StartScreensTest;
import com.vallelia.veryfitpro.module.device.DeviceTabTest;
import com.vallelia.veryfitpro.module.home.MainActivity;
import com.vallelia.veryfitpro.util.AuthorityDialog;
import com.vallelia.veryfitpro.module.home.MainDataHelper;
import com.vallelia.veryfitpro.util.UnitUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.vallelia.veryfitpro.module.device.DeviceTabTest.await;
import static com.vallelia.veryfitpro.module.device.DeviceTabTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    /**
     * Appended to by onEvent only while this instance is registered; the reset test waits until it
     * holds the success event.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * With no thread mode given, EventBus calls this on the thread that posts the event.
     */
    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        FakeBand.off();
    }

    /**
     * Builds a new home screen each call, lets startup finish, then switches to the given tab. No
     * controller is kept, so the activity is never destroyed here.
     */
    private static MainActivity tab(int tabId) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(5000);
        activity.findViewById(tabId).performClick();
        idle(1000);
        return activity;
    }

    /**
     * Clicks the right-hand button of the most recent dialog, so it must come straight after the
     * click that opened that dialog.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_right).performClick();
    }

    /** A backup prepared for upload, kept in the app's cache. */
    private static File backup() {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), "backup/health.json");
    }

    private static void storeRecords() throws Exception {
        // The backup folder may not exist yet, and Files.write does not create missing folders.
        backup().getParentFile().mkdirs();
        Files.write(backup().toPath(), "{}".getBytes());
        ProHealthDataManager.addProAppGpsTraceData(new ProAppGpsTrace());
        ProWeightData weight = new ProWeightData();
        weight.year = 2026;
        ProDbUtils.getDaoSession().getProWeightDataDao().insert(weight);
    }

    /**
     * After storeRecords on an empty database this is 3: one trace, one weight row and the backup
     * file counted as 1.
     */
    private static long records() {
        return ProDbUtils.getDaoSession().getProAppGpsTraceDao().count()
                + ProDbUtils.getDaoSession().getProWeightDataDao().count() + (backup().exists() ? 1 : 0);
    }

    @Test
    public void showsTheProfileAndOpensEachEntry() {
        UserBean user = new UserBean();
        user.username = "Alice";
        ProSpDataManager.setCurrentUserBean(user);
        MainActivity activity = tab(R.id.rb_tab_user);
        assertEquals("Alice", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());
        // rows and screens line up by index: tapping rows[i] must start screens[i].
        int[] rows = {R.id.il_person_info, R.id.il_target_setting, R.id.il_sys_systems, R.id.authority_management,
                R.id.item_third_party};
        Class<?>[] screens = {MineInfoActivity.class, MeTargetSettingActivity.class, SysSettingsActivity.class,
                AuthorityManageActivity.class, ThirdPartyActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            idle(100);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The cast only changes the static type; every entry in screens is an Activity
            // subclass.
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) screens[i], next).setup().get();
            screen.finish();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void personalInformationEditsTheStoredProfile() {
        UserBean user = new UserBean();
        user.height = 175;
        ProSpDataManager.setCurrentUserBean(user);
        MainActivity activity = tab(R.id.rb_tab_user);
        activity.findViewById(R.id.il_person_info).performClick();
        idle(100);
        Intent next = shadowOf(activity).getNextStartedActivity();
        MineInfoActivity info = Robolectric.buildActivity(MineInfoActivity.class, next).setup().get();
        // The stored height of 175 must show on the personal information screen.
        assertTrue(text(info, R.id.person_height).endsWith("175"));
        shadowOf(info).clearNextStartedActivities();
        // The picker index is the value minus the first entry of the picker's list, so 160 − 30
        // selects 160 and 55 − 15 selects 55.
        StartScreensTest.pick(info, R.id.person_height, 160 - 30);
        StartScreensTest.pick(info, R.id.person_weight, 55 - 15);
        info.findViewById(R.id.person_done).performClick();
        assertTrue(info.isFinishing());
        // Done saves and closes the screen without starting another one.
        assertNull(shadowOf(info).getNextStartedActivity());

        // Built with no intent, so what it shows can come only from the profile stored by Done.
        info = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        assertTrue(text(info, R.id.person_height).endsWith("160"));
        assertTrue(text(info, R.id.person_weight).endsWith("55"));
    }

    /** Opens the units screen by the intent and picks the unit format in its dialog. */
    private static UnitActivity units(Intent intent, int format) {
        UnitActivity units = Robolectric.buildActivity(UnitActivity.class, intent).setup().get();
        units.findViewById(R.id.il_unit_format).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.rg_height_format)).check(format);
        dialog.findViewById(R.id.unit_sure).performClick();
        idle(1000);
        return units;
    }

    @Test
    public void weightIsPickedInTheBandsUnitAndStoredInKilograms() {
        DeviceTabTest.bindBand();
        units(null, R.id.unit_british);
        MineInfoActivity info = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        // Index 170 − 35 picks 170 in the band's British unit; stored in kilograms that is 170 ×
        // 0.4536 ≈ 77.1, kept as 77.
        StartScreensTest.pick(info, R.id.person_weight, 170 - 35);
        info.findViewById(R.id.person_done).performClick();
        assertEquals(77, ProSpDataManager.getCurrentUserBean().weight);
        assertTrue(text(info, R.id.person_weight).endsWith(" 170"));

        units(null, R.id.unit_metric);
        info = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        // Back in metric, the same stored weight shows as 77.
        assertTrue(text(info, R.id.person_weight).endsWith(" 77"));
    }

    @Test
    public void photoSwitchOffShowsTheAuthorityDialog() {
        DeviceTabTest.bindBand();
        AuthorityManageActivity switches = Robolectric.buildActivity(AuthorityManageActivity.class).setup().get();
        ((ItemToggleLayout) switches.findViewById(R.id.authority_photo)).getToggle().performClick();
        // The default true passed to get means this assert also fails if the switch stored
        // nothing.
        assertFalse((boolean) SPUtils.get("is_photo_authority", true));

        MainActivity activity = tab(R.id.rb_tab_device);
        activity.findViewById(R.id.il_take_photos).performClick();
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With the photo switch off, taking photos must raise the authority dialog.
        assertTrue(dialog instanceof AuthorityDialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void unitsAndGoalsReachTheBand() {
        DeviceTabTest.bindBand();
        SysSettingsActivity settings = Robolectric.buildActivity(SysSettingsActivity.class).setup().get();
        settings.findViewById(R.id.unit_set).performClick();
        idle(100);
        Intent next = shadowOf(settings).getNextStartedActivity();
        UnitActivity units = units(next, R.id.unit_british);
        // After choosing British, the band's Units setting and the app's unit mode both read 2.
        assertEquals(2, FakeBand.getSetting("Units", Units.class).dist);
        assertEquals(2, UnitUtil.getMode());
        assertEquals(units.getString(R.string.unit_select_metric), ((ItemLableValue) units.findViewById(R.id.il_unit_format)).getValue());
        assertEquals(units.getString(R.string.home_unit_mi), MainDataHelper.getUnitStr());

        MeTargetSettingActivity goals = Robolectric.buildActivity(MeTargetSettingActivity.class).setup().get();
        goals.findViewById(R.id.il_target_step).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_target_setting_edit)).setText("12");
        dialog.findViewById(R.id.dialog_target_setting_comfirm).performClick();
        idle(1000);
        assertEquals(12000, FakeBand.getSetting("Goal", Goal.class).step);
        // Goal index 0 is the step goal, as stored on the app side.
        assertEquals(12000, MeTargetSettingActivity.getGoal(0));
    }

    @Test
    public void newerAppVersionIsOffered() throws Exception {
        File folder = tmp.newFolder();
        // The server's version file offers version 999.
        Files.write(new File(folder, "appversion.json").toPath(), "{\"version\":999,\"url\":\"http://x.example/a\"}".getBytes());
        FakeServer server = FakeServer.start(folder);
        // Cleared first so that await can only succeed through this check.
        GlobalParas.has_new_version_app = false;
        SysSettingsActivity settings = Robolectric.buildActivity(SysSettingsActivity.class).setup().get();
        settings.findViewById(R.id.device_update_setting).performClick();
        await(() -> GlobalParas.has_new_version_app);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        server.stop();
        // The stored server setting is cleared so later tests do not reach this server.
        FakeServer.clearSetting();
    }

    @Test
    public void clearDataEmptiesTheDatabase() throws Exception {
        storeRecords();
        SysSettingsActivity settings = Robolectric.buildActivity(SysSettingsActivity.class).setup().get();
        settings.findViewById(R.id.ilv_clear_data).performClick();
        confirm();
        // The progress bar hides once clearing is done; only then is the count meaningful.
        await(() -> settings.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        assertEquals(0, records());
    }

    @Test
    public void resetAppWipesBandPreferencesAndData() throws Exception {
        DeviceTabTest.bindBand();
        storeRecords();
        SPUtils.put("agreed_user_agreement", true);
        // Registered before the reset starts, so its success event cannot be missed.
        EventBus.getDefault().register(this);
        SysSettingsActivity settings = Robolectric.buildActivity(SysSettingsActivity.class).setup().get();
        settings.findViewById(R.id.ilv_reset_app).performClick();
        confirm();
        await(() -> events.contains("reset_app_success"));
        EventBus.getDefault().unregister(this);
        assertFalse(FakeBand.isBound());
        // Reset must also clear the stored user agreement; the default false passed to get covers
        // a key that was removed.
        assertFalse((boolean) SPUtils.get("agreed_user_agreement", false));
        assertEquals(0, records());
    }
}
