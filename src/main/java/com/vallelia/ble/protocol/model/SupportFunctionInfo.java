/*
 * Capability record with one public field per feature: every field is a boolean except alarmCount,
 * which is an int. The class has no methods, so code filling or reading it works on the fields
 * directly, and any field left unset stays false or 0. The names are used exactly as they stand,
 * including the mixed capitals and underscores.
 */
package com.vallelia.ble.protocol.model;

public class SupportFunctionInfo {
    public boolean BindAuth;
    public boolean BloodPressure;
    public boolean timeLine;
    public boolean logIn;
    public boolean unitSet;
    public boolean ex_gps;
    public boolean ex_main3_menstruation;
    public boolean ex_main3_pressure;
    public boolean ex_main3_spo2_data;
    public boolean ex_table_main11_taking_medicine;
    public boolean ex_table_main8_v3_get_heat_log;
    /**
     * The only numeric field here; it is 0 when unset, independent of the alarm-type flags that
     * follow.
     */
    public int alarmCount;
    public boolean alarmWakeUp;
    public boolean alarmSleep;
    public boolean alarmSport;
    public boolean alarmMedicine;
    public boolean alarmDating;
    public boolean alarmParty;
    public boolean alarmMetting;
    public boolean alarmCustom;
    public boolean bleControlTakePhoto;
    public boolean calling;
    public boolean deviceUpdate;
    public boolean sedentariness;
    public boolean upHandGestrue;
    public boolean walk_reminder;
    // Read by vf.util.FunctionHelper.
    public boolean heartRate;
    public boolean v3HeartRate;
    public boolean sleepMonitor;
    public boolean factoryReset;
    public boolean activitySwitch;
    public boolean upHand205;
    public boolean bleControlMusic;
    public boolean outdoorRun;
    public boolean outdoorWalk;
    public boolean outdoorCycle;
    public boolean getHeartRateDataWatch;
    public boolean languageDown;
    public boolean allAppNotice;
}
