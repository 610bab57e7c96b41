/*
 * Stand-in for the Taobao mtop request SDK: an mtop answer, {"ret":["SUCCESS::..."],"data":{...}}.
 */
package android.taobao.apirequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiResponse {

    public boolean success;
    public JSONObject data;

    public ApiResponse parseResult(String s) {
        try {
            JSONObject json = new JSONObject(s);
            JSONArray ret = json.optJSONArray("ret");
            success = ret != null && ret.length() > 0 && ret.getString(0).startsWith("SUCCESS");
            data = json.optJSONObject("data");
        } catch (Exception e) {
            success = false;
            data = null;
        }
        return this;
    }
}
