package com.vallelia.veryfitpro.data.database.bean;

/**
 * One lap of a swim, a JSON shape inside ProHealthSwimming; its names match the band's
 * HealthSwimmingItem.
 */
public class ProHealthSwimmingDetail {

    public int distance;
    public int duration;
    public int strokesNumber;
    public int swolf;
}
