package com.obverix.muna.httprequest;

/**
 * 环境参数 (请求header EnvParams, Gson 序列化)
 */
public class EnvParams {

    private String ip;
    private String mac;
    private String imei;
    private String imsi;
    private String manufacturer;
    private String phoneModel;
    private String os;
    private String osVersion;
    private String resolution;
    private String appName;
    private String appType;
    private String appVersion;
    private String internetType;
    private boolean isEmulator;
    private String deviceId;
    private String channel;
    private String merchant;
    private String publish;
    private double longitude;
    private double latitude;
    private String coordinateSystem;
    private String callingTag;

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setInternetType(String internetType) {
        this.internetType = internetType;
    }

    public void setIsEmulator(boolean isEmulator) {
        this.isEmulator = isEmulator;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setCoordinateSystem(String coordinateSystem) {
        this.coordinateSystem = coordinateSystem;
    }

    public void setCallingTag(String callingTag) {
        this.callingTag = callingTag;
    }
}
