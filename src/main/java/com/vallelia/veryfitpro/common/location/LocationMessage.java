/*
 * Carries one location fix as a LatLngBean payload, plus public fields for accuracy, place, speed
 * and validity that the sender sets after construction. toString lists every field except
 * gpsAccuracyStatus.
 */
package com.vallelia.veryfitpro.common.location;

import com.vallelia.veryfitpro.base.BaseMessage;
import com.vallelia.veryfitpro.common.bean.LatLngBean;

/**
 * A location fix posted on the event bus (type 202) with the running distance in metres.
 */
public class LocationMessage extends BaseMessage {

    public int gpsAccuracyStatus;
    public int totalDistance;
    public float accurac;
    public String city;
    public String country;
    public String speed;
    public boolean isValid = true;

    public LocationMessage(int type, LatLngBean data) {
        super(type, data);
    }

    @Override
    public LatLngBean getData() {
        // The constructor accepts only a LatLngBean, so this narrowing cast matches what was
        // passed in.
        return (LatLngBean) super.getData();
    }

    @Override
    public String toString() {
        return "LocationMessage{type=" + getType() + ", data=" + getData() + ", totalDistance=" + totalDistance
                + ", accurac=" + accurac + ", city=" + city + ", country=" + country + ", speed=" + speed
                + ", isValid=" + isValid + '}';
    }
}
