/*
 * Builds a login request from a source, guid, channel and extra bytes plus device details, sends
 * it through an AccountStore named "login", and returns the server's login response. The result is
 * checked as soon as execute returns, and every failure is logged and reported as null.
 */
package com.tormetra.login;

import android.content.Context;

import com.tormetra.util.ContextHelper;
import com.tormetra.util.Logger2;
import com.tormetra.service.login.AccountStore;
import com.tormetra.service.login.LoginRequest;
import com.tormetra.service.login.LoginRequestBody;
import com.tormetra.service.login.LoginResponse;
import com.tormetra.network.Response2;

final class LoginClient {

    private static final byte[] EMPTY_BYTES = new byte[0];

    private final Context context;
    private final AccountStore loginStore;

    public LoginClient(Context context) {
        this.context = context;
        loginStore = new AccountStore(context, "login");
    }

    public LoginResponse login(String source, byte[] guid, String channel, byte[] extra) {
        Response2<AccountStore.LoginResult> response;

        Logger2.getInstance(context).info("Login for: %s", source);

        LoginRequest request = buildRequest(source, guid, channel, extra);
        response = loginStore.login(request).execute();
        if (response.isSuccess()) {
            // Success needs both a transport success and a server code of 0 with a response body;
            // a nonzero code or a missing body logs a warning instead.
            if (response.data.code == 0 && response.data.loginResponse != null) {
                Logger2.getInstance(context).info("Login for: %s success", source);
                return response.data.loginResponse;
            } else {
                Logger2.getInstance(context).warn("Login failed: %d", response.data.code);
            }
        } else {
            Logger2.getInstance(context).error(response.error, "Login failed");
        }
        return null;
    }

    private LoginRequest buildRequest(String source, byte[] guid, String channel, byte[] extra) {
        LoginRequestBody loginBody = new LoginRequestBody();
        // A null guid is sent as an empty array.
        loginBody.guid = guid != null ? guid : EMPTY_BYTES;
        loginBody.channel = channel;
        loginBody.supplier = ContextHelper.getSupplier(context);
        loginBody.deviceId = DeviceIdentifier.getGuid(context);
        loginBody.networkType = getNetworkType();
        // Milliseconds since the epoch, as decimal text.
        loginBody.timestamp = String.valueOf(System.currentTimeMillis());

        LoginRequest request = new LoginRequest();
        // Type 2 is fixed for every request built here.
        request.type = 2;
        request.body = loginBody;
        request.source = source;
        request.extra = extra;

        return request;
    }

    private int getNetworkType() {
        int network = 0;
        // Values 1 to 4 pass through unchanged, and any other value becomes 0.
        switch (ContextHelper.getNetworkType(context)) {
            case 1:
                network = 1;
                break;
            case 2: {
                network = 2;
                break;
            }
            case 3: {
                network = 3;
                break;
            }
            case 4: {
                network = 4;
                break;
            }
            default:
                break;
        }
        return network;
    }

}
