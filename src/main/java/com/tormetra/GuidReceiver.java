/*
 * Clears all five cached login values in TAFManager whenever a registered broadcast arrives,
 * holding the manager's lock so the clear cannot interleave with its synchronized loaders; the
 * next reads load fresh values.
 */
package com.tormetra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听GUID及地址变化的Receiver，用于清除缓存的数据。
 */
class GuidReceiver extends BroadcastReceiver {
    final TAFManager manager;

    GuidReceiver(TAFManager home) {
        this.manager = home;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        synchronized (manager) {
            manager.guidBytes = null;
            manager.guid = null;
            manager.xua = null;
            manager.address = null;
            manager.addresses = null;
        }
    }

}
