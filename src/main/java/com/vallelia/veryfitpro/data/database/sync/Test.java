/*
 * Pushes fixed JSON samples from TestDataJson through the same storage paths that device sync
 * uses. testGps parses a GPS reply, turns each coordinate string into a number and hands the
 * record and its points to BleSdkDataConvertHandler, then does the same for one activity record.
 * The two sleep methods write parsed records straight into the database through the presenters.
 * insertFirstSleepData adds a day's record or replaces a stored one that overlaps it.
 * insertSecondSleepData expects the day to already hold a record, for example one written by
 * insertFirstSleepData, and appends after it with an awake gap item.
 */
package com.vallelia.veryfitpro.data.database.sync;

import android.util.Log;

import com.id.app.comm.lib.utils.DateUtil;
import com.id.app.comm.lib.utils.GsonUtil;
import com.id.app.comm.lib.utils.TimeUtil;
import com.vallelia.ble.data.manage.database.HealthActivity;
import com.vallelia.ble.gps.database.HealthGps;
import com.vallelia.ble.gps.database.HealthGpsItem;
import com.vallelia.ble.gps.model.GpsDataReply;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.data.database.ProDbUtils;
import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSleep;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSleepDao;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSleepItem;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthGpsDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthSleepDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthSleepItemDataPresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class Test {


    /**
     * Runs the GPS sample first and then the activity sample; neither depends on the other's
     * result.
     */
    public static void testGps(){
        handleGpsData();
        handleActivityData();
    }

    /**
     * 处理或解析或使用gps数据
     */
    private static void handleGpsData() {


        // Parsing can yield null, and an empty or missing item list or a zero year also ends the
        // method early, so nothing is deleted or written.
        GpsDataReply gpsDataReply = GsonUtil.analysisJsonToObject(TestDataJson.gpsData, GpsDataReply.class);
        if (gpsDataReply == null) {
            return;
        }

        if (gpsDataReply.year == 0 || gpsDataReply.items == null || gpsDataReply.items.size() == 0) {
            return;
        }

        // Two-digit years are widened, so 20 becomes 2020, while 2020 is left as it is.
        if (gpsDataReply.year < 2000) {
            gpsDataReply.year += 2000;
        }
        //时间戳,统一初始化后端
        gpsDataReply.date = TimeUtil.dateToStamp(gpsDataReply.year, gpsDataReply.month, gpsDataReply.day, gpsDataReply.hour, gpsDataReply.minute, gpsDataReply.second);

        HealthGps healthGps = new HealthGps();
        healthGps.setYear(gpsDataReply.year);
        healthGps.setMonth(gpsDataReply.month);
        healthGps.setDay(gpsDataReply.day);
        healthGps.setHour(gpsDataReply.hour);
        healthGps.setMinute(gpsDataReply.minute);
        healthGps.setSecond(gpsDataReply.second);
        healthGps.setData_interval(gpsDataReply.data_interval);
        healthGps.setDate(1604280774L);

        List<HealthGpsItem> healthGpsItems = handleGpsItemData(gpsDataReply);

        // Removes any stored GPS record with these six time fields before the new record and its
        // points are written, so rerunning the sample with the same time fields deletes the
        // earlier copy first.
        ProHealthGpsDataPresenter.getPresenter().delete(gpsDataReply.year, gpsDataReply.month, gpsDataReply.day, gpsDataReply.hour, gpsDataReply.minute, gpsDataReply.second);

        BleSdkDataConvertHandler.convertGpsData(healthGps);
        BleSdkDataConvertHandler.convertGpsItemData(healthGpsItems);
    }

    private static void handleActivityData() {
        // The parsed activity gets a Date built from the fixed second count times 1000, because
        // Date takes milliseconds, and then takes the same convert call the sync listener's
        // onGetActivityData uses.
        HealthActivity healthActivity = GsonUtil.analysisJsonToObject(TestDataJson.activityData, HealthActivity.class);
        healthActivity.setDate(new Date(1604280774L * 1000));
        BleSdkDataConvertHandler.convertActivityData(healthActivity);
    }

    private static List<HealthGpsItem> handleGpsItemData(GpsDataReply gpsDataReply) {
        List<HealthGpsItem> healthGpsItemList = new ArrayList<>();

        // Entries without a comma are skipped; a parse failure inside the try sets lon to 0, while
        // lat keeps 0 if the first field failed or its parsed value if only the second field
        // failed.
        for (String item : gpsDataReply.items) {

            if (!item.contains(",")) {
                continue;
            }
            // split drops trailing empty strings, so an entry such as "12.3E," yields one element;
            // reading index 1 then throws and is caught below.
            String[] latLan = item.split(",");
            double lat = 0;
            double lon;
            try {
                lat = getCoordinate(latLan[0], "E");
                lon = getCoordinate(latLan[1], "N");
            } catch (Exception e) {
                lon = 0;
            }
            HealthGpsItem healthGpsItem = new HealthGpsItem();
            healthGpsItem.setDate(1604280774L);
            healthGpsItem.setLongitude(lat);
            healthGpsItem.setLatitude(lon);

            healthGpsItemList.add(healthGpsItem);
        }

        return healthGpsItemList;
    }

    /**
     * Splits the string at two digits before the dot: for "11345.6789E" the dot is at 5, so index
     * is 3, first is 113 and seconds is 45.6789 (the text without the final letter), giving 113 +
     * 45.6789 / 60 ≈ 113.7613. The last character is compared with symbol and the result is
     * negated when it differs, so "W" against "E" gives a negative value.
     */
    private static double getCoordinate(String coordinate, String symbol) throws Exception {
        //如果为0.0E或0.0N的情况 过滤掉
        if (coordinate.equalsIgnoreCase("0.0E") || coordinate.equalsIgnoreCase("0.0N")) {
            return 0.0d;
        }
        //获取小数点位置
        int index = coordinate.indexOf(".") - 2;
        // A dot at position 2 or earlier, as in "12.5N", leaves no digits for first, so the method
        // returns 0 instead of parsing.
        if (index <= 0) {
            return 0;
        }
        double first = Integer.parseInt(coordinate.substring(0, index));
        double seconds = Double.parseDouble(coordinate.substring(index, coordinate.length() - 1));
        double result = first + (seconds / 60.0);
        String direction = coordinate.substring(coordinate.length() - 1);
        if (!direction.equalsIgnoreCase(symbol)) {
            result = -result;
        }
        return result;
    }

    public static void insertFirstSleepData() {
        //第一条睡眠插入
        String first = TestDataJson.healthSleepString1;
        String firstItem = TestDataJson.sleepItemString1;


        ProHealthSleep proHealthSleep1 = GsonUtil.analysisJsonToObject(first, ProHealthSleep.class);
        int[] ints = DateUtil.todayYearMonthDay();
        // The date is built from today's year, month and day and then cloned, so the record holds
        // its own Date instance rather than the object DateUtil returned.
        proHealthSleep1.setDate((Date) DateUtil.getDate(ints[0], ints[1], ints[2]).clone());


        List<ProHealthSleepItem> proHealthSleepItem1s = GsonUtil.analysisJsonArrayToList(firstItem, ProHealthSleepItem[].class);


        // Every item takes the record's end hour and minute, the same pair that
        // deleteProHealthSleepItemByDayAndEndTime later uses to find the items of one record.
        for (int i = 0; i < proHealthSleepItem1s.size(); i++) {
            proHealthSleepItem1s.get(i).setSleepEndedTimeH(proHealthSleep1.getSleepEndedTimeH());
            proHealthSleepItem1s.get(i).setSleepEndedTimeM(proHealthSleep1.getSleepEndedTimeM());
        }


        // Looks up stored records of the currently connected device for the parsed record's year,
        // month and day.
        List<ProHealthSleep> proHealthSleepByDbId =
                ProHealthSleepDataPresenter.getPresenter().getWithMacAddressAndCustom(ProDbUtils.getConnectedDeviceMacAddress(),
                        ProHealthSleepDao.Properties.Year.eq(proHealthSleep1.getYear()),
                        ProHealthSleepDao.Properties.Month.eq(proHealthSleep1.getMonth()),
                        ProHealthSleepDao.Properties.Day.eq(proHealthSleep1.getDay())
                );


        if (proHealthSleepByDbId == null || proHealthSleepByDbId.size() == 0) {
            ProHealthSleepDataPresenter.getPresenter().add(proHealthSleep1);
            ProHealthSleepItemDataPresenter.getPresenter().addTx(proHealthSleepItem1s);
        } else {
            // Times are counted in minutes from midnight: an end of 7:30 gives 450, and 480
            // minutes of sleep give a start of -30, so a night that crosses midnight produces a
            // negative start.
            int sleepEndTime = proHealthSleep1.getSleepEndedTimeH() * 60 + proHealthSleep1.getSleepEndedTimeM(); //睡眠结束的时间(分钟)

            int sleepStartTime = sleepEndTime - proHealthSleep1.getTotalSleepMinutes();//睡眠开始的时间(分钟)

            int sleepStartTime2;
            int sleepEndTime2;
            for (int j = 0; j < proHealthSleepByDbId.size(); ++j) {

                sleepEndTime2 = proHealthSleepByDbId.get(j).getSleepEndedTimeH() * 60 + proHealthSleepByDbId.get(j).getSleepEndedTimeM(); //睡眠结束的时间(分钟)
                sleepStartTime2 = sleepEndTime2 - proHealthSleepByDbId.get(j).getTotalSleepMinutes();

                // An identical start and end means this record is already stored, so the loop
                // stops without writing anything.
                if (sleepStartTime2 == sleepStartTime && sleepEndTime2 == sleepEndTime) {
                    break;
                } else if (TimeUtil.checkSleepDataValid(sleepStartTime2, sleepEndTime2, sleepStartTime, sleepEndTime)) {
                    //数据有交集

                    //更新睡眠主表数据
                    proHealthSleep1.setSleepDataId(proHealthSleepByDbId.get(j).getSleepDataId());
                    // An overlapping record takes over the stored row's id so that the update
                    // replaces that row. The items of that day and of that row's end time are then
                    // deleted and the new ones inserted. If no stored row matches or overlaps,
                    // nothing is written.
                    ProHealthSleepDataPresenter.getPresenter().update(proHealthSleep1);

                    //删除老睡眠数据，再插入新的睡眠数据
                    ProHealthSleepItemDataPresenter.getPresenter().deleteProHealthSleepItemByDayAndEndTime(proHealthSleep1.getYear(),
                            proHealthSleep1.getMonth(),
                            proHealthSleep1.getDay(),
                            proHealthSleepByDbId.get(j).getSleepEndedTimeH(),
                            proHealthSleepByDbId.get(j).getSleepEndedTimeM());


                    ProHealthSleepItemDataPresenter.getPresenter().addTx(proHealthSleepItem1s);

                    // Stops at the first overlapping record, so at most one stored row is replaced
                    // per call.
                    break;
                }
            }
        }

    }


    //第二条睡眠插入
    public static void insertSecondSleepData() {
        String sleep2 = TestDataJson.healthSleepString2;
        String sleepItem2 = TestDataJson.sleepItemString2;
        // The same parse steps as insertFirstSleepData follow, but the lookup below filters on the
        // MAC address read from the JSON instead of the connected device.
        ProHealthSleep proHealthSleep2 = GsonUtil.analysisJsonToObject(sleep2, ProHealthSleep.class);
        int[] ints2 = DateUtil.todayYearMonthDay();
        proHealthSleep2.setDate((Date) DateUtil.getDate(ints2[0], ints2[1], ints2[2]).clone());


        List<ProHealthSleepItem> proHealthSleepItem2s = GsonUtil.analysisJsonArrayToList(sleepItem2, ProHealthSleepItem[].class);


        for (int i = 0; i < proHealthSleepItem2s.size(); i++) {
            proHealthSleepItem2s.get(i).setSleepEndedTimeH(proHealthSleep2.getSleepEndedTimeH());
            proHealthSleepItem2s.get(i).setSleepEndedTimeM(proHealthSleep2.getSleepEndedTimeM());
        }

        List<ProHealthSleep> proHealthSleeps2 = ProHealthSleepDataPresenter.getPresenter().getWithMacAddressAndCustom(proHealthSleep2.getMacAddress(),
                ProHealthSleepDao.Properties.Year.eq(proHealthSleep2.getYear()),
                ProHealthSleepDao.Properties.Month.eq(proHealthSleep2.getMonth()),
                ProHealthSleepDao.Properties.Day.eq(proHealthSleep2.getDay()));
        // Takes the year, month and day from the last parsed item, so an empty item list makes
        // get(-1) throw before anything is written.
        List<ProHealthSleepItem> proHealthSleepItems = ProHealthDataManager.getProHealthSleepItemByDay(proHealthSleepItem2s.get(proHealthSleepItem2s.size() - 1).getYear(),
                proHealthSleepItem2s.get(proHealthSleepItem2s.size() - 1).getMonth(),
                proHealthSleepItem2s.get(proHealthSleepItem2s.size() - 1).getDay()
        );

        // With no stored record or no stored items for that day, only the new items are inserted,
        // and the new summary record is not written on this path.
        if (proHealthSleeps2 == null || proHealthSleeps2.size() == 0 || proHealthSleepItems == null || proHealthSleepItems.size() == 0) {
            ProHealthSleepItemDataPresenter.getPresenter().addTx(proHealthSleepItem2s);
        } else if (proHealthSleepItems != null && proHealthSleepItems.size() > 0) {
            //添加的时候需要考虑时间紧挨着的情况(添加一条seatus=clear)
            ProHealthSleepItem healthSleepItem = new ProHealthSleepItem();
            healthSleepItem.setIsUploaded(false);
            healthSleepItem.setMacAddress(proHealthSleepItems.get(0).getMacAddress());
            healthSleepItem.setYear(proHealthSleep2.getYear());
            healthSleepItem.setMonth(proHealthSleep2.getMonth());
            healthSleepItem.setDay(proHealthSleep2.getDay());
            healthSleepItem.setDate(proHealthSleep2.getDate());
            healthSleepItem.setSleepEndedTimeH(proHealthSleep2.getSleepEndedTimeH());
            healthSleepItem.setSleepEndedTimeM(proHealthSleep2.getSleepEndedTimeM());
            healthSleepItem.setSleepStatus(Constants.SLEEP_AWAKE);//1表示清醒

            // The gap runs from the end of the first stored record to the new record's start: a
            // stored end at 1:00 gives 60, a new end at 6:00 with 240 minutes gives a start of
            // 120, so clearTime is 60. The value is not checked, so a new start before the stored
            // end gives a negative offset.
            int proHealthSleepItemEndMinute = proHealthSleeps2.get(0).getSleepEndedTimeH() * 60 + proHealthSleeps2.get(0).getSleepEndedTimeM();
            int sleepStartTime = proHealthSleep2.getSleepEndedTimeH() * 60 + proHealthSleep2.getSleepEndedTimeM() - proHealthSleep2.getTotalSleepMinutes();
            int clearTime = sleepStartTime - proHealthSleepItemEndMinute;
            healthSleepItem.setOffsetMinute(clearTime);
            List<ProHealthSleepItem> modifyProHealthSleepItems = new ArrayList<>();
            modifyProHealthSleepItems.add(healthSleepItem);

            // Places the new items after the awake item at index 0, so the gap comes before this
            // record's sleep stages.
            modifyProHealthSleepItems.addAll(1, proHealthSleepItem2s);

            ProHealthSleepItemDataPresenter.getPresenter().addTx(modifyProHealthSleepItems);
            // The gap is added to the total, so in the example 240 becomes 300, and the record is
            // added or updated after its items are written.
            proHealthSleep2.setTotalSleepMinutes(proHealthSleep2.getTotalSleepMinutes() + clearTime);
            ProHealthSleepDataPresenter.getPresenter().addOrUpdate(proHealthSleep2);

        }

        // Logs under the tag "hhh" once either branch has finished writing.
        Log.e("hhh", "hh");
    }


}
