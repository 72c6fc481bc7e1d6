/*
 * Computes a shifted coordinate from a latitude and longitude: two polynomial-and-sine series give
 * offsets measured from longitude 105 and latitude 35, and delta scales these from metres to
 * degrees on the ellipsoid below and subtracts them from the input. delta returns {latitude,
 * longitude} and keeps no state between calls.
 */
package com.vallelia.veryfitpro.common.location;

import static java.lang.Math.abs;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

public class LatlngHelper {
    double    longitude;

    final static double PI = 3.1415926535897932384626;
    //长半轴
    final static double AXIS = 6378245.0d;
    //偏心率平方
    final static double ECCENTRICITY = 0.00669342162296594323d;

    public  double[] delta(double lat, double lon) {
// Krasovsky 1940
//
// a = 6378245.0, 1/f = 298.3
// b = a * (1 - f)
// ee = (a^2 - b^2) / a^2;
    double dLat, dLon;
    double radLat, radLon;
    double magic, sqrtMagic;
    dLat = transformLat(lon - 105.0, lat - 35.0);
    dLon = transformLon(lon - 105.0, lat - 35.0);
    radLat = lat / 180.0 * PI;
    magic = sin(radLat);
    magic = 1 - ECCENTRICITY * magic * magic;
    sqrtMagic = sqrt(magic);
    // The latitude offset is divided by the meridian radius of curvature a(1-e²)/(1-e²sin²φ)^1.5,
    // and the longitude offset by the prime-vertical radius a/√(1-e²sin²φ) times cos φ, turning
    // both into degrees.
    dLat = (dLat * 180.0) / ((AXIS * (1 - ECCENTRICITY)) / (magic * sqrtMagic) * PI);
    dLon = (dLon * 180.0) / (AXIS / sqrtMagic * cos(radLat) * PI);

    double[] d = new double[2];
    d[0] = lat - dLat;
    d[1] = lon - dLon;
        return d;
    }



    /**
     * Both series take the longitude offset first, matching delta's calls; abs keeps the square
     * root real for points west of 105.
     */
    private double transformLon(double lon, double lat) {
        double ret = 300.0 + lon + 2.0 * lat + 0.1 * lon * lon +
                0.1 * lon * lat + 0.1 * sqrt(abs(lon));
        ret += (20.0 * sin(6.0 * lon * PI) + 20.0 *
                sin(2.0 * lon * PI)) * 2.0 / 3.0;
        ret += (20.0 * sin(lon * PI) + 40.0 *
                sin(lon / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * sin(lon / 12.0 * PI) + 300.0 *
                sin(lon / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }

    private double transformLat(double lon, double lat) {
        double ret = -100.0 + 2.0 * lon + 3.0 * lat + 0.2 * lat * lat +
                0.1 * lon * lat + 0.2 * sqrt(abs(lon));
        ret += (20.0 * sin(6.0 * lon * PI) + 20.0 *
                sin(2.0 * lon * PI)) * 2.0 / 3.0;
        ret += (20.0 * sin(lat * PI) + 40.0 *
                sin(lat / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * sin(lat / 12.0 * PI) + 320 *
                sin(lat * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

}
