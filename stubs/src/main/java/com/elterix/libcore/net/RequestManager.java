/*
 * Stand-in for the wallet-service vendor's libcore network SDK: runs requests (form POST) on OkHttp and hands
 * the parsed answer to the listener.
 */
package com.elterix.libcore.net;

import com.elterix.libcore.net.parser.BaseParser;
import com.elterix.libcore.net.parser.IResponseParser;
import com.elterix.libcore.net.parser.StringParser;
import com.elterix.libcore.net.requestor.PostRequestor;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class RequestManager {
    private static RequestManager sInstance;
    private final OkHttpClient client = new OkHttpClient();

    private RequestManager() {
        client.setConnectTimeout(15, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
    }

    public static synchronized RequestManager a() {
        if (sInstance == null) {
            sInstance = new RequestManager();
        }
        return sInstance;
    }

    /** Trusts only the given certificates for HTTPS. */
    public void a(InputStream[] certs) {
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            ks.load(null, null);
            for (int i = 0; i < certs.length; i++) {
                ks.setCertificateEntry("cert" + i, cf.generateCertificate(certs[i]));
                certs[i].close();
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(ks);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, tmf.getTrustManagers(), null);
            client.setSslSocketFactory(ctx.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void a(final RequestParams params, final OnResponseListener listener) {
        Request request;
        try {
            request = new PostRequestor(params).buildRequest();
        } catch (RuntimeException e) {
            listener.onFailure(RequestParams.RESULT_FAILED, String.valueOf(e.getMessage()));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                listener.onFailure(RequestParams.RESULT_FAILED, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Response response) {
                if (!response.isSuccessful()) {
                    listener.onFailure(response.code(), response.message());
                    return;
                }
                IResponseParser parser = params.d() != null ? params.d() : new StringParser();
                Object result = parser.parse(response);
                if (result == null) {
                    listener.onFailure(RequestParams.RESULT_FAILED, "parse error");
                } else {
                    listener.onSuccess(result);
                }
            }
        });
    }

    public void a(final RequestParams params, final RequestCallback callback) {
        final BaseParser parser = params.d() instanceof BaseParser ? (BaseParser) params.d() : new StringParser();
        a(params, new OnResponseListener() {
            @Override
            public void onSuccess(Object response) {
                parser.setResult(RequestParams.RESULT_SUCCEED, response);
                callback.a(parser);
            }

            @Override
            public void onFailure(int code, String message) {
                parser.setResult(RequestParams.RESULT_FAILED, null);
                callback.a(parser);
            }
        });
    }
}
