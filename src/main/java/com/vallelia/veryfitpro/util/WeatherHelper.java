/*
 * Reads the last stored location from shared preferences, asks the server for its weather, and
 * stores the returned text under the weather-data key for later use with the band. A failed
 * request is only logged and leaves the previously stored weather in place.
 */
package com.vallelia.veryfitpro.util;

import com.id.app.comm.lib.http.HttpException;
import com.id.app.comm.lib.http.IHttpCallback;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.common.http.HttpClient;

/**
 * Fetches the weather at the last stored location fix and keeps it for the band.
 */
public class WeatherHelper {

    public static void sendWeather() {
        // When no location has been stored, the default value is sent to the server unchanged.
        String location = (String) SPUtils.get("POINT_KEY", "");
        HttpClient.getInstance().getWeather(location, new IHttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                DebugLog.d("weather: " + data);
                SPUtils.put(Constants.WEATHER_DATA, data);
            }

            @Override
            public void onFaild(HttpException e) {
                DebugLog.d("weather failed");
            }
        });
    }
}
