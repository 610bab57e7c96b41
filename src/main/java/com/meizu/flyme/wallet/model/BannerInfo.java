/*
 * Holds one banner entry whose JSON content string is parsed on demand into an Intent or a plugin
 * AppEntry. The inner ListModel keeps a versioned list of banners and hands out a filtered copy
 * that drops entries this device can't show: NFC banners when the device has no NFC, banners with
 * any mark other than step_counter, and step_counter banners when no step counter is reported.
 */
package com.meizu.flyme.wallet.model;

import android.content.Intent;
import android.text.TextUtils;

import com.meizu.flyme.wallet.WalletApplication;
import com.meizu.flyme.wallet.entry.AppEntry;
import com.meizu.flyme.wallet.util.ListUtils;
import com.meizu.flyme.wallet.util.SysUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerInfo extends BaseBlockInfo {
    /**
     * for web type.
     */
    public static final String TYPE_WEB = "WEB";
    /**
     * for inner web type.
     */
    public static final String TYPE_INNER = "INNER";
    /**
     * for native activity type.
     */
    public static final String TYPE_NATIVE = "NATIVE";
    public static final String TYPE_NONE = "NONE";
    public static final String TYPE_WEB_NATIVE = "WEB_NATIVE";

    private long appId;
    private String content;
    private long createTime;
    private String icon;
    private long lmodify;
    private String name;
    private boolean nfc;
    private boolean onlyForFlyme;
    private int orderIndex;
    private String type;

    /**
     * The only cMark value that lets a banner survive filtering, and then only if the device has a
     * step counter.
     */
    private static final String MARK_STEP_COUNTER = "step_counter";

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getLmodify() {
        return lmodify;
    }

    public void setLmodify(long lmodify) {
        this.lmodify = lmodify;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isNfc() {
        return nfc;
    }

    public void setNfc(boolean nfc) {
        this.nfc = nfc;
    }

    public boolean isOnlyForFlyme() {
        return onlyForFlyme;
    }

    public void setOnlyForFlyme(boolean onlyForFlyme) {
        this.onlyForFlyme = onlyForFlyme;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * cMark is inherited from BaseBlockInfo, and filterItemVoList reads the field directly rather
     * than through this accessor.
     */
    public void setcMark(String cMark) {
        this.cMark = cMark;
    }

    public String getcMark() {
        return cMark;
    }

    /**
     * Parses content as JSON and hands its intent string to SysUtils.parseIntentFromJson; if
     * content is not valid JSON the exception is logged and an empty string is passed on instead.
     */
    public Intent getIntent() {
        String source = "";
        JSONObject targetJSON = null;
        try {
            targetJSON = new JSONObject(content);
            source = targetJSON.optString("intent");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return SysUtils.parseIntentFromJson(source);
    }

    /**
     * Always returns an AppEntry, even when content fails to parse; sourceJSON is null if the
     * source key is missing or not an object, and it is passed to parseJson as it is.
     */
    public AppEntry getPluginSource() {
        AppEntry appEntry = new AppEntry();
        JSONObject sourceJSON = null;
        try {
            JSONObject targetJSON = new JSONObject(content);
            sourceJSON = targetJSON.optJSONObject("source");
            appEntry.parseJson(sourceJSON);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return appEntry;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing BannerInfo.
     */
    public class ListModel {

        private List<BannerInfo> itemVoList;
        private long version;

        public long getVersion() {
            return version;
        }

        public void setVersion(long version) {
            this.version = version;
        }

        public List<BannerInfo> getItemVoList() {
            // Each call builds a new filtered copy, so the stored list is never changed and
            // repeated calls filter it again.
            return filterItemVoList(this.itemVoList);
        }

        public void setItemVoList(List<BannerInfo> itemVoList) {
            this.itemVoList = itemVoList;
        }

        private List<BannerInfo> filterItemVoList(List<BannerInfo> itemVoList) {
            List<BannerInfo> list;
            // An empty input returns a fresh empty list before the loop runs.
            if (!ListUtils.isEmpty(itemVoList)) {
                list = new ArrayList<>(itemVoList);
            } else {
                list = new ArrayList<>();
                return list;
            }
            // Walks from the end so that remove(i) only shifts items that have already been
            // checked; e.g. with [A(nfc), B, C] on a device without NFC, removing index 0 last
            // leaves B and C untouched.
            for (int i = list.size() - 1; i >= 0; i--) {
                BannerInfo item = list.get(i);
                // null items are skipped and filtering goes on
                if (item == null) continue;
                // An NFC banner on a device that has NFC is not kept outright: it still falls
                // through to the mark check below.
                if (item.isNfc() && !SysUtils.hasNfc()) {
                    list.remove(i);
                } else if (!TextUtils.isEmpty(item.cMark)) {
                    if (MARK_STEP_COUNTER.equals(item.cMark)) {
                        if (!SysUtils.hasStepCounter(WalletApplication.getInstance().getAppContext())) {
                            list.remove(i);
                        }
                    } else {
                        list.remove(i);
                    }
                }
            }
            return list;
        }
    }

}
