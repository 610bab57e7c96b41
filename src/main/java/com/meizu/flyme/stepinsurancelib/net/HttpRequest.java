/*
 * Small blocking HTTP client on HttpURLConnection. Callers construct it with a URL, chain
 * addParam, then call execute. execute opens the connection: a POST with a URL-encoded form body
 * when params exist, otherwise a GET. It reads the body as text only for status 200 and throws
 * AuthException for 401. Every other status or I/O failure yields an empty string.
 */
package com.meizu.flyme.stepinsurancelib.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpRequest {

    protected String url;
    private Map<String, String> params;
    private Map<String, String> headers;

    /**
     * Status code of the last response, recorded by getResponseStream.
     */
    private int responseCode;

    public HttpRequest(String url) {
        this.url = url;
    }

    /**
     * The map is created on first use; a repeated key replaces the earlier value. Returns this for
     * chaining.
     */
    public HttpRequest addParam(String key, String value) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, value);
        return this;
    }

    public String execute() throws AuthException {
        // Starts empty so that any failure other than 401 still returns "".
        String result = "";
        HttpURLConnection connection = openConnection2(url);
        try {
            InputStream inputStream = getResponseStream(connection);
            if (inputStream != null) {
                try {
                    result = readStream(inputStream);
                } finally {
                    inputStream.close();
                }
            }
        } catch (AuthException e) {
            // Only a 401 reaches the caller as an exception; every other failure is just logged.
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                // Runs on every path, including the AuthException rethrow.
                connection.disconnect();
            }
        }
        return result;
    }

    // POST with form-encoded params when any are set, otherwise GET
    private HttpURLConnection openConnection2(String url) throws AuthException {
        HttpURLConnection connection = null;
        OutputStream os = null;

        try {
            URL u = new URL(url);
            connection = (HttpURLConnection) u.openConnection();
            // 20 s connect timeout; the read timeout is left at the platform default.
            connection.setConnectTimeout(20000);

            if (params != null && params.size() > 0) {
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setUseCaches(false);

                // Headers must be set before getOutputStream, which starts sending the request.
                applyHeaders(connection);

                os = connection.getOutputStream();
                os.write(encodeParams("UTF-8"));
                os.flush();
            } else {
                connection.setRequestMethod("GET");
                connection.setDoInput(true);

                applyHeaders(connection);
            }
        } catch (IOException e) {
            // The IOException is logged and the connection, if created, is still returned, so
            // execute goes on to read its response.
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return connection;
    }

    /**
     * Each pair is written as key=value& with a trailing &, in HashMap order; for example {a: "1
     * 2"} becomes "a=1+2&".
     */
    private byte[] encodeParams(String charset) {
        StringBuilder postData = new StringBuilder();
        try {
            if (params != null && params.size() > 0) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    postData.append(URLEncoder.encode(param.getKey(), charset));
                    postData.append('=');
                    postData.append(URLEncoder.encode(param.getValue(), charset));
                    postData.append('&');
                }
            }
            return postData.toString().getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Encoding not supported: " + charset, e);
        }
    }

    private void applyHeaders(HttpURLConnection connection) {
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
    }

    private String readStream(InputStream inputStream) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            // The reader uses the platform default charset, not the UTF-8 used for the request
            // body.
            reader = new BufferedReader(new InputStreamReader(inputStream));
            char[] buffer = new char[1024];
            int size = reader.read(buffer, 0, buffer.length);
            while (size != -1) {
                sb.append(buffer, 0, size);
                size = reader.read(buffer, 0, buffer.length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    private InputStream getResponseStream(HttpURLConnection connection)
            throws AuthException, IOException {
        InputStream inputStream = null;
        if (null != connection) {
            responseCode = connection.getResponseCode();
            // Only exactly 200 yields a stream; another 2xx such as 201 gives null and so an empty
            // result, and only 401 throws.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = connection.getInputStream();
            } else if (responseCode == 401) {
                throw new AuthException();
            }
        }
        return inputStream;
    }

}
