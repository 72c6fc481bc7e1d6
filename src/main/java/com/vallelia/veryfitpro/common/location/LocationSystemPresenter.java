/*
 * Drives the base presenter from the platform LocationManager instead of the fused provider. init
 * gets the manager and logs the last fix of the best enabled provider. startLocation asks the
 * network provider in once mode when the device is online and that provider is on, and the GPS
 * provider otherwise. Each fix is logged, converted by MapHelper.translate and handed with its
 * accuracy and speed to the base's onLocationChanged, which filters and posts it. init must run
 * before startLocation, since the manager is set only there.
 */
package com.vallelia.veryfitpro.common.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.GsonUtil;
import com.id.app.comm.lib.utils.LogPath;
import com.id.app.comm.lib.utils.NetUtils;
import com.id.app.comm.lib.utils.StringUtil;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.VeryFitProApp;
import com.vallelia.veryfitpro.common.bean.LatLngBean;
import com.vallelia.veryfitpro.common.map.MapHelper;

import java.util.Iterator;

public class LocationSystemPresenter extends BaseLocationPresenter {

    int count;

    private LocationManager myLocationManager;

    /**
     * The criteria ask for fine accuracy with bearing and speed; getBestProvider with true only
     * considers enabled providers, so the result is null when none is on.
     */
    String getBasePrioveder() {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(true);
        criteria.setCostAllowed(true);
        criteria.setSpeedRequired(true);
        criteria.setPowerRequirement(Criteria.NO_REQUIREMENT);
        criteria.setBearingAccuracy(Criteria.ACCURACY_HIGH);
        criteria.setSpeedAccuracy(Criteria.ACCURACY_HIGH);
        criteria.setHorizontalAccuracy(Criteria.ACCURACY_HIGH);
        criteria.setVerticalAccuracy(Criteria.ACCURACY_HIGH);
        return myLocationManager.getBestProvider(criteria, true);
    }


    @Override
    public void init(Context context) {
        super.init(context);
        myLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String prioverder = getBasePrioveder();

        // Without fine or coarse permission init stops here, but the manager is already set, so
        // later calls do not find it null.
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The last known fix is only logged and is not posted. With every provider off there is
        // no best provider and no last fix.
        Location location = prioverder == null ? null : myLocationManager.getLastKnownLocation(prioverder);

        if (null != location) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            LogUtil.d(location);
        }
    }


    LocationListener myLocationListener = new LocationListener() {
        // Set from the first fix only and never moved, so each logged distance is measured from
        // that first point.
        private LatLngBean preLatlng;

        @Override
        public void onLocationChanged(Location location) {
            // 获取新的地理坐标
            if (null != location) {

                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                LogUtil.dAndSave(location.toString(), LogPath.LOCATION_PATH);

                // The satellites extra is read only when the fix carries extras; getInt gives 0 if
                // the key is absent.
                Bundle bundle = location.getExtras();
                if(bundle != null) {
                    //获取卫星颗数的默认KEY
                    int satenum = bundle.getInt("satellites");
                    LogUtil.d("satellites num = " + satenum);
                }

                LatLngBean latLng = new LatLngBean();
                latLng.setLatitude(latitude);
                latLng.setLongitude(longitude);

                // This distance is only logged; filtering and the running total are done by the
                // base on the translated point.
                if (null == preLatlng) {
                    preLatlng = latLng;
                } else {
                    double distance = MapHelper.getDistance(preLatlng, latLng);
                    LogUtil.dAndSave("onLocationChanged----distance:" + distance, LogPath.LOCATION_PATH);
                }
                LogUtil.dAndSave("translate1:"  + latLng, LogPath.LOCATION_PATH);
                // Raw latitude and longitude go through MapHelper.translate before the message is
                // built; no altitude is set on this path.
                LatLngBean data = MapHelper.translate(latLng);
                LocationMessage message = new LocationMessage(Constants.MESSAGE_TYPE.EVENT_TYPE_LOCATION_CHANGE, data);
                LogUtil.dAndSave("translate2:"  + String.valueOf(message.getData()), LogPath.LOCATION_PATH);
                message.accurac = location.getAccuracy();
                message.speed = StringUtil.format("%.2f", location.getSpeed());
                // Calls the presenter's own onLocationChanged, not this listener's method of the
                // same name.
                LocationSystemPresenter.this.onLocationChanged(message);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            LogUtil.d("执行，GPS关闭" + provider);
        }

        @Override
        public void onProviderEnabled(String provider) {
            LogUtil.d("执行，GPS的打开" + provider);

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            LogUtil.d("onStatusChanged" + provider + "," + status);
        }
    };


    @Override
    public void onDestory() {
        super.onDestory();
    }

    private void startLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(VeryFitProApp.getApp(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(VeryFitProApp.getApp(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LogUtil.dAndSave("GPS_PROVIDER:" + myLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER), LogPath.LOCATION_PATH);
        LogUtil.dAndSave("NETWORK_PROVIDER:" + myLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER), LogPath.LOCATION_PATH);
        LogUtil.dAndSave("PASSIVE_PROVIDER:" + myLocationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER), LogPath.LOCATION_PATH);
        LogUtil.dAndSave("getBasePrioveder:" + getBasePrioveder() , LogPath.LOCATION_PATH);

        LogUtil.dAndSave(GsonUtil.toJson(myLocationManager.getAllProviders()) , LogPath.LOCATION_PATH);

        // Network updates are used only in once mode with a connection and the network provider
        // on; otherwise GPS is asked. Both ask for a minimum of 5 ms and 10 m between updates, so
        // moves under 10 m are not delivered.
        if(onceLocation && NetUtils.isConnected() && myLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){
            myLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,5,10, myLocationListener);
        }else {
            myLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,5,10, myLocationListener);
        }
    }


    /**
     * Logs GPS engine events; for satellite status it counts satellites with a nonzero
     * signal-to-noise ratio, stopping once the count passes getMaxSatellites, so with a maximum of
     * 2 it can reach 3.
     */
    private class GPSStatusImpl implements GpsStatus.Listener{
        @Override
        public void onGpsStatusChanged(int event) {
            switch (event){
                case GpsStatus.GPS_EVENT_FIRST_FIX:
                    //第一次定位
                    LogUtil.dAndSave("第一次定位:", LogPath.LOCATION_PATH);
                    break;
                case GpsStatus.GPS_EVENT_STARTED:
                    //定位启动
                    LogUtil.dAndSave("定位启动:", LogPath.LOCATION_PATH);
                    break;
                case GpsStatus.GPS_EVENT_STOPPED:
                    //定位结束
                    LogUtil.dAndSave("定位结束:", LogPath.LOCATION_PATH);
                    break;
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    //获取当前状态
                    GpsStatus gpsStatus = null;
                    // Passing null makes getGpsStatus allocate a new status object filled with the
                    // current satellites.
                    gpsStatus = myLocationManager.getGpsStatus(null);
                    //获取卫星颗数的默认最大值
                    int maxSatellites = gpsStatus.getMaxSatellites();
                    //创建一个迭代器保存所有卫星
                    Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
                    int count = 0;
                    while (iters.hasNext() && count <= maxSatellites) {
                        GpsSatellite s = iters.next();
                        if(s.getSnr() != 0 ){
                            count++;
                        }
                    }
                    LogUtil.dAndSave("count:" + count, LogPath.LOCATION_PATH);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void startLocation(boolean isOnce) {
        super.startLocation(isOnce);
        // The base records once mode before startLocationUpdates reads onceLocation to choose a
        // provider.
        startLocationUpdates();
    }

    @Override
    public void stopLocation() {
        super.stopLocation();
        LogUtil.d("stopLocation");
        // Any exception from removeUpdates is swallowed, so stopping before init, while the
        // manager is still null, only resets the base flag and logs.
        try{
            myLocationManager.removeUpdates(myLocationListener);
        }catch (Exception e){

        }
    }
}
