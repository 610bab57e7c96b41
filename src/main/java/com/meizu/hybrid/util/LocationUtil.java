package com.meizu.hybrid.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

@SuppressLint("NewApi")
@TargetApi(3)
public class LocationUtil {

    private Context context;
    private LocationManager locationManager;
    private static LocationPoint cachedLocation;
    private LocationChangeListener gpsListener;
    private LocationChangeListener networkListener;
    private boolean locationUpdated = false;
    private Object lock;

    public LocationUtil(Context context) {
        this.context = context.getApplicationContext();
        locationManager = ((LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE));
        lock =new Object();
    }

    public boolean isGpsEnabled() {
        LocationSwitchHelper.enableLocationOverride(context);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public boolean isNetworkEnabled() {
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public boolean isLocationEnabled() {
        return isGpsEnabled() || isNetworkEnabled();
    }

    private void requestUpdates() {
        gpsListener = new LocationChangeListener();
        networkListener = new LocationChangeListener();
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, gpsListener, Looper.getMainLooper());
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, networkListener, Looper.getMainLooper());
    }

    private void removeUpdates() {
        if (gpsListener != null) {
            locationManager.removeUpdates(gpsListener);
            gpsListener = null;
        }
        if (networkListener != null) {
            locationManager.removeUpdates(networkListener);
            networkListener = null;
        }
    }

    public LocationPoint getLastKnownLocation() {
        try {
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                logMessage("get location from gps cache:" + location);
            }
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    logMessage("get location from network cache:" + location);
                }
            }
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                if (location != null) {
                    logMessage("get location from passive cache:" + location);
                }
            }
            if (location != null) {
                cachedLocation = new LocationPoint(location.getLatitude(), location.getLongitude());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedLocation;
    }

    public synchronized LocationPoint getCurrentLocation() {
        LocationPoint current = null;
        try {
            if (!locationUpdated) {
                LocationSwitchHelper.enableLocationOverride(context);
                requestUpdates();
                synchronized (lock) {
                    lock.wait(10000);
                }
                current = cachedLocation;
            }
            if (current == null) {
                // get cached location if update failed
                return getLastKnownLocation();
            }
            return current;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            removeUpdates();
        }
        return current;
    }

    private void logMessage(String msg) {
    }

    private class LocationChangeListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            logMessage("get location:" + location);
            locationUpdated = true;
            LocationUtil.cachedLocation = new LocationPoint(location.getLatitude(), location.getLongitude());
            removeUpdates();
            LocationSwitchHelper.restoreLocationSettings(context);
            synchronized (lock) {
                lock.notify();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            logMessage("on status change:" + provider + "," + status);
        }

        @Override
        public void onProviderEnabled(String provider) {
            logMessage("onProviderEnabled:" + provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            logMessage("onProviderDisabled:" + provider);
        }
    }

    public static class LocationPoint {
        public double latitude;
        public double longitude;

        public LocationPoint(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

}
