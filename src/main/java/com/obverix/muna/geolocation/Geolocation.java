/*
 * Wraps a LocationClient so callers receive Location objects through LocationListener, either
 * continuously or once. The constructor builds the client options from a LocationOption.
 * registerLocationListener wraps each listener in a c_2 adapter and keeps it in mListenerMap, so
 * unregister can hand the same adapter back. Each adapter converts the raw b_2 result with
 * convertToLocation and, on success, writes it to a static cache shared by all instances.
 * getLocationOnce reads that cache before deciding whether to ask the client again. start() and
 * stop() toggle mStarted, which the one-shot path checks before making the same client call as
 * stop().
 */
package com.obverix.muna.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationClient;
import com.baidu.location.b_2;
import com.baidu.location.c_2;
import com.baidu.location.e;
import com.obverix.muna.base.ContextHolder;
import com.obverix.muna.logger.MuLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 地理位置获取
 */

public class Geolocation {

    private static final String TAG = "Geolocation";

    private LocationClient mClient;

    /**
     * Keyed by listener so the adapter, not the listener, is what gets removed from the client on
     * unregister or re-register.
     */
    private Map<LocationListener, c_2> mListenerMap;

    /**
     * Static, so every instance, including the one from getDefault, shares the same last
     * successful fix; only refreshLocationCache writes it.
     */
    private static Location sCacheLocation = null;

    /**
     * Epoch ms of the last cache write. While it is 0, the cache counts as expired unless
     * cacheTimeMs is at least the current epoch time.
     */
    private static long sCacheLastUpdateTm = 0;

    // 配置
    private LocationOption mOption;

    // Whether start() has asked for continuous updates.
    private volatile boolean mStarted = false;

    // Number of getLocationOnce requests still waiting for a result.
    private final AtomicInteger mPendingOnce = new AtomicInteger(0);

    /**
     * 获取实例
     * @param option 配置
     */
    public Geolocation(LocationOption option) {
        // A null option is rejected before any client is built.
        if(option == null) {
            throw new IllegalArgumentException("option cannot be null");
        }
        Context context = ContextHolder.getApplicationContext();
        MuLog.init(context);
        mOption = option;
        // Client options are fixed here. getLocationOnce still reads mOption.getCacheTimeMs() on
        // every call, so later changes to the passed option affect expiry only.
        mClient = new LocationClient(context, convertToLocationClientOption(option));
        mListenerMap = new ConcurrentHashMap<>();
        MuLog.debug(TAG, option.toString());
    }

    /**
     * 使用默认配置
     * @see LocationOption#getDefault()
     */
    public Geolocation() {
        this(LocationOption.getDefault());
    }

    /**
     * 默认实例
     */
    private static Geolocation sInstance = null;
    private static final Object sLock = new Object();
    public static Geolocation getDefault() {
        if (sInstance != null) {
            return sInstance;
        }
        // On the main thread the instance is built directly; on other threads construction is
        // posted to the main looper.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (sInstance != null) {
                return sInstance;
            }
            sInstance = new Geolocation();
            return sInstance;

        } else {

            // 非主线程时，在主线程创建实例并等待
            synchronized (sLock) {
                if (sInstance != null) {
                    return sInstance;
                }

                // sLock is held while posting, and the runnable must take sLock before it can
                // notify. It therefore cannot notify until wait() below releases the lock, so the
                // notification is not lost.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (sLock) {
                            if (sInstance == null) {
                                sInstance = new Geolocation();
                            }
                            sLock.notify();
                        }
                    }
                });
                try {
                    // Blocks the calling thread until the main looper has run the runnable.
                    sLock.wait();
                } catch (InterruptedException e) {
                    MuLog.error(TAG, e);
                }
            }

            return sInstance;
        }
    }

    /**
     * 开始定位
     */
    public void start() {
        // While mStarted is true, finishing one-shot requests skip the client call that stop()
        // makes, so continuous updates keep running.
        mStarted = true;
        mClient.a();
    }

    /**
     * 停止定位
     */
    public void stop() {
        mStarted = false;
        mClient.b();
    }

    /**
     * 注册位置变化监听器
     * @param listener 位置变化监听器
     */
    public void registerLocationListener(final LocationListener listener) {
        if (listener == null) {
           return;
        }

        // 将百度API的回调适配为LocationListener回调
        c_2 callback = new c_2() {
            @Override
            public void onReceiveLocation(b_2 bLocation) {

                Location location = convertToLocation(bLocation);
                // The cache is refreshed before the listener is called, so a listener that calls
                // getLocationOnce(true, ...) from here gets this fix.
                if (location.isSuccess()) {
                    MuLog.debug(TAG, "CacheUpdate:" + location.toString());
                    refreshLocationCache(location);
                }
                listener.OnReceiveLocation(location);
            }
        };

        // Registering the same listener again replaces its map entry and its earlier adapter.
        c_2 previous = mListenerMap.put(listener, callback);
        if (previous != null) {
            // The old adapter is taken off the client so the listener is not called twice for one
            // result.
            mClient.b(previous);
        }
        mClient.a(callback);
    }

    /**
     * 注销对应的位置变化监听器
     * @param listener  位置变化监听器
     */
    public void unregisterLocationListener(final LocationListener listener) {
        if (listener == null) {
            return;
        }

        // A listener that was never registered gives null, and nothing is removed.
        c_2 callback = mListenerMap.remove(listener);
        if (callback != null) {
            mClient.b(callback);
        }
    }


    /**
     * 获取一次地理位置
     * @see LocationListener#OnReceiveLocation(Location)
     *
     * @param cache 是否使用缓存
     * @param locationListener 位置监听器
     */
    public void getLocationOnce(boolean cache,
                                final LocationListener locationListener){

        if (locationListener == null) {
            throw new IllegalArgumentException("locationListener cannot be null!");
        }

        boolean gotCache = false;
        // 判断是否使用缓存
        if (cache && sCacheLocation != null) {
            // When cache is true, any stored fix is returned at once regardless of age. The expiry
            // check below still decides whether a new request is made.
            MuLog.debug(TAG, "CacheReturn:" + sCacheLocation.toString());
            locationListener.OnReceiveLocation(new Location(sCacheLocation));
            gotCache = true;
        } else if(!cache && sCacheLastUpdateTm + mOption.getCacheTimeMs()
                >= System.currentTimeMillis()) {
            // 或者缓存数据有效，返回
            locationListener.OnReceiveLocation(new Location(sCacheLocation));
            gotCache = true;
        }

        // 缓存数据已过期，自主发起获取数据请求
        // 但只回调一次
        LocationListener callBackListener = gotCache ? null : locationListener;
        // Example: cacheTimeMs 30000 and a last update at 100000. At 120000, 130000 is not below
        // 120000, so no request is made. At 140000 the cache has expired and a request starts.
        if(sCacheLastUpdateTm + mOption.getCacheTimeMs()
                < System.currentTimeMillis()) {
            c_2 callback = new c_2() {
                        @Override
                        public void onReceiveLocation(b_2 bLocation) {

                            Location location = convertToLocation(bLocation);
                            if(location.isSuccess()) {
                                MuLog.debug(TAG, "CacheUpdate:" + location.toString());
                                refreshLocationCache(location);
                            }

                            // This is null when a cached value was already delivered, so the
                            // caller is not notified a second time by this request.
                            if (callBackListener != null) {
                                callBackListener.OnReceiveLocation(location);
                            }

                            // 停止定位，取消监听
                            if (mPendingOnce.decrementAndGet() <= 0 && !mStarted) {
                                // This is the same client call stop() makes. Example: with two
                                // one-shots pending, the first reply takes the count from 2 to 1
                                // and skips it; the second takes it from 1 to 0 and makes it if
                                // start() is not active.
                                mClient.b();
                            }
                            // Each one-shot adapter removes itself after its first reply.
                            mClient.b(this);
                        }
                    };
            // The count is raised before the adapter is registered, so it already includes this
            // request when the adapter decrements it.
            mPendingOnce.incrementAndGet();
            mClient.a(callback);
            mClient.a();
        }
    }

    // 把LocationOption转换为e
    private e convertToLocationClientOption(LocationOption option) {
        // Starts from the defaults and overrides only the fields LocationOption controls. The two
        // boolean setters take isNeedAddress in place of the defaults' true.
        e locOption = getDefaultLocationClientOption();
        locOption.a(option.isNeedAddress());
        locOption.d(option.isNeedAddress());

        if (option.usingGps()) {
            // usingGps picks Hight_Accuracy; otherwise Battery_Saving replaces the default mode.
            locOption.a(e.a_2.Hight_Accuracy);
        } else {
            locOption.a(e.a_2.Battery_Saving);
        }

        locOption.a(option.getScanSpanMs());
        locOption.b(option.getTimeoutMs());

        return locOption;
    }

    // 生成默认的e
    private e getDefaultLocationClientOption() {
        e option = new e();
        option.a(e.a_2.Hight_Accuracy);
        option.a("gcj02");
        option.a(true);
        option.d(true);
        option.c(false);
        option.b(false);
        option.g(false);
        option.e(false);
        option.f(false);

        return option;
    }

    // 转换地理位置为通用格式
    private Location convertToLocation(b_2 bLocation) {

        Location location = null;
        boolean suc = true;

        // A null input yields null, with no Location built.
        if (bLocation == null) {
            return null;
        } else {
            location = new Location();
            int errorCode = bLocation.f();
            // Codes 65 and 66 map to type 3, 61 to 1, and 161 to 2. Code 62 maps to 0 and any
            // other code to -1; both of these clear suc, so no address or coordinates are copied.
            if (errorCode == 65 || errorCode == 66) {
                location.setLocType(3);
            } else if (errorCode == 61) {
                location.setLocType(1);
            } else if (errorCode == 161) {
                location.setLocType(2);
            } else if(errorCode == 62) {
                location.setLocType(0);
                suc = false;
            } else {
                location.setLocType(-1);
                suc = false;
            }

            if(suc) {
                // The address is the plain concatenation of two fields with no separator.
                location.setAddress(bLocation.m() + bLocation.n());
                location.setCity(bLocation.j());
                location.setCountry(bLocation.k());
                location.setDescription(bLocation.o());
                location.setLatitude(bLocation.c());
                location.setLongitude(bLocation.d());
                location.setProvince(bLocation.i());
                location.setDistrict(bLocation.l());
            }
        }

        return location;
    }

    // 刷新地理位置
    private void refreshLocationCache(Location location) {
        // Both static fields are written together, so the fix and its timestamp stay paired for
        // getLocationOnce.
        sCacheLocation = new Location(location);
        sCacheLastUpdateTm = System.currentTimeMillis();
    }
}
