/*
 * Sends one HttpRequest2 over HttpURLConnection and returns an HttpResponse2 holding the status,
 * the message, the first value of each header and the whole body in memory. execute gets its
 * connection from openConnection, which applies the timeouts and, for https, either the caller's
 * socket factory and hostname verifier or lazily built defaults. execute then adds headers, writes
 * any POST body, reads the status and the body, and copies the headers. Body reads borrow buffers
 * from a per-client Volley ByteArrayPool that all calls share. When a Context is present, every
 * request also carries identifiers taken from TAFManager.
 */
package com.velrodor.base.http;

import android.content.Context;

import com.tormetra.TAFManager;
import com.android.volley.toolbox.ByteArrayPool;
import com.android.volley.toolbox.PoolingByteArrayOutputStream;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * HttpClient类
 *
 */
public final class HttpClient2 {
    /**
     * Optional; when it is null, the X-GUID and X-XUA headers are not sent.
     */
    private final Context context;
    /**
     * TLS settings supplied by the caller; each one that is null falls back to the lazily created
     * default.
     */
    private final SSLSocketFactory customSocketFactory;
    private final HostnameVerifier customHostnameVerifier;
    /**
     * The 4096 is the pool's limit on how many bytes of buffers it keeps for reuse; readBody
     * borrows its read chunk and its output buffer from here.
     */
    private final ByteArrayPool bufferPool = new ByteArrayPool(4096);

    /**
     * Caches for the default TLS objects, filled on the first https connection that needs them.
     */
    private SSLSocketFactory sslSocketFactory;
    private HostnameVerifier hostnameVerifier;

    public HttpClient2() {
        this(null);
    }

    public HttpClient2(Context context) {
        this(context, null, null);
    }

    public HttpClient2(Context context, SSLSocketFactory socketFactory, HostnameVerifier verifier) {
        this.context = context;
        this.customSocketFactory = socketFactory;
        this.customHostnameVerifier = verifier;
    }

    /**
     * Request properties and the method must be set before the output stream is opened or
     * getResponseCode is called, because either of those starts the request.
     */
    public HttpResponse2 execute(HttpRequest2 request)
            throws IOException {
        HttpURLConnection connection = openConnection(request.url, request.timeout);
        if (request.headers != null) {
            for (String key : request.headers.keySet()) {
                connection.addRequestProperty(key, request.headers.get(key));
            }
        }

        // setRequestProperty replaces any header of the same name that the caller added, so these
        // two values always take precedence.
        if (context != null) {
            connection.setRequestProperty("X-GUID", TAFManager.getGuid(context));
            connection.setRequestProperty("X-XUA", TAFManager.getXua(context));
        }
        connection.setRequestMethod(request.method);

        if ("POST".equals(request.method)) {
            connection.setDoOutput(true);
            // A chunk length of 0 selects the default chunk size, so the body is streamed without
            // its length being known in advance.
            connection.setChunkedStreamingMode(0);
            DataOutputStream ds = null;
            if (request.body != null) {
                connection.addRequestProperty("Content-Type", request.body.getContentType());
                ds = new DataOutputStream(connection.getOutputStream());
                // If writing fails, the stream is closed and the connection dropped before the
                // original exception is rethrown; errors from close are ignored so that they
                // cannot hide it.
                try {
                    request.body.writeTo(ds);
                } catch (IOException e) {
                    try {
                        ds.close();
                    } catch (IOException ignored) {
                    }
                    connection.disconnect();
                    throw e;
                }
            }
            if (ds != null) {
                ds.flush();
                ds.close();
            }
        }

        // For a GET, this call is what actually sends the request.
        int responseCode = connection.getResponseCode();
        if (responseCode == -1) {
            // -1 is returned by getResponseCode() if the response code could not be retrieved.
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
        }
        String responseMessage = connection.getResponseMessage();
        byte[] body = null;
        // Statuses that carry no body skip the read: 204 leaves body null, while 404 still reads
        // the error page.
        if (hasResponseBody(responseCode)) {
            body = readBody(connection);
        }

        HttpResponse2 response = new HttpResponse2(responseCode, responseMessage, body);
        // getHeaderFields stores the status line under a null key, which is skipped; for a
        // repeated header only the first value is kept.
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            if (header.getKey() != null) {
                response.headers.put(header.getKey(), header.getValue().get(0));
            }
        }
        return response;
    }

    private HttpURLConnection openConnection(String url) throws IOException {
        URL parsedUrl;
        try {
            parsedUrl = new URL(url);
        } catch (Exception e) {
            throw new IOException("Could not parse url: " + url + ".");
        }

        HttpURLConnection connection;
        connection = (HttpURLConnection) parsedUrl.openConnection();
        // Copies the process-wide redirect setting onto this connection.
        connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        return connection;
    }

    public HttpURLConnection openConnection(String url, int timeout) throws IOException {
        HttpURLConnection connection = openConnection(url);
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setUseCaches(true);
        connection.setDoInput(true);
        // The cast holds because an https URL always yields an HttpsURLConnection.
        if ("https".equals(connection.getURL().getProtocol())) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(
                    customSocketFactory != null ? customSocketFactory : getSslSocketFactory());
            ((HttpsURLConnection) connection).setHostnameVerifier(
                    customHostnameVerifier != null ? customHostnameVerifier : getHostnameVerifier());
        }
        return connection;
    }

    /**
     * Responses with status 1xx, 204 or 304 have no body; every other status, including errors, is
     * read.
     */
    private static boolean hasResponseBody(int responseCode) {
        return !((responseCode >= 100 && responseCode < 200)
                || responseCode == 204
                || responseCode == 304);
    }

    private byte[] readBody(HttpURLConnection connection)
            throws IOException {
        InputStream stream;
        try {
            // getInputStream throws for error statuses such as 404 or 500, so the body is then
            // taken from getErrorStream; a null from that means there is nothing to read.
            stream = connection.getInputStream();
        } catch (IOException ioe) {
            stream = connection.getErrorStream();
        }
        if (stream == null) {
            throw new IOException("Could not retrieve data from HttpUrlConnection.");
        }
        int length = connection.getContentLength();
        // Content-Length sizes the first pooled buffer; it is -1 when the server sends no length.
        PoolingByteArrayOutputStream poolByteArrayStream = new PoolingByteArrayOutputStream(bufferPool, length);
        byte[] chunk = bufferPool.getBuf(2048);
        try {
            while (true) {
                int count = 0;
                count = stream.read(chunk);
                if (count == -1) {
                    break;
                }

                poolByteArrayStream.write(chunk, 0, count);
            }

            // Copies the collected bytes into a new array, which lets the pooled buffers be
            // released in finally.
            return poolByteArrayStream.toByteArray();
        } finally {
            // Close failures are ignored; the read chunk goes back to the pool, and closing the
            // output stream returns its own buffer.
            try {
                stream.close();
            } catch (Exception e) {
            }
            bufferPool.returnBuf(chunk);
            poolByteArrayStream.close();
        }
    }

    /**
     * Built once and cached. If creation throws, the field stays null, null is returned, and the
     * next call tries again.
     */
    private SSLSocketFactory getSslSocketFactory() {
        if (sslSocketFactory != null) {
            return sslSocketFactory;
        }
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Default trust managers: certificates are validated against the system trust store.
            context.init(null, null, null);
            sslSocketFactory = context.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sslSocketFactory;
    }

    /**
     * Created on first use and reused for every later https connection.
     */
    private HostnameVerifier getHostnameVerifier() {
        if (hostnameVerifier != null) {
            return hostnameVerifier;
        }
        hostnameVerifier = new StrictHostnameVerifier();
        return hostnameVerifier;
    }
}
