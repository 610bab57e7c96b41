package com.tormetra.network;

import android.content.Context;

import com.tormetra.protocol.Packet;

/**
 * A TAF call to one function of a servant; the generated request classes put their struct under
 * "stReq" and read the reply's "stRsp".
 */
public abstract class TafRequest extends Request2<Object> {

    public TafRequest(Context context, String servicePath, String functionName) {
        super(context, servicePath, functionName);
    }

    /**
     * The function name, which is also the service name of the packets that answer it.
     */
    public String getServiceName() {
        return functionName;
    }

    @Override
    public abstract Object readResponse(Packet packet);

}
