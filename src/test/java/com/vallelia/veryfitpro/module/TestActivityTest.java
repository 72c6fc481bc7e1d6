package com.vallelia.veryfitpro.module;

import static org.junit.Assert.assertEquals;

import com.vallelia.ble.DbTestBand;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.data.database.ProDbUtils;
import com.vallelia.veryfitpro.data.database.bean.DaoSession;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivity;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSleep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The hidden sample-data screen stores Test's GPS run (once, however often it runs) and two sleeps.
 */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void buttonsStoreTheSampleRows() {
        DbTestBand.connected("C1:22:33:44:55:66", true);
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        DaoSession db = ProDbUtils.getDaoSession();

        activity.findViewById(R.id.btn_test_gps).performClick();
        // 427 points, of which 14 are at 0,0.
        assertEquals(1, db.getProHealthGpsDao().count());
        assertEquals(413, db.getProHealthGpsItemDao().count());
        List<ProHealthActivity> activities = db.getProHealthActivityDao().loadAll();
        assertEquals(1, activities.size());
        assertEquals(2020, activities.get(0).getYear());
        assertEquals(54, activities.get(0).getSecond());
        assertEquals(1044, activities.get(0).getStep());
        // Run again: the stored track of that start time is replaced, points included.
        activity.findViewById(R.id.btn_test_gps).performClick();
        assertEquals(1, db.getProHealthGpsDao().count());
        assertEquals(413, db.getProHealthGpsItemDao().count());

        activity.findViewById(R.id.btn_test_first_sleep).performClick();
        List<ProHealthSleep> sleeps = db.getProHealthSleepDao().loadAll();
        assertEquals(1, sleeps.size());
        assertEquals(467, sleeps.get(0).getTotalSleepMinutes());
        assertEquals(19, db.getProHealthSleepItemDao().count());

        // No night is stored on the second sleep's day, so only its three phases are added.
        activity.findViewById(R.id.btn_test_second_sleep).performClick();
        assertEquals(1, db.getProHealthSleepDao().count());
        assertEquals(22, db.getProHealthSleepItemDao().count());
    }
}
