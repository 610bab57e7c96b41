/*
 * Performs a blocking HTTP GET and returns the response body as one string. Lines are joined with
 * no separator because readLine drops the line breaks. Errors are printed, not thrown, so a failed
 * request returns the text read before the failure, or the empty string if none was read.
 */
package com.velrodor.investmentadviser.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Http工具类
 *
 */
public final class HttpUtil {
    /**
     * 获取
     *
     * @param urlRequest 请求
     * @return
     */
    public static String fetchUrl(String urlRequest) {
        String result = "";
        HttpURLConnection connection = null;
        InputStream is = null;
        try {
            URL url = new URL(urlRequest);
            connection = (HttpURLConnection) url.openConnection();
            // 设置请求的方式
            connection.setRequestMethod("GET");
            // 设置请求的超时时间
            connection.setConnectTimeout(10000);
            // Ten-second limits apply to connecting and to each read; a timeout arrives as an
            // IOException and ends the read loop.
            connection.setReadTimeout(10000);
            is = connection.getInputStream();
            // The reader decodes with the platform default charset, not one taken from the
            // response headers.
            InputStreamReader i = new InputStreamReader(is);
            BufferedReader b = new BufferedReader(i);
            String bs;
            while ((bs = b.readLine()) != null) {
                result += bs;
            }
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }finally {
            // Closing the stream and then disconnecting in finally runs on success and on failure
            // alike.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        return result;
    }
}
