package com.vallelia.veryfitpro.common.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.stub.FakeBand;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.bean.LatLngBean;
import com.vallelia.veryfitpro.common.location.LocationService;
import com.vallelia.veryfitpro.common.map.MapHelper;
import com.vallelia.veryfitpro.data.database.ProDbUtils;
import com.vallelia.veryfitpro.data.database.bean.ProAppGpsTrace;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivity;
import com.vallelia.veryfitpro.module.muilsport.SportRunMainActivity;
import com.vallelia.veryfitpro.util.EventBusHelper;
import com.vallelia.veryfitpro.util.FunctionHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The GPS run as the run screen drives it: LocationService fed a track of fixes, the presenter
 * with the band stand-in answering the app-exchange commands, the run stored on stop.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSportRunPresenterTest {
    private Application app;
    private LocationManager locationManager;
    private SportRunMainActivity screen;
    private ServiceController<LocationService> location;
    /**
     * Counts the fixes fed so far; it sets each fix's latitude and is the expected number of
     * stored track points. JUnit builds a new instance per test, so it starts at zero each time.
     */
    private int fixes;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Clears the static presenter so a run left by an earlier test does not carry over;
        // tearDown closes the one this test used.
        DeviceSportRunPresenter.defaultInstance = null;
        FakeBand.on();
    }

    @After
    public void tearDown() {
        if (location != null) {
            location.destroy();
        }
        // Otherwise the presenter stays registered on the event bus and would keep handling posts
        // from later tests.
        EventBusHelper.unregister(DeviceSportRunPresenter.getDefault());
        DeviceSportRunPresenter.getDefault().close();
    }

    /**
     * Advances the main looper's clock by whole seconds, running everything that falls due.
     */
    private static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    private void connectBand() {
        // Set before connecting, so the function table read below reports this function.
        FakeBand.setFunction("getHeartRateDataWatch", true);
        BLEDevice device = new BLEDevice();
        device.mDeviceAddress = FakeBand.DEFAULT_MAC;
        BleSdkWrapper.connect(device);
        shadowOf(Looper.getMainLooper()).idle();
        BLEManager.bindWithNoRetry();
        BLEManager.getFunctionTables();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BleSdkWrapper.isConnected() && BleSdkWrapper.isBind());
        // Copies the table just read into the app's support-function info before the run screen
        // opens.
        FunctionHelper.refreshSupportFunctionInfo();
    }

    /** Opens the run screen, taps start and starts the location service it asked for. */
    private void startRun() {
        screen = Robolectric.buildActivity(SportRunMainActivity.class).setup().get();
        screen.findViewById(R.id.btn_run_start).performClick();
        // Robolectric only records the started service, so the test builds LocationService itself
        // from that intent and calls create.
        Intent intent = shadowOf(app).getNextStartedService();
        assertNotNull(intent);
        location = Robolectric.buildService(LocationService.class, intent).create();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One fix about 11 m north of the last, then 4 s of running. */
    private void runOneFix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // fixes++ uses the old value: the first fix sits at 22.54 and each later one 0.0001°
        // further north.
        fix.setLatitude(22.54 + fixes++ * 0.0001);
        fix.setLongitude(113.95);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(fix);
        // The four idle seconds advance the run's clock, so duration and calories grow between
        // fixes.
        idle(4);
    }

    private double value(int id) {
        // Strips everything but digits and dots before parsing, so a label such as "0.18 km" reads
        // as 0.18; a label with no digits would fail to parse.
        return Double.parseDouble(((TextView) screen.findViewById(id)).getText().toString().replaceAll("[^0-9.]", ""));
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static List<ProHealthActivity> runs() {
        return ProDbUtils.getDaoSession().getProHealthActivityDao().loadAll();
    }

    private static List<ProAppGpsTrace> points() {
        return ProDbUtils.getDaoSession().getProAppGpsTraceDao().loadAll();
    }

    @Test
    public void runWithBandShowsGpsDistanceAndBandHeartRateAndIsStoredOnStop() {
        connectBand();
        startRun();
        assertTrue(shown(R.id.btn_run_pause));
        for (int i = 0; i < 3; i++) {
            runOneFix();
        }
        double distance = value(R.id.tv_run_distance);
        assertTrue(value(R.id.tv_run_heart_rate) > 70);
        for (int i = 0; i < 15; i++) {
            runOneFix();
        }
        // Fifteen more fixes must raise the distance shown after the first three.
        assertTrue("distance grows: " + distance + " -> " + value(R.id.tv_run_distance), value(R.id.tv_run_distance) > distance);
        assertTrue(value(R.id.tv_run_calories) > 0);

        screen.findViewById(R.id.btn_run_pause).performClick();
        idle(1);
        assertEquals(screen.getString(R.string.sport_resume), text(R.id.btn_run_pause));
        // While paused, the duration label must stay the same across 10 s, then change within 3 s
        // of resuming.
        String paused = text(R.id.tv_run_duration);
        idle(10);
        assertEquals(paused, text(R.id.tv_run_duration));
        screen.findViewById(R.id.btn_run_pause).performClick();
        idle(3);
        assertTrue(!paused.equals(text(R.id.tv_run_duration)));

        screen.findViewById(R.id.btn_run_stop).performClick();
        idle(1);
        assertTrue(shown(R.id.btn_run_start));
        List<ProHealthActivity> runs = runs();
        assertEquals(1, runs.size());
        ProHealthActivity run = runs.get(0);
        assertEquals(1, run.getDataFrom());
        assertEquals(FakeBand.DEFAULT_MAC, run.getMacAddress());
        // 18 fixes make 17 steps of about 11.1 m, near 189 m, so above 150.
        assertTrue(run.getDistance() > 150);
        assertTrue(run.getAvg_hr_value() > 70 && run.getMax_hr_value() >= run.getAvg_hr_value());
        assertTrue(run.getStep() > 0);
        assertTrue(run.getWarmUpMins() + run.getBurn_fat_mins() + run.getAerobic_mins() + run.getAnaerobicMins() + run.getLimit_mins() >= 1);
        // One stored track point per fix, and the first point carries the run's start date.
        assertEquals(fixes, points().size());
        assertEquals(run.getDate().getTime(), points().get(0).getStartDate());
    }

    @Test
    public void bandEndsTheRun() {
        connectBand();
        startRun();
        runOneFix();
        runOneFix();
        // Pause, resume and stop sent from the band move the screen's button the same way the
        // phone's taps do.
        FakeBand.pauseSport();
        idle(1);
        assertEquals(screen.getString(R.string.sport_resume), text(R.id.btn_run_pause));
        FakeBand.resumeSport();
        idle(1);
        assertEquals(screen.getString(R.string.sport_pause), text(R.id.btn_run_pause));
        FakeBand.stopSport(true);
        idle(1);
        assertTrue(shown(R.id.btn_run_start));
        assertEquals(1, runs().size());
        assertEquals(2, points().size());
    }

    @Test
    public void bandDisconnectedAtStartThePhoneRecordsAlone() {
        FakeBand.off();
        startRun();
        assertTrue(shown(R.id.btn_run_pause));
        for (int i = 0; i < 4; i++) {
            runOneFix();
        }
        // Without a band the heart-rate label stays 0.
        assertEquals(0, value(R.id.tv_run_heart_rate), 0);
        screen.findViewById(R.id.btn_run_stop).performClick();
        idle(1);
        ProHealthActivity run = runs().get(0);
        // 4 fixes make 3 steps, about 33 m.
        assertTrue(run.getDistance() > 20);
        // Without band data the stored calories equal what SportDataHelper.completCarloy gives for
        // the run's own distance and duration.
        assertEquals(SportDataHelper.completCarloy(2, run.getDistance(), run.getDurations()), run.getCalories());
        assertEquals(4, points().size());
    }

    @Test
    public void zoneReplyAfterTheFallbackSaveDoesNotStoreTheRunAgain() {
        connectBand();
        startRun();
        runOneFix();
        runOneFix();
        // Holding the band's heart-rate interval reply back 5 s and then idling 10 s lets both the
        // save made without that reply and the late reply happen; one stored run means the reply
        // did not store it again.
        FakeBand.setHrIntervalDelay(5000);
        screen.findViewById(R.id.btn_run_stop).performClick();
        idle(10);
        assertEquals(1, runs().size());
        assertEquals(2, points().size());
    }

    @Test
    public void phoneAloneDistanceKeepsTheFractionsOfEachStep() {
        FakeBand.off();
        startRun();
        for (int i = 0; i < 10; i++) {
            runOneFix();
        }
        screen.findViewById(R.id.btn_run_stop).performClick();
        idle(1);
        // The fixes of runOneFix, each about 11.1 m from the last: 9 steps make 100 m.
        double exact = 0;
        // Rebuilds the latitudes runOneFix used and sums the step distances as doubles.
        for (int i = 1; i < fixes; i++) {
            exact += MapHelper.getDistance(new LatLngBean(22.54 + i * 0.0001, 113.95), new LatLngBean(22.54 + (i - 1) * 0.0001, 113.95));
        }
        assertEquals(10, points().size());
        // The stored distance is the truncated sum: about 9 × 11.12 = 100.08 m gives 100, where
        // truncating each step first would give 9 × 11 = 99.
        assertEquals((int) exact, runs().get(0).getDistance());
    }

    @Test
    public void stopWithoutReplyKeepsTheRunGoing() {
        connectBand();
        startRun();
        runOneFix();
        // With the band silent on app-exchange commands, tapping stop neither stores the run nor
        // leaves the running state.
        FakeBand.setAppExchangeMute(true);
        screen.findViewById(R.id.btn_run_stop).performClick();
        idle(10);
        assertEquals(0, runs().size());
        assertTrue(shown(R.id.btn_run_stop));
    }

    @Test
    public void settingDialogPicksTheSportAndRefusedBackgroundLocationStillStarts() {
        // Background location is refused here, so tapping start first shows a dialog about it.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        screen = Robolectric.buildActivity(SportRunMainActivity.class).setup().get();
        screen.findViewById(R.id.btn_run_setting).performClick();
        // Picking walk changes the type label and the stored type, which the last assertion reads
        // as 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.run_setting_walk_rb).performClick();
        assertEquals(screen.getString(R.string.sport_walk), text(R.id.tv_run_type));
        screen.findViewById(R.id.btn_run_start).performClick();
        // The run has not started while that dialog is open; refusing in it still starts the run
        // once the looper idles.
        assertTrue(!shown(R.id.btn_run_pause));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_refuse).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(R.id.btn_run_pause));
        screen.findViewById(R.id.btn_run_stop).performClick();
        idle(1);
        assertEquals(1, runs().get(0).getType());
    }
}
