/*
 * Process-wide holder of the current ServiceCommand state, starting at UNBIND; SyncManager reads
 * it to decide whether to bind and moves it through START, STOP and RESTART.
 */
package com.meizu.syncsdk;

import com.meizu.syncsdk.protocol.ServiceCommand;

public class SyncStateHolder {
    private static SyncStateHolder instance;
    private ServiceCommand state;

    public static synchronized SyncStateHolder getInstance() {
        if (instance == null) {
            instance = new SyncStateHolder();
            instance.state = ServiceCommand.UNBIND;
        }
        return instance;
    }

    public void unbind() {
        this.state = ServiceCommand.UNBIND;
    }

    public ServiceCommand getState() {
        return state;
    }

    public void setState(ServiceCommand state) {
        this.state = state;
    }
}
