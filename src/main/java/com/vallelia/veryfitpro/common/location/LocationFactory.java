package com.vallelia.veryfitpro.common.location;

import com.vallelia.veryfitpro.base.IBaseLocation;

public class LocationFactory {


    public static boolean isGaoDeLocation = true;

    // The type is ignored; the Google presenter is always used.
    public static IBaseLocation getLocationPresenter(int type) {
        // Each call builds a new instance, and the caller owns its init and teardown.
        return new LocationGooglePresenter();
    }

}
