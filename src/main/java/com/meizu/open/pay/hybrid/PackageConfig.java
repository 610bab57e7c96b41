package com.meizu.open.pay.hybrid;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * H5包配置: [{"packageName":..., "version":..., "md5":...}]
 */
public class PackageConfig {

    private String packageName;
    private long version;
    private String md5;

    public static List<PackageConfig> parseList(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        List<PackageConfig> list = new ArrayList<PackageConfig>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            PackageConfig c = new PackageConfig();
            c.packageName = o.getString("packageName");
            c.version = o.getLong("version");
            c.md5 = o.optString("md5");
            list.add(c);
        }
        return list;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getVersion() {
        return version;
    }

    public long getVersionCode() {
        return version;
    }

    public String getMd5() {
        return md5;
    }
}
