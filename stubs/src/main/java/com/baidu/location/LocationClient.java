/*
 * Stand-in for the Baidu location SDK (obfuscated names as the app calls them): a()/b() start/stop, a(c_2)/b(c_2)
 * register/unregister a listener. A start reads the device's last known fix from LocationManager and hands it to the
 * listeners (code 61 for GPS, 161 for network, 62 when there is none).
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private final Context context;
    private final e option;
    private final List<c_2> listeners = new CopyOnWriteArrayList<>();
    private boolean started;

    public LocationClient(Context context, e option) {
        this.context = context;
        this.option = option;
    }

    public void a(c_2 listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void b(c_2 listener) {
        listeners.remove(listener);
    }

    public void a() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                b_2 fix = locate();
                for (c_2 l : listeners) {
                    l.onReceiveLocation(fix);
                }
            }
        });
    }

    public void b() {
        started = false;
    }

    private b_2 locate() {
        b_2 fix = new b_2();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location loc = null;
        String[] providers = option.mode == e.a_2.Battery_Saving
                ? new String[]{LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        try {
            for (String p : providers) {
                loc = lm == null ? null : lm.getLastKnownLocation(p);
                if (loc != null) {
                    fix.code = LocationManager.GPS_PROVIDER.equals(p) ? 61 : 161;
                    break;
                }
            }
        } catch (SecurityException e) {
            loc = null;
        }
        if (loc == null) {
            fix.code = 62;
            return fix;
        }
        fix.latitude = loc.getLatitude();
        fix.longitude = loc.getLongitude();
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> list = new Geocoder(context).getFromLocation(fix.latitude, fix.longitude, 1);
                if (list != null && !list.isEmpty()) {
                    Address a = list.get(0);
                    fix.country = a.getCountryName();
                    fix.province = a.getAdminArea();
                    fix.city = a.getLocality();
                    fix.district = a.getSubLocality();
                    fix.street = a.getThoroughfare();
                    fix.streetNumber = a.getSubThoroughfare();
                    fix.description = a.getFeatureName();
                }
            } catch (Exception e) {
                // no address for this fix
            }
        }
        return fix;
    }
}
