package com.vallelia.veryfitpro.data.database.bean;

/**
 * One measuring span of the per-second heart rate (minutes of the day), a JSON shape inside
 * ProHealthHeartRateSecond; its names match the band's HealthHeartRateSecondInterval.
 */
public class ProHealthHeartRateSecond_Interval {

    public int startTime;
    public int endTime;
}
