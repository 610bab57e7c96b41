/*
 * Packs two facts into the single first-boot state integer kept by DeviceControl. The lowest
 * decimal digit is a flag that markDeviceUpdated sets to 1. The digits above it hold the boot time
 * as yyMMddHH, written once by updateBootTime. A negative state is the error value, and each write
 * path refuses to act on it.
 */
package com.meizu.flyme.wallet.newphone;

import android.content.Context;

import com.meizu.flyme.wallet.utils.LogUtils;

import java.util.Calendar;

/**
 *
 * 该帮助类用于维护当前系统相关的一系列状态，如系统是否完成引导，系统是否激活。
 *
 */
public class DeviceStateHelper {

    private DeviceControl deviceControl;

    public DeviceStateHelper(Context context) {
        deviceControl = DeviceControl.getInstance(context);
    }

    /**
     * @return 系统是否完成引导流程
     */
    public boolean isFirstBootDone() {
        // Only 0 counts as not done, so the -1 error value makes this return true.
        return deviceControl.getFirstBootState() != DeviceControl.FIRST_BOOT_STATE_NOT_DONE;
    }

    /**
     * @return 系统是否已激活
     */
    public boolean isActivated() {
        return deviceControl.getActivateStats() != DeviceControl.ACTIVATE_STATE_NOT_ACTIVATED;
    }

    /**
     * @return 开机时间时间是否记录
     */
    public boolean isBootTimeUpdated() {
        int state = deviceControl.getFirstBootState();
        // Reads only the flag digit: state 20 gives 0 and returns false, state 21 gives 1 and
        // returns true.
        if(state >= 0 && state % 10 > 0){
            return true;
        }
        return false;
    }

    /**
     * 更新开机时间（格式：yyMMddHH）到系统
     */
    public void updateBootTime() {
        // The largest yyMMddHH value is 99123123, and multiplied by ten plus one digit it still
        // fits in an int.
        int time = currentTimestamp()%100000000;
        if(time <= 0){
            LogUtils.logError("update boot time must > 0 , time : "+time);
            // Falls back to a fixed non-zero value so the time part written below is never zero.
            time = 70010108;
        }

        int state = deviceControl.getFirstBootState();
        if(state >= 0){
            // A zero time part means no boot time was written yet; once it is set it is never
            // overwritten here. For example, state 1 becomes time * 10 + 1, keeping the flag.
            int last = state/10;
            if(last == 0){
                int newState = time * 10 + state%10;
                setBootState(newState);
            }else{
                LogUtils.logInfo("boot time already update , state : "+state);
            }
        }else{
            LogUtils.logError("update boot time error , state : "+state);
        }
    }

    private int currentTimestamp() {
        Calendar calendar = Calendar.getInstance();
        // Each field is shifted into its own two-digit slot; Calendar months start at 0, hence the
        // +1. For example, month index 2, day 7 and hour 9 give 30000 + 700 + 9.
        int yy = calendar.get(Calendar.YEAR)%100*1000000;
        int MM = (calendar.get(Calendar.MONTH) + 1)*10000;
        int dd = calendar.get(Calendar.DAY_OF_MONTH)*100;

        int hh = calendar.get(Calendar.HOUR_OF_DAY);

        return yy+MM+dd+hh;
    }

    /**
     * 更新设备引导状态信息
     */
    public void markDeviceUpdated() {
        int state = deviceControl.getFirstBootState();
        if(state >= 0){
            // Keeps the time part and forces the flag digit to 1, so 2405 becomes 2401 and 0
            // becomes 1.
            int newState = (state/10)*10+1;

            setBootState(newState);
        }else{
            LogUtils.logError("update device error , state : "+state);
        }
    }

    private void setBootState(int newState) {
        int result = deviceControl.setFirstBootState(newState);
        LogUtils.logInfo("update boot state , state : "+newState+" , result : "+result);
    }

    /**
     *
     * 判断当前鉴机状态是否能保证基本逻辑正确性
     *
     * @return true 表示 state 处于合法状态，否则为非法状态
     */
    public boolean isStateValid(){
        // Valid means the state could be read and is not the -1 error value.
        int state = deviceControl.getFirstBootState();
        if(state >= 0){
            return true;
        }

        return false;
    }

}
