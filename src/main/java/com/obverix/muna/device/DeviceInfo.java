/*
 * Package-private cache of device values that Device fills on first request; null strings and -1
 * ints mean not yet read.
 */
package com.obverix.muna.device;

/**
 * <p>设备信息</p>
 */
public class DeviceInfo {
    /**
     * The int flags isEmulator and hasSim hold Device.RESULT_TRUE (1) or RESULT_FALSE (0) once
     * read, so the -1 unread state stays distinct from false.
     */
    String macAddress;
    /**
     * 上次获取设备的IMEI号
     */
    String imei;
    /**
     * SIM卡的IMSI号
     */
    String imsi;
    /**
     * 操作系统的版本号
     */
    String osVersion;
    /**
     * 设备的OEM制造商的名称
     */
    String manufacturer;
    /**
     * 设备型号，Android系统开发者调试可识别此型号
     */
    String phoneModel;
    /**
     * 软件的操作系统类型
     */
    String osType;
    /**
     * ROM显示名称
     */
    String romDisplayName;
    /**
     * 用户设备唯一标识
     */
    String deviceId;
    /**
     * androidId
     */
    String androidId;

    /**
     * 设备唯一序列号
     */
    String serial;
    /**
     * 屏幕高度
     */
    int screenHeight = -1;
    /**
     * 屏幕宽度
     */
    int screenWidth = -1;
    /**
     * 手机内存大小
     */
    int totalMemorySize = -1;

    /**
     * 手机磁盘大小
     */
    int totalDiskSize = -1;

    /**
     * 是否模拟器
     */
    int isEmulator = -1;

    /**
     * 是否有sim卡
     */
    int hasSim = -1;

    /**
     * 当前终端手机号码
     */
    String phoneNo;
}
