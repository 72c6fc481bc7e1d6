/*
 * Drives the base presenter from the fused location provider. init builds a high-accuracy request
 * at the base's interval, gets the client once and makes a fresh callback. startLocation registers
 * that callback if fine or coarse permission is granted, and stopLocation and onDestory remove it.
 * Each result's last location becomes a LatLngBean, replaced by a stepped fake position in test
 * mode, and is passed with its accuracy and speed to the base's onLocationChanged.
 */
package com.vallelia.veryfitpro.common.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.LogPath;
import com.id.app.comm.lib.utils.StringUtil;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.VeryFitProApp;
import com.vallelia.veryfitpro.common.bean.LatLngBean;

public class LocationGooglePresenter extends BaseLocationPresenter {

    private FusedLocationProviderClient mFusedLocationProviderClient;

    private LocationCallback locationCallback;

    private LocationRequest mLocationRequest;

    @Override
    public void init(Context context) {
        // super.init must run first: it sets UPDATE_INTERVAL to 4000, which createLocationRequest
        // reads.
        super.init(context);
        createLocationRequest();
        if (null == mFusedLocationProviderClient) {
            mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        }
        initLocationCallback();
    }

    private void initLocationCallback() {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                LogUtil.d(locationResult);
                // Results without a last location are only logged; from a batch, only the newest
                // location is used.
                if (null != locationResult && null != locationResult.getLastLocation()) {
                    Location location = locationResult.getLastLocation();
                    LatLngBean latLng = new LatLngBean();
                    setLatLng(latLng, location);
                    locationResult.getLastLocation();
                    LocationMessage message = new LocationMessage(Constants.MESSAGE_TYPE.EVENT_TYPE_LOCATION_CHANGE, latLng);
                    message.accurac = location.getAccuracy();
                    message.speed = StringUtil.format("%.2f", location.getSpeed());
                    LogUtil.dAndSave("onLocationResult----:" + message, LogPath.LOCATION_PATH);
                    onLocationChanged(message);
                } else {
                    LogUtil.d("定位失败");
                }
            }
        };

    }

    int count;

    /**
     * In test mode the device fix is ignored. count starts at 0, so the first call is odd and adds
     * 0.00007 to lat and 0.00005 to lng, the second adds 0.00005 and 0.00007, and every two calls
     * raise both by 0.00012. Altitude then keeps its last real value, 0 if there was none.
     */
    private void setLatLng(LatLngBean latLng, Location location) {
        if (isTest) {
            count++;
            if (count % 2 == 0) {
                lat += 0.00005;
                lng += 0.00007;
            } else {
                lat += 0.00007;
                lng += 0.00005;
            }
        } else {
            lat = location.getLatitude();
            lng = location.getLongitude();
            altitude = location.getAltitude();
        }
        latLng.setLatitude(lat);
        latLng.setLongitude(lng);
        latLng.setAltitude(altitude);
    }

    protected void createLocationRequest() {
        // The request is built once per object, so a later init keeps the first interval.
        if (mLocationRequest != null) {
            return;
        }
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }


    @Override
    public void startLocation(boolean isOnce) {
        super.startLocation(isOnce);

        // Without fine or coarse permission nothing is registered and no fix arrives, though the
        // base has already started its timer and set once mode.
        if (ActivityCompat.checkSelfPermission(VeryFitProApp.getApp(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(VeryFitProApp.getApp(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest, locationCallback, null /* Looper */);
    }

    @Override
    public void stopLocation() {
        super.stopLocation();
        if (null != mFusedLocationProviderClient) {

            LogUtil.dAndSave("Location init failed", LogPath.LOCATION_PATH);
            mFusedLocationProviderClient.removeLocationUpdates(locationCallback);
        }
    }

    @Override
    public void onDestory() {
        super.onDestory();
        if (null != mFusedLocationProviderClient) {
            mFusedLocationProviderClient.removeLocationUpdates(locationCallback);
        }
    }
}
