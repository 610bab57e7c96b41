/*
 * Base for one TAF call: a subclass writes its arguments into the outgoing Packet and reads a
 * typed result from the reply, and execute sends it synchronously through the shared
 * NetworkManager.
 */
package com.tormetra.network;

import android.content.Context;

import com.tormetra.util.ContextHelper;
import com.tormetra.protocol.Packet;

/**
 * TAF框架的请求基类。所有TAF请求都应继承这个类型然后执行操作。
 */
public abstract class Request2<T> {
    final Context context;
    final String servicePath;
    final String functionName;
    // optional settings
    private String hostAddress = null;
    private String contextExtra = null;
    private int timeoutMs = -1;
    private Object attachment = null;

    public Request2(Context context, String servicePath, String functionName) {
        this.context = ContextHelper.getAppContext(context);
        this.servicePath = servicePath;
        this.functionName = functionName;
    }

    public String getFunctionName() {
        return this.functionName;
    }

    public String getHostAddress() {
        return hostAddress;
    }

    public String getContextExtra() {
        return contextExtra;
    }

    public int getTimeout() {
        return this.timeoutMs;
    }

    public Response2<T> execute() {
        // Blocks the calling thread until the reply arrives or the request fails; errors come back
        // inside the Response2, not as exceptions.
        return NetworkManager.getInstance(context).send(this);
    }

    /**
     * 由用户编写此实现，可在实现中将参数写入request packet
     */
    public abstract void writeRequest(Packet packet);

    /**
     * 由用户编码此实现，可在实现中从response packet中获取数据。
     */
    public abstract T readResponse(Packet packet);

}
