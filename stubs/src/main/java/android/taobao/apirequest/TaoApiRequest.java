/*
 * Stand-in for the Taobao mtop request SDK: a request's parameters (api, v) and its data parameters, which go to the
 * URL as the "data" JSON.
 */
package android.taobao.apirequest;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class TaoApiRequest {

    private final Map<String, String> params = new LinkedHashMap<>();
    private final JSONObject data = new JSONObject();

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public void addDataParam(String key, String value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String generalRequestUrl(String baseUrl) {
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        builder.appendQueryParameter("data", data.toString());
        return builder.build().toString();
    }
}
