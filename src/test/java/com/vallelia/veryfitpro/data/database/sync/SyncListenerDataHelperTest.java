/*
 * Feeds hand-built band records through SyncDataListenerWrapper, the listener a sync hands records
 * to, and checks the rows the converters write to the database. Records are short JSON snippets
 * read by Gson. Each record gets the same year, month and day put in front of its fields, and Date
 * fields are read as epoch milliseconds. setUp calls DbTestBand.connected with a fixed MAC, which
 * the stored sleep rows then carry. The tests cover the rules for each type: the minimum sleep
 * length and replacement of an overlapping night, activity matched by start time, GPS points with
 * a zero coordinate, and minute offsets that add up for blood pressure and SpO2.
 */
package com.vallelia.veryfitpro.data.database.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.reflect.TypeToken;
import com.vallelia.ble.DbTestBand;
import com.vallelia.ble.data.manage.database.HealthActivity;
import com.vallelia.ble.data.manage.database.HealthBloodPressed;
import com.vallelia.ble.data.manage.database.HealthBloodPressedItem;
import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.ble.data.manage.database.HealthSpO2;
import com.vallelia.ble.data.manage.database.HealthSpO2Item;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.ble.gps.database.HealthGps;
import com.vallelia.ble.gps.database.HealthGpsItem;
import com.vallelia.veryfitpro.common.ble.SyncDataListenerWrapper;
import com.vallelia.veryfitpro.data.database.ProDbUtils;
import com.vallelia.veryfitpro.data.database.bean.DaoSession;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivity;
import com.vallelia.veryfitpro.data.database.bean.ProHealthBloodPressedItem;
import com.vallelia.veryfitpro.data.database.bean.ProHealthBloodPressedItemDao;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSleep;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSpO2Item;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The converters' rules, fed through the listener a sync hands the band's records to.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncListenerDataHelperTest {

    private static final String MAC = "C1:22:33:44:55:66";
    /**
     * Ends in a comma and a space, so the record's own fields can follow it inside the same
     * braces.
     */
    private static final String DAY = "year: 2024, month: 5, day: 2, ";
    /**
     * Without this adapter Gson could not read a Date written as a number. Here every date is
     * given as epoch milliseconds.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, type, context) -> new Date(json.getAsLong())).create();
    /**
     * JUnit creates a new test object for each test method, so each test gets a fresh listener.
     */
    private final SyncDataListenerWrapper listener = new SyncDataListenerWrapper();
    private DaoSession db;

    @Before
    public void setUp() {
        DbTestBand.connected(MAC, true);
        db = ProDbUtils.getDaoSession();
    }

    private static <T> T one(Class<T> type, String fields) {
        // For example, one(HealthSleep.class, "totalSleepMinutes: 181") parses "{" + DAY +
        // "totalSleepMinutes: 181}".
        return GSON.fromJson("{" + DAY + fields + "}", type);
    }

    /** Records of one day from "{..}, {..}". */
    private static <T> List<T> list(Class<T> type, String records) {
        // The replace puts DAY after every opening brace, and the brackets turn the snippets into
        // a JSON array of records for that one day.
        return GSON.fromJson("[" + records.replace("{", "{" + DAY) + "]", TypeToken.getParameterized(List.class, type).getType());
    }

    /**
     * Only the end hour and the total vary between nights. The overlap cases below differ only in
     * the end hour.
     */
    private static HealthSleep sleep(int endH, int total) {
        return one(HealthSleep.class, "sleepEndedTimeH: " + endH + ", totalSleepMinutes: " + total);
    }

    @Test
    public void sleepNeedsMoreThan180MinutesAndIsStoredOnceThenUpdatedByOverlap() {
        List<HealthSleepItem> two = list(HealthSleepItem.class, "{offsetMinute: 100}, {offsetMinute: 81}");
        listener.onGetSleepData(sleep(7, 180), two);
        // 180 minutes is not enough: a night must last more than 180 minutes to be stored.
        assertEquals(0, db.getProHealthSleepDao().count());

        listener.onGetSleepData(sleep(7, 181), two);
        listener.onGetSleepData(sleep(7, 181), two);
        List<ProHealthSleep> sleeps = db.getProHealthSleepDao().loadAll();
        // The same night delivered twice still leaves one row and its two phases, so a repeat
        // replaces the row rather than adding one.
        assertEquals(1, sleeps.size());
        assertEquals(MAC, sleeps.get(0).getMacAddress());
        assertEquals(2, db.getProHealthSleepItemDao().count());

        // Same end, longer night: overlaps, so the stored night and its phases are replaced.
        listener.onGetSleepData(sleep(7, 300), list(HealthSleepItem.class, "{offsetMinute: 100}, {offsetMinute: 100}, {offsetMinute: 100}"));
        sleeps = db.getProHealthSleepDao().loadAll();
        assertEquals(1, sleeps.size());
        assertEquals(300, sleeps.get(0).getTotalSleepMinutes());
        // The three phases of the longer night replaced the two stored before.
        assertEquals(3, db.getProHealthSleepItemDao().count());

        // A later end that still overlaps: the stored phases go too, though they carry the old end.
        listener.onGetSleepData(sleep(8, 300), two);
        assertEquals(1, db.getProHealthSleepDao().count());
        assertEquals(2, db.getProHealthSleepItemDao().count());

        // A night that does not overlap the stored one is dropped.
        listener.onGetSleepData(sleep(23, 200), two);
        // The stored 300-minute night with its two phases stays as it was.
        assertEquals(1, db.getProHealthSleepDao().count());
    }

    @Test
    public void activityOfBandWithGpsIsMatchedByExactStartTime() {
        listener.onGetActivityData(one(HealthActivity.class, "hour: 9, minute: 32, second: 54, step: 1000"));
        listener.onGetActivityData(one(HealthActivity.class, "hour: 9, minute: 32, second: 54, step: 1044"));
        List<ProHealthActivity> rows = db.getProHealthActivityDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals(1044, rows.get(0).getStep());
        // Identical hour, minute and second: the second record replaced the first, keeping 1044
        // steps, and dataFrom comes out as 2.
        assertEquals(2, rows.get(0).getDataFrom());

        listener.onGetActivityData(one(HealthActivity.class, "hour: 9, minute: 32, second: 55, step: 500"));
        // One second later counts as a different activity, so a second row is added.
        assertEquals(2, db.getProHealthActivityDao().count());
    }

    @Test
    public void gpsPointsWithAZeroCoordinateAreSkipped() {
        // Of five points, three are dropped: the second (both coordinates zero), the third
        // (longitude zero) and the fourth, whose latitude -0.0 counts as zero. That leaves two,
        // and the second stored point is the last one given, at 136.94.
        listener.onGetGpsData(one(HealthGps.class, "data_interval: 2"), GSON.fromJson("[{longitude: 136.92, latitude: 34.90},"
                + " {longitude: 0, latitude: 0}, {longitude: 0, latitude: 34.9}, {longitude: 136.93, latitude: -0.0},"
                + " {longitude: 136.94, latitude: 34.91}]", new TypeToken<List<HealthGpsItem>>() {
        }.getType()), true);

        assertEquals(1, db.getProHealthGpsDao().count());
        assertEquals(2, db.getProHealthGpsItemDao().count());
        assertEquals(136.94, db.getProHealthGpsItemDao().loadAll().get(1).getLongitude(), 1e-9);
    }

    /**
     * Ordered by RecordDate, so the expected lists do not depend on the order the rows were
     * inserted.
     */
    private List<Date> bpTimes() {
        List<Date> times = new ArrayList<>();
        for (ProHealthBloodPressedItem item : db.getProHealthBloodPressedItemDao().queryBuilder()
                .orderAsc(ProHealthBloodPressedItemDao.Properties.RecordDate).list()) {
            times.add(item.getRecordDate());
        }
        return times;
    }

    @Test
    public void bloodPressureOffsetsAccumulateFromTheDaysMinuteOffset() {
        // Midnight of the day in epoch milliseconds, used as every record's date.
        long date = ProDbUtils.getDate(2024, 5, 2, 0, 0, 0).getTime();
        HealthBloodPressed day = one(HealthBloodPressed.class, "minute_offset: 480, date: " + date);
        // 8:30; an invalid 255 entry, skipped but still counted; then 15 more minutes: 13:00.
        List<HealthBloodPressedItem> items = list(HealthBloodPressedItem.class, "{offset: 30, sys_blood: 120, dias_blood: 80, date: "
                + date + "}, {offset: 255, date: " + date + "}, {offset: 15, sys_blood: 125, dias_blood: 85, date: " + date + "}");
        listener.onGetBloodPressureData(day, items, false);
        listener.onGetBloodPressureData(day, items, false);
        // 480 + 30 = 510 minutes is 8:30, and 510 + 255 + 15 = 780 minutes is 13:00. The 255 entry
        // itself stores no reading, and the same day given twice with false leaves just these two.
        assertEquals(Arrays.asList(ProDbUtils.getDate(2024, 5, 2, 8, 30, 0), ProDbUtils.getDate(2024, 5, 2, 13, 0, 0)), bpTimes());
        assertEquals(1, db.getProHealthBloodPressedDao().count());

        // Appending continues after the stored offsets: 480 + 30 + 15 + 10 = 8:55.
        listener.onGetBloodPressureData(day, list(HealthBloodPressedItem.class, "{offset: 10, sys_blood: 118, dias_blood: 79, date: "
                + date + "}"), true);
        // Here the 255 entry adds nothing, since it was never stored: 480 + 30 + 15 + 10 = 535
        // minutes, which is 8:55.
        assertTrue(bpTimes().contains(ProDbUtils.getDate(2024, 5, 2, 8, 55, 0)));
        assertEquals(3, bpTimes().size());
    }

    @Test
    public void theSameDaySyncedAgainIsNotDoubledAndSpO2OffsetsAccumulate() {
        HealthSport sport = one(HealthSport.class, "totalStepCount: 5000");
        List<HealthSportItem> sportItems = list(HealthSportItem.class, "{stepCount: 0}, {stepCount: 100}, {stepCount: 200}");
        HealthSpO2 spO2 = one(HealthSpO2.class, "startTime: 60");
        List<HealthSpO2Item> spO2Items = list(HealthSpO2Item.class, "{offset: 10, value: 97}, {offset: 10, value: 98}");
        // Each pass acts as one sync of the same day with append false, so two passes must leave
        // one row per day.
        for (int sync = 0; sync < 2; sync++) {
            listener.onGetSportData(sport, sportItems, false);
            listener.onGetHealthSpO2Data(spO2, spO2Items, false);
        }
        assertEquals(1, db.getProHealthSportDao().count());
        assertEquals(5000, db.getProHealthSportDao().loadAll().get(0).getTotalStepCount());
        // The item with 0 steps is still stored, so all three items count.
        assertEquals(3, db.getProHealthSportItemDao().count());
        assertEquals(1, db.getProHealthSpO2Dao().count());
        List<ProHealthSpO2Item> stored = db.getProHealthSpO2ItemDao().loadAll();
        assertEquals(2, stored.size());
        // Offsets add up from startTime: 60 + 10 = 70, then 70 + 10 = 80. Each stored item holds
        // its running minute, not its step.
        assertEquals(70, stored.get(0).getOffset());
        assertEquals(80, stored.get(1).getOffset());
    }
}
