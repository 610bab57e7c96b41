/*
 * Holds the settings a Geolocation is built from: positioning mode, timeout, whether address data
 * is wanted, update interval and how long a stored fix stays fresh. getDefault reads each value
 * from string resources. The setters return this, so calls can be chained.
 */
package com.obverix.muna.geolocation;

import android.content.Context;

import com.obverix.biodetector.R;
import com.obverix.muna.base.ContextHolder;

public class LocationOption {

    // 定位方式
    private boolean usingGps;

    // 获取到位置数据的超时时间
    private int timeoutMs;

    // 是否获取地址信息
    private boolean isNeedAddress;

    // 自动发起定位的间隔时间
    private int scanSpanMs;

    // 本地缓存的时间
    private int cacheTimeMs;

    /**
     * 获取默认的option
     */
    public static LocationOption getDefault() {
        Context context = ContextHolder.getApplicationContext();
        // Any text other than "true", ignoring case, reads as false; the same holds for
        // isNeedAddress below.
        boolean usingGps = "true".equalsIgnoreCase(context.getString(R.string.geo_usingGps));
        // Integer.valueOf throws NumberFormatException if the resource text is not a decimal
        // integer, and so do the two reads below.
        int cacheTimeMs = Integer.valueOf(context.getString(R.string.geo_cacheTimeMs));
        boolean isNeedAddress = "true".equalsIgnoreCase(context.getString(R.string.geo_isNeedAddress));
        int scanSpanMs = Integer.valueOf(context.getString(R.string.geo_scanSpanMs));
        int timeoutMs = Integer.valueOf(context.getString(R.string.geo_timeoutMs));

        LocationOption option = new LocationOption();
        option.setUsingGps(usingGps);
        option.setCacheTimeMs(cacheTimeMs);
        option.setIsNeedAddress(isNeedAddress);
        option.setScanSpanMs(scanSpanMs);
        option.setTimeoutMs(timeoutMs);

        return option;
    }

    public boolean usingGps() {
        return usingGps;
    }

    /**
     * 设置地理位置获取方法
     * @param usingGps 使用GPS定位？ - true: GPS || false:网络定位
     */
    public LocationOption setUsingGps(boolean usingGps) {
        // In Geolocation, true selects the Hight_Accuracy mode and false selects Battery_Saving.
        this.usingGps = usingGps;
        return this;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    /**
     * 设置超时时间
     * @param timeoutMs 超时时间(ms)
     */
    public LocationOption setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this;
    }

    public boolean isNeedAddress() {
        return isNeedAddress;
    }

    /**
     * 是否获取地址信息
     * @param isNeedAddress 是否获取地址信息
     */
    public LocationOption setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
        return this;
    }

    public int getScanSpanMs() {
        return scanSpanMs;
    }

    /**
     * 设置请求定位数据的间隔时间(ms)
     * @param scanSpanMs 间隔时间
     */
    public LocationOption setScanSpanMs(int scanSpanMs) {
        this.scanSpanMs = scanSpanMs;
        return this;
    }

    /**
     * Geolocation reads this on every getLocationOnce call, so changing it after construction
     * still moves the cache expiry.
     */
    public int getCacheTimeMs() {
        return cacheTimeMs;
    }

    /**
     * 设置缓存时间，当获取地理位置时，
     * 如果当前已有缓存，且未过期，则直接返回，将不再发起请求。
     * @param cacheTimeMs 缓存时间
     */
    public LocationOption setCacheTimeMs(int cacheTimeMs) {
        this.cacheTimeMs = cacheTimeMs;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Geolocation logs this string when it is constructed.
        sb.append("LocationOption:")
                .append("{")
                .append("usingGps:").append(usingGps).append(",")
                .append("timeoutMs:").append(timeoutMs).append(",")
                .append("isNeedAddress:").append(isNeedAddress).append(",")
                .append("scanSpanMs:").append(scanSpanMs).append(",")
                .append("cacheTimeMs:").append(cacheTimeMs)
                .append("}");
        return sb.toString();
    }
}
