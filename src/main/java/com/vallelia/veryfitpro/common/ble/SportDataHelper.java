package com.vallelia.veryfitpro.common.ble;

import android.content.res.Resources;

import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.R;

/**
 * Sport names and the calories the phone works out when it runs a session without the band.
 */
public class SportDataHelper {

    /**
     * Body weight in kg the estimate is made for; the user's weight is kept on the band.
     */
    private static final int REFERENCE_WEIGHT = 60;

    /**
     * kcal for a session of the given type, distance in metres and duration in seconds: per km
     * and kg when a distance is known, else from the sport's MET over the time.
     */
    public static int completCarloy(int type, int distance, int durations) {
        double perKmKg;
        double met;
        switch (type) {
            case Constants.SPORT_TYPE_WALK:
            case Constants.SPORT_TYPE_WALK_OUT_DOOR:
            case Constants.SPORT_TYPE_WALK_IN_DOOR:
            case Constants.SPORT_TYPE_ONFOOT:
                perKmKg = 0.6;
                met = 3.5;
                break;
            case Constants.SPORT_TYPE_CYCLING:
            case Constants.SPORT_TYPE_BICYCLE_OUT_DOOR:
            case Constants.SPORT_TYPE_BICYCLE_IN_DOOR:
                perKmKg = 0.3;
                met = 6;
                break;
            default:
                perKmKg = 1.036;
                met = 8;
                break;
        }
        if (distance > 0) {
            return (int) Math.round(REFERENCE_WEIGHT * distance / 1000.0 * perKmKg);
        }
        return (int) Math.round(met * REFERENCE_WEIGHT * durations / 3600.0);
    }

    public static String getNameBySportType(int type, Resources resources) {
        int id;
        switch (type) {
            case Constants.SPORT_TYPE_WALK:
                id = R.string.sport_walk;
                break;
            case Constants.SPORT_TYPE_RUN:
                id = R.string.sport_run;
                break;
            case Constants.SPORT_TYPE_CYCLING:
                id = R.string.sport_bicycle;
                break;
            case Constants.SPORT_TYPE_ONFOOT:
                id = R.string.sport_onfoot;
                break;
            case Constants.SPORT_TYPE_RUN_OUT_DOOR:
                id = R.string.sport_run_outdoor;
                break;
            case Constants.SPORT_TYPE_RUN_IN_DOOR:
                id = R.string.sport_run_indoor;
                break;
            case Constants.SPORT_TYPE_BICYCLE_OUT_DOOR:
                id = R.string.sport_bicycle_outdoor;
                break;
            case Constants.SPORT_TYPE_BICYCLE_IN_DOOR:
                id = R.string.sport_bicycle_indoor;
                break;
            case Constants.SPORT_TYPE_WALK_OUT_DOOR:
                id = R.string.sport_walk_outdoor;
                break;
            case Constants.SPORT_TYPE_WALK_IN_DOOR:
                id = R.string.sport_walk_indoor;
                break;
            default:
                id = R.string.sport_other;
                break;
        }
        return resources.getString(id);
    }
}
