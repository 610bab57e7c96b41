package com.tormetra.service.login;

import android.content.Context;

import com.tormetra.network.Request2;
import com.tormetra.protocol.Packet;

/**
 * Proxy of the login servant. login() only builds the call; execute() sends it.
 */
public final class AccountStore {

    private final Context context;
    private final String serviceName;

    public AccountStore(Context context, String serviceName) {
        this.context = context.getApplicationContext();
        this.serviceName = serviceName;
    }

    public LoginCall login(LoginRequest request) {
        return new LoginCall(context, serviceName, request);
    }

    /**
     * Calls login with the request under "stReq"; the reply holds the return code under "" and
     * the LoginResponse under "stRsp".
     */
    public static final class LoginCall extends Request2<LoginResult> {

        private final LoginRequest request;

        public LoginCall(Context context, String serviceName, LoginRequest request) {
            super(context, serviceName, "login");
            this.request = request;
        }

        @Override
        public void writeRequest(Packet packet) {
            packet.put("stReq", request);
        }

        @Override
        public LoginResult readResponse(Packet packet) {
            return new LoginResult(packet.getInt("", 0), packet.get("stRsp", new LoginResponse()));
        }
    }

    public static final class LoginResult {
        public final int code;
        public final LoginResponse loginResponse;

        public LoginResult(int code, LoginResponse loginResponse) {
            this.code = code;
            this.loginResponse = loginResponse;
        }
    }

}
