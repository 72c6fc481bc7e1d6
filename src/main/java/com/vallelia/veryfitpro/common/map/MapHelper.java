package com.vallelia.veryfitpro.common.map;

import com.id.app.comm.lib.IdoApp;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.bean.LatLngBean;

/**
 * Distances between track points and the map the track is drawn on (Google's, which takes
 * WGS-84 points as the location sources give them).
 */
public class MapHelper {

    private static final double EARTH_RADIUS = 6371008.8;

    /**
     * Great-circle distance in metres.
     */
    public static double getDistance(LatLngBean start, LatLngBean end) {
        double lat1 = Math.toRadians(start.getLatitude());
        double lat2 = Math.toRadians(end.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(end.getLongitude() - start.getLongitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * Returns the point in the map's coordinate system as a new bean.
     */
    public static LatLngBean translate(LatLngBean latLng) {
        LatLngBean bean = new LatLngBean(latLng.getLatitude(), latLng.getLongitude());
        bean.setAltitude(latLng.getAltitude());
        bean.setCurrentTimeMillis(latLng.currentTimeMillis);
        return bean;
    }

    public static String getMapSourceStr() {
        return IdoApp.getString(R.string.sport_map_google);
    }
}
