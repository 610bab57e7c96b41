package com.meizu.flyme.wallet.model;

import android.content.Intent;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.meizu.flyme.wallet.utils.DeviceInfo;

/**
 * One block of the home page as the server lists it: its id and type (banner, plugin, finance,
 * insurance, coupon, title), its title and "more" link, whether its content changed since the
 * client's version, and the content itself as a JSON string.
 */
@Keep
public class BlockInfo {
    private long id;
    private String type;
    private String name;
    private boolean more;
    private String intent;
    private boolean change;
    private String data;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    /**
     * The "more" link, or null when the block has none.
     */
    public Intent getIntent() {
        return TextUtils.isEmpty(intent) ? null : DeviceInfo.parseIntent(intent);
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * The block as the server sent it (its fields, not the parsed intent).
     */
    public String toJson() {
        return JSON.toJSONString(this, new SerializeConfig(true));
    }
}
