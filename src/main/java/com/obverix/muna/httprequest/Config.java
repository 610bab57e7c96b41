/*
 * Supplies request settings for the HTTP layer: a JSON block of device and app details, the user
 * agent, timeout arrays, the SSL and cache flags, and the cache directory. Most values come from
 * Device or from resources of mContext. envParams also asks Geolocation for a position when a
 * location permission is granted. HttpRequestFactory builds one Config from the application
 * context.
 */
package com.obverix.muna.httprequest;

import android.content.Context;

import com.google.gson.Gson;
import com.obverix.biodetector.R;
import com.obverix.muna.device.Device;
import com.obverix.muna.geolocation.Geolocation;
import com.obverix.muna.geolocation.Location;
import com.obverix.muna.geolocation.LocationListener;

import java.io.File;

public class Config {

    public static final String ENV_PARAMS = "EnvParams";
    public static final String USER_AGENT = "User-Agent";
    public static final String CHANNEL = "channel";

    private Context mContext;

    private static String sUserAgent;


    public Config(Context context) {
        // A null context is rejected here, so every later resource read has a context.
        if (context == null) {
            throw new IllegalArgumentException("context cannot be null");
        }
        mContext = context;
    }

    /**
     * 1.IP
     * 2.Mac地址
     * 3.IMEI信息
     * 4.IMSI
     * 5.厂商
     * 6.型号
     * 7.操作系统
     * 8.操作系统版本
     * 9.屏幕分辨率
     * 10.应用名
     * 11.应用标识
     * 12.应用版本
     * 13.网络类型
     * 14.是否是模拟器
     * 15.设备唯一标识
     * 16.渠道号
     * 17.商户号
     * 18.投放号
     * 19.经度
     * 20.纬度
     * 21.坐标系
     * 22.通话标识： 0：否 1：是
     */
    public String envParams() {
        // 环境参数，不一定全都获取
        final EnvParams envParams = new EnvParams();
        envParams.setIp(Device.getIpAddress());
        envParams.setMac(Device.getMacAddress());
        envParams.setImei(Device.getImei());
        envParams.setImsi(Device.getImsi());
        envParams.setManufacturer(Device.getManufacturer());
        envParams.setPhoneModel(Device.getPhoneModel());
        envParams.setOs(Device.getOsType());
        envParams.setOsVersion(Device.getOsVersion());
        // Height comes first, so a screen 1080 wide and 1920 high gives "1920x1080".
        envParams.setResolution(Device.getScreenHeight() + "x" + Device.getScreenWidth());
        envParams.setAppName(Device.getAppName());
        envParams.setAppType(Device.getAppType());
        envParams.setAppVersion(Device.getAppVersionName());
        envParams.setInternetType(Device.getNetType());
        envParams.setIsEmulator(Device.isEmulator());
        envParams.setDeviceId(Device.getDeviceId());
        envParams.setChannel(Device.getAppContactChannel());
        envParams.setMerchant(Device.getMerchant());
        envParams.setPublish(Device.getAppPublishChannel());
        // 定位
        envParams.setLongitude(-999d);
        envParams.setLatitude(-999d);
        envParams.setCoordinateSystem("gcj-02");
        // 通话标识
        envParams.setCallingTag(Device.isCalling() ? "1" : "0");
        // 有定位权限，则去获取定位
        if(Utils.checkPermission(mContext, "android.permission.ACCESS_FINE_LOCATION")
                || Utils.checkPermission(mContext, "android.permission.ACCESS_COARSE_LOCATION")) {
            // With cache true, a stored fix is delivered synchronously inside this call; otherwise
            // the listener runs only when the client replies.
            Geolocation.getDefault().getLocationOnce(true,
                    new LocationListener() {
                        @Override
                        public void OnReceiveLocation(Location location) {
                            // The listener writes into the same envParams object that is
                            // serialized below.
                            if(location.isSuccess()) {
                                envParams.setLongitude(location.getLongitude());
                                envParams.setLatitude(location.getLatitude());
                            } else {
                                envParams.setLongitude(-999d);
                                envParams.setLatitude(-999d);
                            }
                        }
                    });
        }

        // The object is serialized at this point, so coordinates set by a listener call that
        // happens afterwards are not in the returned string.
        return new Gson().toJson(envParams);
    }

    /**
     * 获取HTTP请求header的UserAgent
     */
    public String userAgent() {
        return Device.getUserAgent();
    }

    /**
     * 获取普通的请求超时时间，包括连接远程超时(ConnectTimeout)，写超时(WriteTimeout)，读超时(ReadTimeout)
     * <p/>
     * 返回一个数组：分别为连接远程超时(ConnectTimeout)，写超时(WriteTimeout)，读超时(ReadTimeout)
     */
    public int[] normalTimeoutMs() {
        // getIntArray takes its length from the resource, and the three-entry order given above is
        // not checked here; the same holds for the two methods below.
        return mContext.getResources().getIntArray(R.array.xhr_normal_timeoutMs);
    }

    /**
     * 获取下载的请求超时时间，包括连接远程超时(ConnectTimeout)，写超时(WriteTimeout)，读超时(ReadTimeout)
     * <p/>
     * 返回一个数组：分别为连接远程超时(ConnectTimeout)，写超时(WriteTimeout)，读超时(ReadTimeout)
     */
    public int[] downloadTimeoutMs() {
        return mContext.getResources().getIntArray(R.array.xhr_download_timeoutMs);
    }

    /**
     * 获取上传的请求超时时间，包括连接远程超时(ConnectTimeout)，写超时(WriteTimeout)，读超时(ReadTimeout)
     * <p/>
     * 返回一个数组：分别为连接远程超时(ConnectTimeout)，写超时(WriteTimeout)，读超时(ReadTimeout)
     */
    public int[] uploadTimeoutMs() {
        return mContext.getResources().getIntArray(R.array.xhr_upload_timeoutMs);
    }

    /**
     * 是否开启https SSL验证
     */
    public boolean enableSSLVerification() {
        // Verification stays on unless the resource is "false", ignoring case, so any other text
        // enables it.
        return !"false".equalsIgnoreCase(mContext.getString(R.string.xhr_sslVerification));
    }

    /**
     * 是否开启缓存
     */
    public boolean enableCache() {
        // The default is the opposite of the SSL check: only "true", ignoring case, enables
        // caching.
        return "true".equalsIgnoreCase(mContext.getString(R.string.xhr_enableCache));
    }

    /**
     * 缓存最大空间大小
     */
    public int cacheMaxSize() {
        // parseInt throws NumberFormatException if the resource is not a decimal integer.
        return Integer.parseInt(mContext.getString(R.string.xhr_cacheMaxSize));
    }

    /**
     * 缓存路径
     */
    public File cacheDir() {
        File dir = mContext.getCacheDir();
        // When getCacheDir returns null, callers get null instead of a File.
        return dir != null ? new File(dir, "xhrcache") : null;
    }

    /**
     * 调试模式
     */
    public boolean isDebug() {
        return Device.isDebug();
    }


}
