/*
 * Shared base for location presenters: subclasses pass each raw fix to onLocationChanged, which
 * times the first fix, drops points under a metre from the previous kept one, adds the rest to a
 * running distance and posts the message on the event bus. init must run before startLocation,
 * since it sets the update interval and clears the distance, the previous point, the test-mode
 * coordinates and the success flag. In once mode the first non-null fix is also written to shared
 * preferences with a coarse country code, and updates are stopped.
 */
package com.vallelia.veryfitpro.common.location;

import android.Manifest;
import android.content.Context;

import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.DateUtil;
import com.id.app.comm.lib.utils.LogPath;
import com.id.app.comm.lib.utils.NumUtil;
import com.id.app.comm.lib.utils.PermissionUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.id.app.comm.lib.utils.TimeUtil;
import com.vallelia.veryfitpro.base.BasePresenter;
import com.vallelia.veryfitpro.base.IBaseLocation;
import com.vallelia.veryfitpro.common.bean.LatLngBean;
import com.vallelia.veryfitpro.common.map.MapHelper;
import com.vallelia.veryfitpro.util.DebugLog;
import com.vallelia.veryfitpro.util.EventBusHelper;

import java.util.Date;

public abstract class BaseLocationPresenter extends BasePresenter implements IBaseLocation {

    /**
     * Stays 0 until init calls setPeriod, which sets 4000; subclasses read it when they build
     * their requests, so they must do so after super.init.
     */
    protected int UPDATE_INTERVAL = 0;
    public static boolean isTest = false; //是否测试
    double altitude;
    /**
     * Shared with subclasses: in test mode they are the position each fix moves forward from,
     * otherwise each real fix overwrites them.
     */
    double lat = 22.68586, lng =  113.980724;
    private static final int LOCATION_MAX_TIME = 3;

    protected boolean onceLocation = false;
    protected double totalDistance = 0;
    protected LatLngBean lastLatlng;
    boolean isLocationSuccess = false;

    private void setPeriod() {
        UPDATE_INTERVAL = 4000;
    }

    @Override
    public void startLocation(boolean isOnce) {
        LogUtil.d("startLocation  isOnce:" + isOnce + "," + this.toString());
        this.onceLocation = isOnce;
        TimeUtil.startTime();
    }

    /**
     * Only the coarse permission is checked here.
     */
    protected boolean checkLocationPremission() {
        return PermissionUtil.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
    }


    @Override
    public void stopLocation() {
        LogUtil.d( "stopLocation ," + this.toString());
        isLocationSuccess = false;
    }

    @Override
    public void init(Context context) {
        setPeriod();
        totalDistance = 0;
        lastLatlng = null;
        // These are the starting coordinates that test mode increments from. lastLatlng is reset
        // above, so the first fix of a new session only sets the starting point.
        lat = 22.68586;
        lng = 113.980724;
        isLocationSuccess = false;
    }

    @Override
    public void onDestory() {
        LogUtil.d("onDestory ," + this.toString());
    }

    @Override
    public final void onLocationChanged(LocationMessage message) {

        // The first call after init or stopLocation logs the time since startLocation called
        // TimeUtil.startTime(); the flag is set before the null check, so a null message also
        // counts.
        if (!isLocationSuccess) {
            isLocationSuccess = true;
            LogUtil.dAndSave("定位成功耗时:" + TimeUtil.completTime() + "ms", LogPath.LOCATION_PATH);
        }
        if (null == message) {
            if (onceLocation) {
                // In once mode null messages are counted: locationTime starts at 0 and is kept for
                // the object's life, so with a limit of 3 the fifth null message is the first to
                // stop updates.
                if (locationTime > LOCATION_MAX_TIME) {
                    stopLocation();
                }
                locationTime ++;
            }    
            return;    
        }
        // In once mode this saves the fix and stops updates, but the message still goes on below
        // to be filtered and posted.
        handlerOnceLocation(message);

        LatLngBean latlng = message.getData();
        if (null == lastLatlng) {
            lastLatlng = latlng;
        } else {
            double distance = MapHelper.getDistance(latlng, lastLatlng);
            LogUtil.dAndSave("距离----distance:" + distance, LogPath.LOCATION_PATH);
            // A point under 1 m from the last kept point is marked invalid and not posted, and
            // lastLatlng stays put, so slow drift is measured from the kept point: two 0.6 m moves
            // in a line give a second distance of 1.2 m, which is kept.
            if (distance < 1) {
                LogUtil.d("轨迹点过滤----distance:" + distance);
                message.isValid = false;
                return;
            }
            // An accuracy over 300 only marks the point invalid: it still becomes lastLatlng, its
            // distance is added and it is posted.
            if (message.accurac > 300) { //找不到信号时
                LogUtil.d("轨迹点过滤----Accuracy:" + message.accurac);
                message.isValid = false;
            }

            lastLatlng = latlng;

            // The total keeps the fractions of every step and only the posted value is
            // truncated: steps of 2.7 and 2.7 post 2, then 5.
            totalDistance = totalDistance + distance;
        }
        latlng.setCurrentTimeMillis(DateUtil.format(DateUtil.getSimpleDateFormatByArea(), new Date()));
        message.totalDistance = (int) totalDistance;
        EventBusHelper.post(message);
    }

    private void handlerOnceLocation(LocationMessage message) {
        if (!onceLocation) {
            return;
        }
        saveLocation(message);
        stopLocation();
        onDestory();
    }
    private int locationTime = 0;

    /**
     * Stores the fix under fixed preference keys; the point key is longitude first, then latitude,
     * each passed through NumUtil.formatPoint with 6.
     */
    private void saveLocation(LocationMessage message) {
        String key = NumUtil.formatPoint(message.getData().getLongitude(), 6) + "," + NumUtil.formatPoint(message.getData().getLatitude(), 6);
        LogUtil.d("pointKey:" + key);
        SPUtils.put("POINT_KEY", key);
        SPUtils.put("LOCATION_DETAIL", message.toString());
        SPUtils.put("COUNTRY_KEY", message.country);
        SPUtils.put("CITY_KEY", message.city);
        SPUtils.put("CURRENT_CITY_KEY", message.city);
        SPUtils.put("ALTITUDE_KEY", message.getData().getAltitude());
        String countryCode;
        double longitude = message.getData().getLongitude();
        double latitude = message.getData().getLatitude();

        // The code comes from two latitude/longitude boxes checked in order with strict bounds:
        // lat 10, lng 100 gives cn; lat 40, lng -100 fails the first box's longitude and gives us;
        // lat 50, lng 10 is in neither and gives es.
        if (latitude > -38.057 && latitude < 60.978 && longitude > 47.343 && longitude < 169.16) {
            countryCode = "cn";
        } else {
            if (latitude > -40.371 && latitude < 64.515 && longitude > -169.745 && longitude < -21.738) {
                countryCode = "us";
            } else {
                countryCode = "es";
            }
        }
        DebugLog.d("国家编号:" + countryCode);
        SPUtils.put("COUNTRY_CODE_KEY", countryCode);
    }
}
