/*
 * Stand-in for the Taobao mtop request SDK: sends a request over HTTP and returns the body; a request that fails or
 * was cancelled returns an empty result.
 */
package android.taobao.apirequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class ApiRequestMgr {

    private static final ApiRequestMgr INSTANCE = new ApiRequestMgr();

    public static ApiRequestMgr getInstance() {
        return INSTANCE;
    }

    public void cancelConnect(ApiID apiID) {
        if (apiID != null) {
            apiID.cancelled = true;
        }
    }

    public ApiResult syncConnect(String url, ApiProperty property) {
        ApiResult result = new ApiResult();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (property.headers != null) {
                for (Map.Entry<String, String> header : property.headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (property.post) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                if (property.postData != null) {
                    out.write(property.postData);
                }
                out.close();
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            result.bytedata = body.toByteArray();
        } catch (Exception e) {
            result.bytedata = null;
        }
        return result;
    }
}
