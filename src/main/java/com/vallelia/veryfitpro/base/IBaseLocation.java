package com.vallelia.veryfitpro.base;

import android.content.Context;

import com.vallelia.veryfitpro.common.location.LocationMessage;

/**
 * A location source: LocationService drives it, and each fix reaches onLocationChanged.
 */
public interface IBaseLocation {

    void init(Context context);

    void startLocation(boolean isOnce);

    void stopLocation();

    void onDestory();

    void onLocationChanged(LocationMessage message);
}
