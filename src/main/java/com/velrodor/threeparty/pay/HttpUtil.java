/*
 * Performs a blocking HTTP GET and returns the body as one string, with 10 second connect and read
 * timeouts.
 */
package com.velrodor.threeparty.pay;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class HttpUtil {

    /**
     * Never throws for a bad URL or an I/O error: it prints the trace and returns what was read so
     * far. That is "" when the request fails before reading, e.g. on an error status where
     * getInputStream throws.
     */
    public static String httpGet(String url) {
        String result = "";
        HttpURLConnection connection = null;
        InputStream is = null;
        try {
            URL client = new URL(url);
            connection = (HttpURLConnection) client.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            is = connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line = "";
            while((line = reader.readLine()) != null) {
                // readLine strips line breaks, so a body "a\nb" comes back as "ab".
                result += line;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }
}
