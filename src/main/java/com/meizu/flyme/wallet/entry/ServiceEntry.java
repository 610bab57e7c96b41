/*
 * Describes one wallet service and its launch target. The string setters turn raw values into
 * flags and enums, and loadFromJson fills the launch Intent and the source AppEntry from a JSON
 * document. The service kind is read from the Intent's "type" extra or its action, and
 * isResolvable decides whether the service can be opened. Natural ordering follows compareVersion.
 */
package com.meizu.flyme.wallet.entry;

import android.content.Intent;
import android.text.TextUtils;

import com.meizu.flyme.wallet.util.SysUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: service model. <br />
 *
 */
public class ServiceEntry implements Comparable
{
    private String serviceId = "";
    private String pluginId = "";
    private String appName = "";
    private String iconUrl = "";
    private String description = "";
    private String url = "";
    /**
     * Read only by compareVersion, since it has no getter.
     */
    private String version = "";
    private boolean enabled;
    private boolean pinned;
    private Status status = Status.HIDE;
    private Type2 type = Type2.WEB;
    /**
     * These defaults keep intent and source non-null before any JSON is loaded.
     */
    private Intent intent = new Intent();
    private AppEntry source = new AppEntry();

    /**
     * Ordering comes from compareVersion.
     */
    @Override
    public int compareTo(Object another)
    {
        // An argument that is not a ServiceEntry throws ClassCastException.
        ServiceEntry model = (ServiceEntry) another;
        return compareVersion(model);
    }

    public boolean isPlugin()
    {
        // A case-sensitive substring check on appName; e.g. "bus_plugin" counts.
        return appName.contains("plugin");
    }

    public String getServiceId()
    {
        return serviceId;
    }

    public String getPluginId()
    {
        // An empty id is derived from serviceId and stored, so later serviceId changes do not
        // alter it; e.g. serviceId "12" gives "plugin_12".
        if (TextUtils.isEmpty(pluginId))
            pluginId = "plugin_" + serviceId;

        return pluginId;
    }

    public String getAppName()
    {
        return appName;
    }

    public String getIconUrl()
    {
        return iconUrl;
    }

    public String getDescription()
    {
        return description;
    }

    public String getUrl()
    {
        return url;
    }

    public Status getStatus()
    {
        return status;
    }

    public AppEntry getSource()
    {
        return source;
    }

    public Intent getIntent()
    {
        return intent;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setServiceId(String serviceId)
    {
        this.serviceId = serviceId;
    }

    public void setPluginId(String pluginId)
    {
        this.pluginId = pluginId;
    }

    public void setAppName(String appName)
    {
        this.appName = appName;
    }

    public void setIconUrl(String iconUrl)
    {
        this.iconUrl = iconUrl;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    public void setEnabled(String enabled)
    {
        // Only "true", in any letter case, gives true; null or any other text gives false.
        this.enabled = Boolean.parseBoolean(enabled);
    }

    public void setPinned(int pinned)
    {
        // Only 1 counts as pinned; 0, 2 or -1 do not.
        this.pinned = (pinned == 1);
    }

    public void setStatus(String status)
    {
        // Matching is exact and case-sensitive. Null or any other text throws
        // IllegalStateException and leaves status unchanged.
        if ("SHOW".equals(status))
        {
            this.status = Status.SHOW;
        }
        else if ("PAUSE".equals(status))
        {
            this.status = Status.PAUSE;
        }
        else if ("HIDE".equals(status))
        {
            this.status = Status.HIDE;
        }
        else
        {
            throw new IllegalStateException("current status is illegal");
        }
    }

    public void setType(String type)
    {
        // Exact names only, as in setStatus; anything else throws and leaves type unchanged.
        if ("NATIVE".equals(type))
        {
            this.type = Type2.NATIVE;
        }
        else if ("INNER".equals(type))
        {
            this.type = Type2.INNER;
        }
        else if ("WEB".equals(type))
        {
            this.type = Type2.WEB;
        }
        else if ("NONE".equals(type))
        {
            this.type = Type2.NONE;
        }
        else if ("WEB_NATIVE".equals(type))
        {
            this.type = Type2.WEB_NATIVE;
        }
        else
        {
            throw new IllegalStateException("current type is illegal");
        }
    }

    public void loadFromJson(String json)
    {
        // Null or empty input leaves the entry untouched. Set appName before this call, because
        // parseIntent copies its localized form into the Intent. Malformed JSON is caught and
        // printed, and no field changes.
        if (TextUtils.isEmpty(json))
            return;

        try
        {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject intent = jsonObject.optJSONObject("intent");
            JSONObject source = jsonObject.optJSONObject("source");
            parseIntent(intent);
            parseSource(source);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    private void parseSource(JSONObject json)
    {
        // source is always replaced, so a document without "source" resets it to an empty
        // AppEntry.
        source = new AppEntry();
        if (json != null)
            source.parseJson(json);
    }

    private void parseIntent(JSONObject json)
    {
        // Without an "intent" object the existing Intent is kept; otherwise it is rebuilt from the
        // JSON text and given an "app_name" extra.
        if (json == null)
            return;
        intent = SysUtils.parseIntentFromJson(json.toString());
        intent.putExtra("app_name", SysUtils.getLocalizedString(appName));
    }

    public enum Status
    {
        SHOW,
        PAUSE,
        HIDE
    }

    public enum Type2
    {
        WEB,
        INNER,
        NATIVE,
        NONE,
        WEB_NATIVE
    }

    /**
     * Versions are decimal integer strings, and non-numeric text throws NumberFormatException. An
     * empty own version returns 1, or 0 against another empty one. A non-empty version against an
     * empty one returns -1. "3" against "5" returns -1, "5" against "3" returns 1, and equal
     * versions return 0.
     */
    public int compareVersion(ServiceEntry entry)
    {
        int compare = TextUtils.isEmpty(entry.version) ? 0 : 1;
        if (!TextUtils.isEmpty(this.version))
        {
            if (TextUtils.isEmpty(entry.version))
            {
                compare = -1;
            }
            else
            {
                compare = Integer.valueOf(this.version).compareTo(Integer.valueOf(entry.version));
            }
        }

        return compare;
    }

    public boolean isBusService()
    {
        String type = null;
        if (this.intent != null)
            type = this.intent.getStringExtra("type");

        // True only when the "type" extra is exactly "bus"; a missing extra gives false.
        return (type == null) ? false : "bus".equals(type);
    }

    public boolean isBankService()
    {
        String type = null;
        if (this.intent != null)
            type = this.intent.getStringExtra("type");

        return (type == null) ? false : "bank".equals(type);
    }

    public boolean isAccountService()
    {
        // Matches the Intent's action exactly.
        return this.intent != null && "android.meizu.account.MEIZUACCOUNT".equals(this.intent.getAction());
    }

    public boolean isResolvable()
    {
        // WEB, INNER and WEB_NATIVE services count as resolvable without any check; NATIVE and
        // NONE depend on whether SysUtils can resolve the Intent.
        if (Type2.WEB == type || Type2.INNER == type || Type2.WEB_NATIVE == type)
            return true;
        else
            return SysUtils.canResolveIntent(this.intent);
    }
}
