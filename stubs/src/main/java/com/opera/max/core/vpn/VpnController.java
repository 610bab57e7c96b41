/*
 * Stand-in for the data-saving SDK's VPN tunnel controller: the tunnel engine is native and not here,
 * so it only starts once the user has allowed the VPN.
 */
package com.opera.max.core.vpn;

import android.net.VpnService;

import com.opera.max.core.ApplicationEnvironment;

public class VpnController {
    private static VpnController instance;

    private boolean running;

    public static synchronized VpnController getInstance() {
        if (instance == null) {
            instance = new VpnController();
        }
        return instance;
    }

    public void start() {
        running = VpnService.prepare(ApplicationEnvironment.getAppContext()) == null;
    }
}
