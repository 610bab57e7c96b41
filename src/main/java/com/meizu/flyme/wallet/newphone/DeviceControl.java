/*
 * Reaches a platform device-control system service through reflection and exposes its first-boot
 * state and activation state as integers. The service name is read from a platform class constant
 * in the constructor. Each getter and setter returns -1 when the service could not be obtained or
 * the reflective call throws. A single shared instance is created lazily by getInstance.
 */
package com.meizu.flyme.wallet.newphone;

import android.content.Context;

import com.meizu.flyme.wallet.utils.LogUtils;

import sdk.meizu.traffic.reflect.Reflector;

public class DeviceControl {

    private static final int FIRST_BOOT_STATE_ERROR = -1;
    public static final int FIRST_BOOT_STATE_NOT_DONE = 0;
    static final int ACTIVATE_STATE_NOT_ACTIVATED = 0;

    /**
     * Created by the first getInstance call and kept for the life of the process, holding the
     * service obtained from that first context.
     */
    private static DeviceControl instance;

    private Object deviceControlService;

    public static DeviceControl getInstance(Context context){
        if(instance == null){
            instance = new DeviceControl(context);
        }
        return instance;
    }

    private DeviceControl(Context context) {
        try {
            // If the class, the field or the service lookup fails, deviceControlService stays null
            // and every call below returns -1 without touching the service.
            Object serviceName = Class.forName("android.content.ContextExt").getDeclaredField("DEVICE_CONTROL_SERVICE").get(null);
            deviceControlService = context.getSystemService((String) serviceName);
        } catch (Exception e){
            LogUtils.logError("get system control service error !!!");
        }
    }

    /**
     * 获取系统引导的状态
     * @return 一般情况：大于等于0，0 表示当前未完成引导流程；-1 表示 invoke 出错；
     */
    public int getFirstBootState(){
        // Starting from -1 means a missing service or a failed invoke both produce -1 for the
        // caller.
        Integer ret = FIRST_BOOT_STATE_ERROR;
        if(deviceControlService != null){
            try {
                ret = (Integer) Reflector.fromObject(deviceControlService).call("getFirstBootState").get();
                // The second read happens only when the first read gives -1 and writing 0 returns
                // 1; otherwise the first result, possibly -1, is returned.
                if(ret == FIRST_BOOT_STATE_ERROR && setFirstBootState(FIRST_BOOT_STATE_NOT_DONE)==1){
                    // 此处用 -1 区分未设置和未完成两种状态。
                    // 当实际函数返回 -1 时，尝试设置该属性，再次获取。
                    ret = (Integer) Reflector.fromObject(deviceControlService).call("getFirstBootState").get();
                }
            } catch (Exception e){
                LogUtils.logError("invoke getFirstBootState exception!!!");
            }
        }
        return ret;
    }

    /**
     * 设置系统引导的状态
     * @param  state 系统引导的状态，该参数 state >= 0 ，其他认为非法
     * @return -1 表示 invoke 出错。
     */
    public int setFirstBootState(int state){
        // Only values of 0 or more are accepted, so -1 keeps its meaning of unset or error when
        // the state is read back.
        if(state < 0){
            throw new IllegalArgumentException("state must positive !!! state : "+state);
        }

        Integer ret = FIRST_BOOT_STATE_ERROR;
        if(deviceControlService != null){
            try {
                ret = (Integer) Reflector.fromObject(deviceControlService).call("setFirstBootState", Integer.valueOf(state)).get();
            } catch (Exception e){
                LogUtils.logError("invoke setFirstBootState exception!!!");
            }
        }
        return ret;
    }

    /**
     * 获取系统激活状态
     * @return 一般情况：大于等于0，0 未激活，大于0 激活状态；-1 表示 invoke 出错；
     */
    public int getActivateStats(){
        // Uses the same -1 default, so a missing service or a failed invoke reads as -1 rather
        // than as not activated (0).
        Integer ret = FIRST_BOOT_STATE_ERROR;
        if(deviceControlService != null){
            try {
                ret = (Integer) Reflector.fromObject(deviceControlService).call("getActivateStats").get();
            } catch (Exception e){
                LogUtils.logError("invoke getActivateStats exception!!!");
            }
        }
        return ret;
    }

}
