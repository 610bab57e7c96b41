/*
 * Stand-in for the AMap location SDK: the location client. startLocation() answers, on a worker thread, with
 * the device's last known fix from the system's location providers (GPS first in high-accuracy mode), or
 * with error 12 when there is none or no permission to read it.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class AMapLocationClient {

    private final Context context;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private volatile boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        started = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                AMapLocation result = locate();
                AMapLocationListener l = listener;
                if (started && l != null) {
                    l.onLocationChanged(result);
                }
            }
        }, "amap-location").start();
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String[] providers = option.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Battery_Saving
                ? new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}
                : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
        AMapLocation failed = new AMapLocation("amap");
        failed.setErrorCode(12);
        failed.setErrorInfo("no location available");
        if (manager == null) {
            return failed;
        }
        for (String provider : providers) {
            try {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (option.isMockEnable() || !last.isFromMockProvider())) {
                    return new AMapLocation(last);
                }
            } catch (SecurityException | IllegalArgumentException e) {
                failed.setErrorInfo(String.valueOf(e.getMessage()));
            }
        }
        return failed;
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
