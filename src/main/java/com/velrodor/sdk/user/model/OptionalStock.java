/*
 * Holds a signed-in user's profile and entitlements and passes it between components as a
 * Parcelable. The key helpers pair a DES-encrypted id-plus-time string with a digest of the same
 * id and time. parseEndDates and endDatesToJson convert the mid-to-end-date map to and from a JSON
 * array of objects. The parcel constructor and writeToParcel share one field order.
 */
package com.velrodor.sdk.user.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.velrodor.base.crypto.DesCipher;
import com.velrodor.base.crypto.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自选股对象信息类
 *
 */
public class OptionalStock implements Parcelable {
    /**
     * 用户ID
     */
    public String userId;
    /**
     * 账户ID
     */
    public String accountId;
    /**
     * 安全令牌
     */
    public String token;
    /**
     * 昵称
     */
    public String nickname;
    /**
     * 用户是否激活
     */
    public boolean active;
    /**
     * 该用户有效时间
     */
    public long activeUntil;
    /**
     * 是否永久自选
     */
    public boolean permanent;
    /**
     * 该用户永久自选有效时间
     */
    public long permanentUntil;
    /**
     * mid 与到期日期的对应关系
     */
    public Map<String, String> endDates;
    /**
     * 第三方登录的用户信息: uid, cid, 随机数rd, 行情权限hqrights, 股票权限rights
     */
    public String uid;
    public String cid;
    public String rd;
    public String hqrights;
    public String rights;
    public String userName;
    public String mobile;
    public String authCode;

    public OptionalStock() {
    }

    /**
     * 获取账户ID
     */
    public String getAccountId() {
        return accountId;
    }

    /**
     * 用户是否激活
     */
    public boolean isActive() {
        // True if either the normal or the permanent flag is set; the until times are not checked
        // here.
        return active || permanent;
    }

    /**
     * 查询最大的限制时间
     */
    public int getMaxUntil() {
        // The larger time is cast to int, so only values within int range come back unchanged.
        return (int) Math.max(activeUntil, permanentUntil);
    }

    /**
     * 获取账户ID的加密串与签名
     */
    public String[] getAccountKeys() {
        // Both elements use one timestamp. The first is the encryption of accountId + "_" + time.
        // The second is a digest of accountId, time and the key string joined with no separator;
        // for example, account 7 at time T digests "7", then T, then the key.
        DesCipher desCipher = new DesCipher("USER_KEY");
        long time = System.currentTimeMillis();
        String localCryptTo = desCipher.encrypt(accountId + "_" + time);
        String t1 = CryptoUtils.digest(accountId + time + "USER_KEY");
        return new String[]{localCryptTo, t1};
    }

    /**
     * 获取用户ID的加密串与签名
     */
    public String[] getUserKeys() {
        // Same scheme as getAccountKeys, built from userId; a null userId becomes the text "null"
        // in both parts.
        DesCipher desCipher = new DesCipher("USER_KEY");
        long time = System.currentTimeMillis();
        String userCryptTo = desCipher.encrypt(userId + "_" + time);
        String t2 = CryptoUtils.digest(userId + time + "USER_KEY");
        return new String[]{userCryptTo, t2};
    }

    public String getUid() {
        return uid;
    }

    public void setRights(String rights) {
        this.rights = rights;
    }

    /**
     * {股票权限, 行情权限}
     */
    public String[] getRights() {
        // The order is rights first, then hqrights.
        return new String[]{rights, hqrights};
    }

    /**
     * {安全令牌, 随机数}
     */
    public String[] getSecretAndRandom() {
        return new String[]{token, rd};
    }

    public static final Parcelable.Creator<OptionalStock> CREATOR = new OptionalStockCreator();

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field needs
     * the same change in both places, or every later field is read wrongly.
     */
    protected OptionalStock(Parcel in) {
        userId = in.readString();
        accountId = in.readString();
        token = in.readString();
        nickname = in.readString();
        // Booleans travel as one byte, 1 for true.
        active = in.readByte() != 0;
        activeUntil = in.readLong();
        permanent = in.readByte() != 0;
        permanentUntil = in.readLong();
        endDates = in.readHashMap(HashMap.class.getClassLoader());
        uid = in.readString();
        cid = in.readString();
        rd = in.readString();
        hqrights = in.readString();
        rights = in.readString();
        userName = in.readString();
        mobile = in.readString();
        authCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(accountId);
        dest.writeString(token);
        dest.writeString(nickname);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeLong(activeUntil);
        dest.writeByte((byte) (permanent ? 1 : 0));
        dest.writeLong(permanentUntil);
        dest.writeMap(endDates);
        dest.writeString(uid);
        dest.writeString(cid);
        dest.writeString(rd);
        dest.writeString(hqrights);
        dest.writeString(rights);
        dest.writeString(userName);
        dest.writeString(mobile);
        dest.writeString(authCode);
    }

    /**
     * 从 JSON 数组解析 mid 与到期日期
     */
    public void parseEndDates(String json) {
        // A null or empty string leaves endDates unchanged.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray array = new JSONArray(json);
                // The map is replaced only after the array parses, so a malformed array keeps the
                // old map.
                endDates = new HashMap<>();
                for (int index = 0; index < array.length(); index++) {
                    JSONObject item = array.getJSONObject(index);
                    // Objects without mid are skipped. One with mid but no end_date throws and
                    // stops the loop, keeping the entries read so far:
                    // [{"mid":"a","end_date":"d1"},{"x":1}] gives {a=d1}. A repeated mid keeps the
                    // last date.
                    if (item.has("mid")) {
                        String mid = item.getString("mid");
                        String endDate = item.getString("end_date");
                        endDates.put(mid, endDate);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将 mid 与到期日期转换为 JSON 数组字符串
     */
    public String endDatesToJson() {
        String json;
        // A null map yields null, not "[]"; an empty map yields "[]".
        if (endDates == null) {
            json = null;
        } else {
            JSONArray array = new JSONArray();
            // Entry order follows the map's iteration order, so it may differ from the order that
            // was parsed.
            for (Map.Entry<String, String> entry : endDates.entrySet()) {
                JSONObject item = new JSONObject();
                try {
                    item.put("mid", entry.getKey());
                    item.put("end_date", entry.getValue());
                    array.put(item);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            json = array.toString();
        }
        return json;
    }
}
