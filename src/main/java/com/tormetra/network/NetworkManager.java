/*
 * Sends TAF requests over HTTP: a request is encoded into a binary Packet and posted as an
 * octet-stream body, and the reply body is decoded back into a Packet whose result code must be 0.
 * performRequest picks the address, either the request's own or one looked up in TAFManager with
 * server type 1. It then adds a scheme, applies a 30-second default timeout, and on any failure
 * other than a refused connection makes that address lose later ties. Errors at every stage are
 * returned inside a Response2 rather than thrown. Two background threads take items from a bounded
 * queue and report results through ResultCallback.
 */
package com.tormetra.network;

import android.content.Context;
import android.text.TextUtils;

import com.tormetra.TAFManager;
import com.tormetra.util.ContextHelper;
import com.tormetra.util.Logger2;
import com.tormetra.util.StringUtils2;
import com.tormetra.codec.TafEncoder;
import com.tormetra.protocol.Packet;
import com.velrodor.base.http.HttpClient2;
import com.velrodor.base.http.HttpRequest2;
import com.velrodor.base.http.HttpResponse2;
import com.velrodor.base.http.RequestBody2;

import java.io.DataOutputStream;
import java.io.IOException;

import java.net.ConnectException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * 底层传输协议由Http实现
 */
public final class NetworkManager {
    private static NetworkManager instance;
    final Context context;
    final HttpClient2 httpClient;
    final BlockingQueue<RequestItem> requestQueue;
    final RequestThread[] threads;
    /**
     * Set to true in the constructor when a TLS socket factory can be built; this initializer runs
     * before the constructor body, so it does not undo that assignment.
     */
    boolean useHttps = false;

    public static synchronized NetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkManager(ContextHelper.getAppContext(context));
        }
        return instance;
    }

    private NetworkManager(Context context) {
        this.context = context;
        this.httpClient = createSslFactory();
        // Holds at most 256 pending items, served by the two threads started below.
        this.requestQueue = new LinkedBlockingQueue<RequestItem>(256);
        this.threads = new RequestThread[2];
        for (int i = 0; i < this.threads.length; ++i) {
            this.threads[i] = new RequestThread("TAFNetworkThread#" + i);
            this.threads[i].start();
        }
    }

    // -------------------------------------------------------------------------------------------------------------------

    public Response2 send(Request2 request) {
        // Runs on the calling thread and blocks until the HTTP exchange ends.
        return performRequest(request);
    }

    Response2 performRequest(Request2 request) {
        String address = request.getHostAddress();
        if (address == null) {
            address = TAFManager.getAddress(context, 1, request.servicePath);
        }
        String url = address;
        if (address != null && !StringUtils2.startsWith(address, "http://") && !StringUtils2.startsWith(address, "https://")) {
            url = (this.useHttps ? "https://" : "http://") + address;
        }
        Logger2.getInstance(context).log("performRequest to address: %s", url);
        int timeout = request.getTimeout();
        // A negative timeout, which is the Request2 default of -1, means 30000 ms.
        if (timeout < 0) {
            timeout = 30000;
        }
        String guid = TAFManager.getGuid(context);
        String xua = TAFManager.getXua(context);
        Response2 response = doRequest(request, url, timeout, guid, xua);
        // Failure here also covers a reply whose decoded data is null, because isSuccess needs
        // non-null data. The address is recorded as found, before any scheme was added.
        // ConnectException failures are not recorded.
        if (!response.isSuccess() && address != null) {
            boolean isConnectException = response.error != null && response.error instanceof ConnectException;
            if (!isConnectException) {
                TAFManager.recordAddressUseStatic(context, 1, address);
            }
        }
        return response;
    }

    Response2 doRequest(Request2 request, String address, int timeout, String guid, String xua) {
        Response2 response;
        // The optional context extra is stored under TAF_CONTEXT_EXTRA before the subclass writes
        // its own fields.
        Packet packet = new Packet(request.servicePath, request.functionName);
        String contextExtra = request.getContextExtra();
        if (!TextUtils.isEmpty(contextExtra)) {
            packet.put("TAF_CONTEXT_EXTRA", contextExtra);
        }
        try {
            request.writeRequest(packet);
            Packet responsePacket = sendPacket(address, timeout, packet, guid, xua);
            Object data = request.readResponse(responsePacket);
            response = Response2.success(data, responsePacket);
        } catch (Throwable e) {
            response = Response2.failure(e);
        }
        return response;
    }

    Packet sendPacket(String address, int timeout, Packet packet, String guid, String xua) throws Exception {
        byte[] bytes;
        // The static encoder is shared by every thread that sends; it is cleared and used under
        // its lock, and the encoded array is taken out first so the HTTP call runs without holding
        // the lock.
        synchronized (NetworkManager.bufferPool) {
            NetworkManager.bufferPool.getBuffer().clear();
            bytes = packet.encode(bufferPool);
        }
        final byte[] body = bytes;
        // The client adds X-GUID and X-XUA from TAFManager for its context.
        HttpRequest2 httpRequest = new HttpRequest2(address, new RequestBody2() {
            @Override
            public String getContentType() {
                return "application/octet-stream";
            }

            @Override
            public void writeTo(DataOutputStream stream) throws IOException {
                stream.write(body);
            }
        }, timeout);
        HttpResponse2 httpResponse = this.httpClient.execute(httpRequest);
        return decodeResponse(httpResponse);
    }

    Packet decodeResponse(HttpResponse2 response) throws Exception {
        // Checks run in order: HTTP status, then a non-empty body, then the packet's result code.
        // Any failed check throws, and doRequest turns that into a failure response.
        if (!response.isSuccessful()) {
            throw new Exception("Server error: " + response.statusCode);
        }
        if (response.body == null || response.body.length == 0) {
            throw new Exception("Empty Http response data");
        }
        Packet packet = Packet.decode(response.body);
        if (packet.getResultCode() != 0) {
            throw new Exception("WUP error: " + packet.getResultCode());
        }
        return packet;
    }

    // -------------------------------------------- HTTPS Support ------------------------------------------------------------------------------------

    private HttpClient2 createSslFactory() {
        SSLSocketFactory sslSocketFactory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null arguments make the TLS context use the platform's default key managers, trust
            // managers and random source.
            sslContext.init(null, null, null);
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Throwable ignored) {
        }
        if (sslSocketFactory != null) {
            useHttps = true;
        }
        return new HttpClient2(context, sslSocketFactory, HttpsURLConnection.getDefaultHostnameVerifier());
    }

    // ------------------------------------------------------- Network Thread ------------------------------------------------------------------------------------

    class RequestThread extends Thread {
        public RequestThread(String name) {
            super(name);
        }

        @Override
        public void run() {
            // Background priority keeps these threads from competing with foreground work.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            while (true) {
                RequestItem ri;
                try {
                    ri = requestQueue.take();
                } catch (InterruptedException e) {
                    // An interrupt does not end the loop; the thread goes back to waiting on the
                    // queue.
                    ri = null;
                }
                if (ri != null) {
                    Response2 response = performRequest(ri.request);
                    // The callback runs on this network thread.
                    if (ri.callback != null) {
                        ri.callback.onResult(ri.request, response);
                    }
                }
            }
        }
    }

    class RequestItem {
        ResultCallback callback;
        Request2 request;
    }

    // shared encoder buffer, guarded by synchronized (bufferPool)
    final static TafEncoder bufferPool = new TafEncoder(2048);

}
