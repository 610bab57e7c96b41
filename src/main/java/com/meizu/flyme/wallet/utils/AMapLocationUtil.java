/*
 * Fetches one high-accuracy AMap location and hands it back synchronously. getLocationSync turns
 * on the location override and posts client setup and start to the MainThread handler. It then
 * waits on lock for up to 10 seconds. The listener stores a successful fix in location and
 * notifies lock whether or not the fix succeeded. The finally block always stops and destroys the
 * client and clears location, so each call makes a fresh request and an instance keeps no fix
 * between calls.
 */
package com.meizu.flyme.wallet.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.meizu.hybrid.util.LocationSwitchHelper;

public class AMapLocationUtil {

    /**
     * Last successful fix. The listener writes it, getLocationSync reads it once, and release()
     * then clears it.
     */
    private AMapLocation location = null;
    private AMapLocationClient client = null;
    private AMapLocationClientOption clientOption = null;
    private Context context;

    public AMapLocationUtil(Context ctx){
        // Only the application context is kept, so the client and the location-settings calls use
        // it whatever context the caller passed.
        this.context = ctx.getApplicationContext();
    }

    /**
     * Restores location settings first and keeps the fix only when its error code is 0. It
     * notifies lock in every case, so a failed fix ends the caller's wait early instead of after
     * 10 seconds.
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            LocationSwitchHelper.restoreLocationSettings(context);
            if (loc != null) {
                if (loc.getErrorCode() == 0) {
                    location = loc;
                    LogUtils.logDebug("location successfully from AMapLocation");
                } else {
                    LogUtils.logError("location Error, ErrCode:"
                            + loc.getErrorCode() + ", errInfo:"
                            + loc.getErrorInfo());
                }
            }
            synchronized (lock) {
                lock.notify();
            }
        }
    };

    /**
     * Monitor shared by the waiting caller, the posted setup task and the listener. Both wait and
     * notify have to run while holding it.
     */
    private final Object lock = new Object();

    /**
     * Token of the request currently waiting; guarded by lock.
     */
    private Object activeRequest = null;

    /**
     * Builds a new client on every call, because release() destroys and nulls the previous one and
     * also clears clientOption. The options ask for a single latest fix with mock locations off
     * and an 8000 ms HTTP timeout.
     */
    private void setupClient(Context context) {
        //init client
        client = new AMapLocationClient(context);

        //set listener
        client.setLocationListener(locationListener);

        /* set clientOption as follow */
        //construct when needed
        if(clientOption == null) {
            clientOption = new AMapLocationClientOption();
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            clientOption.setOnceLocation(true);
            clientOption.setOnceLocationLatest(true);
            //mock flag
            clientOption.setMockEnable(false);
            //timeout threshold
            clientOption.setHttpTimeOut(8000);
        }
        //设置定位参数
        client.setLocationOption(clientOption);
        // use aMapLocationOption object to set setting of location client
        // 使用aMapLocationOption对象来设置定位参数
    }

    private void startLocation(){
        //启动定位
        client.startLocation();
    }

    private void stopLocation() {
        // 停止定位
        if (client != null) {
            client.stopLocation();
        }
    }


    /**
     * Blocks until a location arrives or 10 seconds pass, then releases the client.
     */
    public synchronized AMapLocation getLocationSync() {
        AMapLocation result = null;
        boolean overrideEnabled = false;
        try {

            // location is null on a fresh instance and after any earlier call's release(), so in
            // those cases the request path runs.
            if (this.location == null) {
                LocationSwitchHelper.enableLocationOverride(context);
                overrideEnabled = true;
                // A fresh token per call lets the posted task check, whenever it finally runs,
                // whether this request is still waiting.
                final Object request = new Object();
                synchronized (lock) {
                    activeRequest = request;
                }
                // Setup runs on the MainThread handler's thread, not the caller's. Calling from
                // that same thread means the start cannot run before the wait times out, and it
                // is skipped then.
                MainThread.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (lock) {
                            if (activeRequest != request) {
                                return;
                            }
                            setupClient(context);
                            startLocation();
                        }
                    }
                });

                LogUtils.logDebug("getLocationSync waiting...");
                synchronized (lock) {
                    // Returns on the listener's notify or after 10000 ms, whichever comes first.
                    // In both cases result is whatever the listener stored, which may be null.
                    lock.wait(10000);
                }
                LogUtils.logDebug("getLocationSync notify");
            }

            result = this.location;
        }catch(Exception ignored) {
            LogUtils.logError("getLocationSync exception: " + ignored.getMessage());
        }finally{
            // Clearing the token under lock makes a setup task that has not run yet return without
            // creating a client.
            synchronized (lock) {
                activeRequest = null;
            }
            stopLocation();
            release();
            // Restored only if this call enabled the override. The listener may already have
            // restored it once.
            if (overrideEnabled) {
                LocationSwitchHelper.restoreLocationSettings(context);
            }
        }
        if (result != null) {
            LogUtils.logDebug("getLocationSync return "
                    + String.format("%s, %s", Double.valueOf(result.getLongitude()), Double.valueOf(result.getLatitude())));
        } else {
            LogUtils.logDebug("getLocationSync return null");
        }
        return result;
    }

    /**
     * Destroys the client and drops the option and the fix, so the next call rebuilds everything
     * from scratch.
     */
    private void release() {
        if(client != null) {
            client.onDestroy();
            client = null;
        }
        clientOption = null;
        location = null;
    }
}
