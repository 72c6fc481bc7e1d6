/*
 * Public status, step, calorie, distance and heart-rate ints plus an int array hr_value, null
 * until set.
 */
package com.vallelia.ble.protocol.model;

public class AppExchangeDataIngDeviceReplyData {
    public int status;
    public int[] hr_value;
    public int interval_second;
    public int hr_value_serial;
    public int calories;
    public int step;
    public int distance;
    public int cur_hr_value;
}
