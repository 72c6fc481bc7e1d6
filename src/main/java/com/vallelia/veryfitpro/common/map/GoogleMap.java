package com.vallelia.veryfitpro.common.map;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

/**
 * The Google map source.
 */
public class GoogleMap {

    /**
     * True when Google Play services are installed and usable on this phone.
     */
    public static boolean checkPlayServices(Context context) {
        return GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }
}
