// Stand-in for Google Play services location (com.google.android.gms:play-services-location),
// which needs the Play services app on the phone: the called members only, handing on to
// android.location.LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
