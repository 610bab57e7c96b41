/*
 * Models one wallet plugin entry, filled through string setters from outside data. Status and type
 * strings map to enums without regard to case, falling back to HIDE and NONE. setContent parses a
 * JSON object whose "intent" and "source" members become the launch Intent and a PluginSource.
 * That Intent then drives checkPluginInstalled and the card-kind queries, which read its "type"
 * extra or its action. setName must run before setContent, because the "app_name" extra is taken
 * from the name at parse time.
 */
package com.meizu.flyme.wallet.entry;

import android.content.Intent;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.flyme.wallet.utils.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class PluginInfo implements Comparable<PluginInfo> {
    private static final String STATUS_HIDE = "HIDE";
    private static final String STATUS_PAUSE = "PAUSE";
    private static final String STATUS_SHOW = "SHOW";
    private static final String JSON_INTENT = "intent";
    private static final String JSON_SOURCE = "source";
    private static final String TAG = "PluginInfo";
    private static final String TYPE_INNER = "INNER";
    private static final String TYPE_NATIVE = "NATIVE";
    private static final String TYPE_NONE = "NONE";
    private static final String TYPE_WEB = "WEB";
    private static final String TYPE_WEB_NATIVE = "WEB_NATIVE";
    /**
     * Starts as an empty Intent and is replaced only when setContent finds an "intent" object.
     */
    private  Intent intent = new Intent();
    /**
     * Stays empty until set, or until getAppTag derives it from the plugin id.
     */
    private String appTag = "";
    private String desc = "";
    private String icon = "";
    private String name = "";
    private String order = "";
    private String pluginId = "";
    /**
     * Stays HIDE until setStatus matches a known value.
     */
    private Status pluginStatus =  Status.HIDE;
    private String resName = "";
    private boolean isNeedNfc;

    private boolean preInstall;
    private PluginSource source = new PluginSource();
    private String status;
    /**
     * Defaults to WEB, so checkPluginInstalled returns true until setType changes it.
     */
    private PluginType type = PluginType.WEB;

    /**
     * Case-sensitive substring test: a name of "plugin_bus" gives true, and "Plugin" gives false.
     */
    public boolean isDefaultData() {
        return name.contains("plugin");
    }

    public void setOrder(String order) {
        this.order = order;
    }

    /**
     * Only "true", in any case, gives true; null or any other text gives false.
     */
    public void setNeedNfc(String needNfc) {
        this.isNeedNfc = Boolean.parseBoolean(needNfc);
    }

    /**
     * Only the value 1 marks the plugin as pre-installed; 0, 2 or -1 all give false.
     */
    public void setPreInstall(int preInstall) {
        this.preInstall = (preInstall == 1);
    }

    public boolean isPreInstalledPlugin(){
        return preInstall;
    }

    public  String getPluginId() {
        return this.pluginId;
    }

    /**
     * When the tag is empty or null, builds it lazily and stores it, so id "12" gives "plugin_12".
     * A later setPluginId does not change a tag that was already derived.
     */
    public String getAppTag() {
        if(TextUtils.isEmpty(this.appTag)) {
            this.appTag = "plugin_" + this.pluginId;
        }
        return this.appTag;
    }

    public void setAppTag(String appTag) {
        this.appTag = appTag;
    }

    public String getName() {
        return this.name;
    }

    public String getResName() {
        return this.resName;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getIcon() {
        return this.icon;
    }

    public Status getStatus() {
        return this.pluginStatus;
    }

    public boolean checkNeedNfc() {
        return this.isNeedNfc;
    }

    /**
     * WEB, INNER and WEB_NATIVE plugins count as installed without any check. NATIVE and NONE
     * count only when DeviceInfo can resolve the intent.
     */
    public boolean checkPluginInstalled() {
        if (PluginType.WEB == this.type || PluginType.INNER == this.type || PluginType.WEB_NATIVE == this.type) {
            return true;
        }
        return DeviceInfo.canResolveIntent(this.intent);
    }

    public String getOrder() {
        return this.order;
    }

    public PluginSource getPluginSource() {
        return this.source;
    }

    public Intent getIntent() {
        return this.intent;
    }

    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Matches without regard to case, so "show" gives SHOW. Null or unknown text falls back to
     * HIDE and logs a warning.
     */
    public void setStatus(String statusValue) {
        if(STATUS_SHOW.equalsIgnoreCase(statusValue)) {
            this.pluginStatus = Status.SHOW;
            return;
        }
        if(STATUS_PAUSE.equalsIgnoreCase(statusValue)) {
            this.pluginStatus = Status.PAUSE;
            return;
        }
        if(STATUS_HIDE.equalsIgnoreCase(statusValue)) {
            this.pluginStatus = Status.HIDE;
            return;
        }
        this.pluginStatus = Status.HIDE;
        Log.w(TAG, "Illegal status:" + statusValue);
    }

    /**
     * Null or unknown text gives NONE rather than the field's WEB default. checkPluginInstalled
     * then decides by resolving the intent.
     */
    public void setType(String typeValue) {
        if(TYPE_NATIVE.equalsIgnoreCase(typeValue)) {
            this.type = PluginType.NATIVE;
            return;
        }
        if(TYPE_INNER.equalsIgnoreCase(typeValue)) {
            this.type = PluginType.INNER;
            return;
        }
        if(TYPE_WEB.equalsIgnoreCase(typeValue)) {
            this.type = PluginType.WEB;
            return;
        }
        if(TYPE_NONE.equalsIgnoreCase(typeValue)) {
            this.type = PluginType.NONE;
            return;
        }
        if(TYPE_WEB_NATIVE.equalsIgnoreCase(typeValue)) {
            this.type = PluginType.WEB_NATIVE;
            return;
        }
        this.type = PluginType.NONE;
        Log.w(TAG, "Illegal type:" + typeValue);
    }

    public boolean checkPluginSourceValidity() {
        if(this.source != null && this.source.isValid()) {
            return true;
        }
        return false;
    }

    /**
     * Empty or null content leaves the intent and the source unchanged. A malformed string throws
     * in the JSONObject constructor before either is touched, and is only printed. A missing
     * "source" still resets the source to an empty, invalid one, while a missing "intent" keeps
     * the previous Intent.
     */
    public void setContent(String content) {
        if(!TextUtils.isEmpty(content)) {
            try {
                JSONObject json = new JSONObject(content);
                JSONObject intentJson = json.optJSONObject(JSON_INTENT);
                JSONObject sourceJson = json.optJSONObject(JSON_SOURCE);

                this.setIntent(intentJson);
                this.setSource(sourceJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always replaces the source, so an earlier source is dropped even when sourceJson is null.
     */
    private void setSource(JSONObject sourceJson) {
        this.source = new PluginSource();
        if(sourceJson != null) {
            this.source.readFrom(sourceJson);
        }
    }

    /**
     * The "app_name" extra reads the current name, so a name set after this call is not reflected
     * in it.
     */
    private void setIntent(JSONObject jo) {
        if (jo == null) {
            return;
        }
        this.intent = DeviceInfo.parseIntent(jo.toString());
        this.intent.putExtra("app_name", DeviceInfo.getLocalizedString(name));
    }

    /**
     * Entries with an empty order sort after those with one; numeric orders sort ascending. Equal
     * orders, or two empty ones, give 0. A non-numeric order throws NumberFormatException.
     */
    @Override
    public int compareTo(PluginInfo rhs) {
        // Example: orders "3" and "10" compare as integers and give a negative result. Orders ""
        // and "5" give 1, so the entry with no order sorts last.
        int compareTo = 1;
        if(TextUtils.isEmpty(order)) {
            compareTo = TextUtils.isEmpty(rhs.order) ? 0 : 1;
        } else {
            if (TextUtils.isEmpty(rhs.order)) {
                compareTo = -1;
            } else {
                compareTo = Integer.valueOf(order).compareTo(Integer.valueOf(rhs.order));
            }
        }
        return compareTo;
    }

    /**
     * True only when the intent's "type" extra is exactly "bus", matched with case.
     */
    public boolean isBusCardPlugin() {
        boolean result = false;
        if (null != this.intent) {
            String value = this.intent.getStringExtra("type");
            if (null != value) {
                result = "bus".equals(value);
            }
        }
        return result;
    }

    /**
     * True only when the "type" extra is exactly "bank", matched with case.
     */
    public boolean isBankCardPlugin() {
        boolean result = false;
        if (null != this.intent) {
            String value = this.intent.getStringExtra("type");
            if (null != value) {
                result = "bank".equals(value);
            }
        }
        return result;
    }

    /**
     * Decided only by an exact match on the intent action.
     */
    public boolean isFlymeCoinPlugin() {
        return null != this.intent && "android.meizu.account.MEIZUACCOUNT".equals(this.intent.getAction());
    }

    /**
     * Decided only by an exact match on the intent action.
     */
    public boolean isMeizuPayPlugin() {
        return null != this.intent && "com.meizu.mznfcpay.CARD_LIST_ACTION".equals(this.intent.getAction());
    }

    /**
     * Visibility state that setStatus assigns from text.
     */
    public enum Status {
        SHOW,
        PAUSE,
        HIDE
    }

    /**
     * Launch kind that setType assigns from text; checkPluginInstalled reads it.
     */
    public enum PluginType {
        WEB,
        INNER,
        NATIVE,
        NONE,
        WEB_NATIVE
    }
}
