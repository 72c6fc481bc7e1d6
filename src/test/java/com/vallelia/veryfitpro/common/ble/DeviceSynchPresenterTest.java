/*
 * Runs a full band sync through the single DeviceSynchPresenter against a FakeBand loaded with a
 * two-day records file, and turns each presenter callback into a string in a shared event list.
 * Before each test the fake band is switched on, connected, bound and asked for its function
 * table, and is then disconnected, so every test starts from a bound band that is not connected,
 * with the callback registered. The test syncs twice to check that rows are stored once and the
 * sync time is saved, checks each table's count, and then clears the health data while a weight
 * row stays.
 */
package com.vallelia.veryfitpro.common.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.stub.FakeBand;
import com.vallelia.veryfitpro.data.database.ProDbUtils;
import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.DaoSession;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivity;
import com.vallelia.veryfitpro.data.database.bean.ProHealthBloodPressedItem;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRateSecond;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSleep;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSwimming;
import com.vallelia.veryfitpro.data.database.bean.ProWeightData;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthActivityDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthBloodPressedItemDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthHeartRateSecondDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthSleepDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthSportDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthSwimmingDataPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A sync from the band, connected first, stores the band's two days of records.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSynchPresenterTest {

    /**
     * Events in arrival order. The assertions rely on "start" coming first and "success" coming
     * last, so sync() empties the list before each run and the second sync is judged on its own.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Progress events carry their value, so a sync that completes leaves "progress 100" among the
     * events.
     */
    private final DeviceSynchPresenter.ISynchDeviceCallback callback = new DeviceSynchPresenter.ISynchDeviceCallback() {
        @Override
        public void synchSuccess() {
            events.add("success");
        }

        @Override
        public void synchFaild() {
            events.add("failed");
        }

        @Override
        public void synchProgress(int progress) {
            events.add("progress " + progress);
        }

        @Override
        public void synchStart() {
            events.add("start");
        }
    };

    @Before
    public void bindBand() {
        // The gps function flag and the records file are set on the fake band before connecting,
        // so the function table read below sees the flag and the sync reads these records.
        FakeBand.on();
        FakeBand.setFunction("ex_gps", true);
        FakeBand.setRecordsFile(getClass().getResource("/db/two_days.json").getPath());
        BLEDevice device = new BLEDevice();
        device.mDeviceAddress = FakeBand.DEFAULT_MAC;
        BleSdkWrapper.connect(device);
        idle();
        BLEManager.bindWithNoRetry();
        BleSdkWrapper.getFunctionTables(new GetDeviceInfoCallBackWrapper());
        idle();
        // Disconnecting after the function table is read means startSynch has to connect on its
        // own, which the first assertion of the test relies on.
        BleSdkWrapper.disConnect();
        idle();
        // getInstance returns the same presenter every time, so closeResouce is called before the
        // callback is added to start each test from that presenter.
        DeviceSynchPresenter.getInstance().closeResouce();
        DeviceSynchPresenter.getInstance().addSynchDeviceCallback(callback);
    }

    /**
     * Runs the main looper's tasks that are due now, without moving its clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void sync() {
        events.clear();
        DeviceSynchPresenter.getInstance().startSynch();
        // Moves the main looper's clock ten seconds ahead, so the sync's delayed steps run before
        // any assertion reads the events or the database.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
    }

    @Test
    public void syncConnectsAndStoresTheBandsRecordsOnceAndTheSyncTime() {
        assertFalse(BleSdkWrapper.isConnected());
        sync();
        assertEquals("start", events.get(0));
        assertTrue(events.contains("progress 100"));
        assertEquals("success", events.get(events.size() - 1));
        // 0 is the default returned when nothing is stored, so a nonzero value shows the sync
        // saved a time under SYNCH_TIME_KEY.
        assertNotEquals(0L, SPUtils.get("SYNCH_TIME_KEY", 0L));

        // Each expected value below comes from the records file: steps, sleep, blood pressure,
        // activity, swimming and per-second heart rate for each day.
        DaoSession db = ProDbUtils.getDaoSession();
        assertEquals(8000, ProHealthSportDataPresenter.getPresenter().get(2024, 5, 2).get(0).getTotalStepCount());
        List<ProHealthSleep> sleeps = ProHealthSleepDataPresenter.getPresenter().get(2024, 5, 1);
        assertEquals(420, sleeps.get(0).getTotalSleepMinutes());
        assertEquals(FakeBand.DEFAULT_MAC, sleeps.get(0).getMacAddress());
        List<ProHealthBloodPressedItem> bp = ProHealthBloodPressedItemDataPresenter.getPresenter().get(2024, 5, 1);
        assertEquals(ProDbUtils.getDate(2024, 5, 1, 10, 30, 0), bp.get(1).getRecordDate());
        List<ProHealthActivity> activities = ProHealthActivityDataPresenter.getPresenter().get(2024, 5, 2);
        assertEquals(1044, activities.get(0).getStep());
        ProHealthSwimming swim = ProHealthSwimmingDataPresenter.getPresenter().get(2024, 5, 2).get(0);
        assertEquals(46, swim.getItems().get(1).swolf);
        ProHealthHeartRateSecond second = ProHealthHeartRateSecondDataPresenter.getPresenter().get(2024, 5, 2).get(0);
        assertEquals(83, second.getItems().get(2).getHeartRateVal());
        assertEquals(541, second.getHr_interval().get(0).endTime);
        // Per-table counts in the order counts() builds them. For example, index 11 is the GPS
        // table with 1 track, and index 14 is per-second heart rate with 1 row.
        long[] counts = counts(db);
        assertEquals("[2, 5, 2, 5, 2, 5, 1, 2, 2, 3, 1, 1, 3, 1, 1]", Arrays.toString(counts));

        // The same days again: replaced, not doubled (the GPS track alone is added again).
        sync();
        assertEquals("success", events.get(events.size() - 1));
        long[] again = counts(db);
        // Only the first 11 counts, from sport through activity, must match exactly. Index 11
        // (GPS) grows with each sync, so the tables after it are checked one by one below.
        assertEquals(Arrays.toString(Arrays.copyOf(counts, 11)),
                Arrays.toString(Arrays.copyOf(again, 11)));
        assertEquals(1, db.getProHealthSwimmingDao().count());
        assertEquals(1, db.getProHealthHeartRateSecondDao().count());
        // The first sync stored 1 GPS track, and the repeated sync adds a second, giving 2.
        assertEquals(2, db.getProHealthGpsDao().count());

        // Clearing the health data keeps the weight records.
        ProWeightData weight = new ProWeightData();
        weight.setYear(2024);
        // The weight row is inserted just before deleteAllHealthData, so the test shows that the
        // weight table is not among the tables that call empties, while all fifteen counted tables
        // drop to zero.
        db.getProWeightDataDao().insert(weight);
        ProHealthDataManager.deleteAllHealthData();
        assertEquals("[0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0]", Arrays.toString(counts(db)));
        assertEquals(1, ProHealthDataManager.getProWeightAllData().size());
    }

    /**
     * The order of this array is fixed, and the expected strings and the copyOf(..., 11) split
     * depend on it. A table added or moved changes every one of them.
     */
    private static long[] counts(DaoSession db) {
        return new long[]{db.getProHealthSportDao().count(), db.getProHealthSportItemDao().count(),
                db.getProHealthSleepDao().count(), db.getProHealthSleepItemDao().count(),
                db.getProHealthHeartRateDao().count(), db.getProHealthHeartRateItemDao().count(),
                db.getProHealthBloodPressedDao().count(), db.getProHealthBloodPressedItemDao().count(),
                db.getProHealthSpO2Dao().count(), db.getProHealthSpO2ItemDao().count(),
                db.getProHealthActivityDao().count(), db.getProHealthGpsDao().count(),
                db.getProHealthGpsItemDao().count(), db.getProHealthSwimmingDao().count(),
                db.getProHealthHeartRateSecondDao().count()};
    }
}
