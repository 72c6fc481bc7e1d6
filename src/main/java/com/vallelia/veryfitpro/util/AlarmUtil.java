/*
 * Translates the alarm types the connected device reports as supported into type indices, display
 * names and icons. getAlarmSupportTypes reads eight support flags from the SupportFunctionInfo in
 * LocalDataManager and returns the positions of the true ones. getAlarmText uses those positions
 * to pick names from the alarmType string array. The two setAlarmIcon overloads map either a name
 * or a type constant to a drawable, falling back to the generic alarm icon.
 */
package com.vallelia.veryfitpro.util;

import android.app.Activity;

import com.id.app.comm.lib.utils.NumUtil;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.R;

public class AlarmUtil {

//    1、起床闹钟AlarmWakeUp

//    2、睡眠闹钟AlarmSleep

//    3、运动闹钟AlarmSport

//    4、吃药闹钟AlarmMedicine

//    5、约定闹钟AlarmDating

//    6、聚会闹钟AlarmParty

//    7、会议闹钟AlarmMetting

//    8、自定义闹钟AlarmCustom

    public static int[] getAlarmSupportTypes() {
        int[] alarmSupportTypes;
        SupportFunctionInfo functionInfo = LocalDataManager.getSupportFunctionInfo();
        // With no function info yet, the result is an empty array, so callers get no alarm types.
        if (functionInfo != null) {
            //是否支持起床闹钟
            boolean supportWakeUp = functionInfo.alarmWakeUp;
            //是否支持睡眠闹钟
            boolean supportSleep = functionInfo.alarmSleep;
            //是否支持运动闹钟
            boolean supportSport = functionInfo.alarmSport;
            //是否支持吃药闹钟
            boolean supportMedicine = functionInfo.alarmMedicine;
            //是否支持约定闹钟
            boolean supportDating = functionInfo.alarmDating;
            //是否支持聚会闹钟
            boolean supportParty = functionInfo.alarmParty;
            //是否支持会议闹钟
            boolean supportMeeting = functionInfo.alarmMetting;
            //是否支持自定义闹钟
            boolean supportCustom = functionInfo.alarmCustom;
            // The order here fixes the type index, from 0 for wake-up to 7 for custom;
            // getAlarmText and setAlarmIcon(Activity, String) rely on the alarmType string array
            // using the same order.
            Boolean[] values = {supportWakeUp, supportSleep, supportSport, supportMedicine, supportDating,
                    supportParty, supportMeeting, supportCustom};

            StringBuilder alarmSupportType = new StringBuilder("");
            // Each supported flag appends its index and a comma; for example, wake-up, sport and
            // custom set gives "0,2,7,".
            for (int k = 0; k < values.length; k++) {
                DebugLog.d("闹钟类型，是否支持："+values[k]);
                if (values[k]) {
                    alarmSupportType.append(k+",");
                }
            }
            // No flag set leaves the builder empty; returning here also keeps the trailing-comma
            // trim below from calling substring with an end of -1.
            if (alarmSupportType.length() == 0) {
                return new int[0];
            }
            // Drops the trailing comma, so "0,2,7," becomes "0,2,7" and the split yields three
            // parts.
            String s = alarmSupportType.toString().substring(0, alarmSupportType.toString().length() - 1);
            DebugLog.d( "支持的类型="+s);
            String[] split = s.split(",");
            alarmSupportTypes = new int[split.length];
            // Each part is turned back into its int index, giving [0,2,7] in the example.
            for (int i = 0; i < split.length; i++) {
                alarmSupportTypes[i] = NumUtil.isEmptyInt(split[i]);
            }
        } else {
            alarmSupportTypes = new int[0];
        }
        return alarmSupportTypes;
    }

    /**
     * Returns only the names of supported types, in type order; with support types [0,2,7] it
     * returns entries 0, 2 and 7 of the alarmType array. That array needs an entry for every index
     * the flags can produce (0 to 7), or the lookup throws ArrayIndexOutOfBoundsException.
     */
    public static String[] getAlarmText(Activity activity) {
        String[] alarmTexts = getAlarmTexts(activity);
        for (int i = 0; i < alarmTexts.length; i++) {
            DebugLog.d("闹钟原本类型："+alarmTexts[i]);
        }

        int[] alarmSupportTypes = getAlarmSupportTypes();
        DebugLog.d("alarmSupportTypes长度："+alarmSupportTypes.length);
        String[] alarmText = new String[alarmSupportTypes.length];

        for (int i = 0; i < alarmSupportTypes.length; i++) {
            alarmText[i] = alarmTexts[alarmSupportTypes[i]];
        }
        for (int j = 0; j < alarmText.length; j++) {
            DebugLog.d("闹钟支持的类型"+alarmSupportTypes[j]+",类型值："+alarmText[j]);
        }

        return alarmText;
    }

    public static String[] getAlarmTexts(Activity activity) {
        return activity.getResources().getStringArray(R.array.alarmType);
    }

    /**
     * Returns the position of alarmTypeText in the given list, or -1 when it is absent; if the
     * text occurs twice, the later position wins because the loop never stops early. When the list
     * comes from getAlarmText, this is a position in the filtered list, not the type index. A null
     * alarmTypeText throws NullPointerException.
     */
    public static int setAlaryTypeIdByAlarmText(Activity activity, String[] alarmText, String alarmTypeText) {
        int alarmTypeId = -1;
        for (int i = 0; i < alarmText.length; i++) {
            if (alarmTypeText.equals(alarmText[i])) {
                alarmTypeId = i;
            }
        }
        return alarmTypeId;
    }

    /**
     * Compares the name against the full, unfiltered alarmType array by position, so any name from
     * getAlarmText matches; an unmatched name keeps the generic alarm_icon.
     */
    public static int setAlarmIcon(Activity activity, String alarmTypeText) {
        String[] alarmTexts = getAlarmTexts(activity);
        int res = R.drawable.alarm_icon;
        if (alarmTypeText.equals(alarmTexts[0])) {
            res = R.drawable.device_alarm_wakeup;
        } else if (alarmTypeText.equals(alarmTexts[1])) {
            res = R.drawable.device_alarm_sleep;
        } else if (alarmTypeText.equals(alarmTexts[2])) {
            res = R.drawable.device_alarm_sport;
        } else if (alarmTypeText.equals(alarmTexts[3])) {
            res = R.drawable.device_alarm_pill;
        } else if (alarmTypeText.equals(alarmTexts[4])) {
            res = R.drawable.device_alarm_dating;
        } else if (alarmTypeText.equals(alarmTexts[5])) {
            res = R.drawable.device_alarm_together;
        } else if (alarmTypeText.equals(alarmTexts[6])) {
            res = R.drawable.device_alarm_meeting;
        } else if (alarmTypeText.equals(alarmTexts[7])) {
            res = R.drawable.device_alarm_customize;
        }
        return res;
    }

    /**
     * Same mapping keyed by the type constants; 255 and any value without a case both return the
     * generic alarm_icon.
     */
    public static int setAlarmIcon(int alarmType) {
        int res = R.drawable.alarm_icon;
        switch (alarmType) {
            case Constants.ALARM_TYPE_GETUP:
                res = R.drawable.device_alarm_wakeup;
                break;
            case Constants.ALARM_TYPE_SLEEP:
                res = R.drawable.device_alarm_sleep;
                break;
            case Constants.ALARM_TYPE_EXERCISE:
                res = R.drawable.device_alarm_sport;
                break;
            case Constants.ALARM_TYPE_MEDICINE:
                res = R.drawable.device_alarm_pill;
                break;
            case Constants.ALARM_TYPE_ENGAGEMENT:
                res = R.drawable.device_alarm_dating;
                break;
            case Constants.ALARM_TYPE_GETTOGETHER:
                res = R.drawable.device_alarm_together;
                break;
            case Constants.ALARM_TYPE_MEETIING:
                res = R.drawable.device_alarm_meeting;
                break;
            case Constants.ALARM_TYPE_CUSTOMIZE:
                res = R.drawable.device_alarm_customize;
                break;
            case 255:
                res = R.drawable.alarm_icon;
                break;
        }
        return res;
    }

}
