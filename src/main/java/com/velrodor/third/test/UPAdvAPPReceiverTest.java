/*
 * Starts UPStockLoginActivity in a new task and passes on the broadcast's type and param extras.
 * The current process name, looked up with getProcessName, decides whether that happens.
 */
package com.velrodor.third.test;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Handles com.velrodor.startAPPFunc broadcasts. The login screen opens only when running in the
 * com.oem.meizu process.
 */
public class UPAdvAPPReceiverTest extends BroadcastReceiver {
/**
 * Recomputed on every matching broadcast, so it only reflects the most recent check.
 */
private static boolean isMeizu=false;
@Override
public void onReceive(Context context, Intent intent) {
	 if("com.velrodor.startAPPFunc".equals(intent.getAction())) {
		String packageStr=getProcessName(context);
		 if("com.oem.meizu".equals(packageStr)){
			 isMeizu=true;
		 }else{
			 isMeizu=false;
		 }
		 if(isMeizu){
			 String strVal= intent.getStringExtra("param");
			 // A missing type extra reads as 0, and only type 0 starts the activity; other values
			 // do nothing.
			 int  intType=intent.getIntExtra("type", 0);

			 Intent it = null;
			 if(intType==0){
				 it = new Intent(context,UPStockLoginActivity.class);
				 // The receiver's context is not an Activity, so starting an activity from it
				 // needs FLAG_ACTIVITY_NEW_TASK.
				 it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				 it.putExtra("type", intType);
				 it.putExtra("param", strVal);
				 context.startActivity(it);
			 }
		 }
	 }


}
    /**
     * Finds this process's entry by pid among the running processes. It returns an empty string
     * when the list is null or has no match, which fails the process name test above.
     */
    public static String getProcessName(Context context){
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = am.getRunningAppProcesses();
        if (runningAppProcessInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo info : runningAppProcessInfoList) {
                if(info.pid == pid){
                    return info.processName;
                }
            }
        }

        return "";
    }
}
