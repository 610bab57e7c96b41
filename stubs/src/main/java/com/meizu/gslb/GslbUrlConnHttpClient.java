/*
 * Stand-in for the vendor's GSLB HTTP client SDK: HttpURLConnection client. A request goes out as
 * a form POST (application/x-www-form-urlencoded) or, with file parts, as multipart/form-data.
 */
package com.meizu.gslb;

import com.meizu.gslb.network.CustomException;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GslbUrlConnHttpClient {
    private final List<HttpURLConnection> connections = new ArrayList<>();

    public GslbUrlConnResponse execute(GslbSimpleRequest request) throws IOException, CustomException {
        if (request == null || request.getUrl() == null) {
            throw new CustomException("no request url");
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        synchronized (connections) {
            connections.add(conn);
        }
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        if (request.getHeaderParams() != null) {
            for (Map.Entry<String, String> e : request.getHeaderParams().entrySet()) {
                if (e.getValue() != null) {
                    conn.setRequestProperty(e.getKey(), e.getValue());
                }
            }
        }
        if (request instanceof GslbMultipartRequest) {
            writeMultipart(conn, (GslbMultipartRequest) request);
        } else {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            byte[] body = encodeForm(request.getFormParams()).getBytes("UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
        }
        return new GslbUrlConnResponse(conn);
    }

    private static String encodeForm(Map<String, String> form) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (form != null) {
            for (Map.Entry<String, String> e : form.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static void writeMultipart(HttpURLConnection conn, GslbMultipartRequest request) throws IOException {
        String boundary = "----gslb" + System.nanoTime();
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (DataOutputStream out = new DataOutputStream(conn.getOutputStream())) {
            if (request.getFormParams() != null) {
                for (Map.Entry<String, String> e : request.getFormParams().entrySet()) {
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                            + "\"\r\n\r\n" + (e.getValue() == null ? "" : e.getValue()) + "\r\n").getBytes("UTF-8"));
                }
            }
            for (Map.Entry<String, UploadFileBody> e : request.getParts().entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"; filename=\"" + e.getValue().getFileName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                try (InputStream in = new FileInputStream(e.getValue().getFile())) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        }
    }

    public void close() {
        synchronized (connections) {
            for (HttpURLConnection conn : connections) {
                conn.disconnect();
            }
            connections.clear();
        }
    }
}
