package com.meizu.flyme.wallet.model;

import android.content.Intent;
import android.support.annotation.Keep;

import com.meizu.flyme.wallet.utils.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * An insurance product block entry. It inherits filterByCMark from BaseBlockInfo.
 */
@Keep
public class InsuranceInfo extends BaseBlockInfo {
    private String productId;
    private String name; // 名字
    private List<String> marks; // 标签
    private String cpName; // 公司名字
    private double minPrice; // 最低价格
    private boolean free; // 是否免费
    private String periodDesc; // 保障期限
    private String imgUrl; // 图片
    /**
     * A JSON string. getDetailIntent reads only its "intent" key.
     */
    private String detailContent; // 详情

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getMarks() {
        return marks;
    }

    public void setMarks(List<String> marks) {
        this.marks = marks;
    }

    public String getCpName() {
        return cpName;
    }

    public void setCpName(String cpName) {
        this.cpName = cpName;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public String getPeriodDesc() {
        return periodDesc;
    }

    public void setPeriodDesc(String periodDesc) {
        this.periodDesc = periodDesc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDetailContent() {
        return detailContent;
    }

    public void setDetailContent(String detailContent) {
        this.detailContent = detailContent;
    }

    public Intent getDetailIntent() {
        String dataStr = "";
        try {
            JSONObject object = new JSONObject(detailContent);
            dataStr = object.optString("intent");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return DeviceInfo.parseIntent(dataStr);
    }
}
