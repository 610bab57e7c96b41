/*
 * Turns SSO HTTP responses into OptionalStock sessions and AccountInfo2 profiles. An unusable
 * response throws OptionalStockException with -90001 or -90002, or with the server's own err_code.
 * parseUser DES-decrypts a param= body, derives the token from rd, and collects each right's end
 * date; applyRights sets the flags and remaining days for the two recognised right ids.
 */
package com.velrodor.sdk.user.internal;

import android.text.TextUtils;

import com.velrodor.base.crypto.BlowfishCipher;
import com.velrodor.base.crypto.DesCipher;
import com.velrodor.base.http.HttpResponse2;
import com.velrodor.sdk.user.model.AccountInfo2;
import com.velrodor.sdk.user.model.OptionalStock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析用户信息, 权限和账户信息
 *
 */
public class UserParser {

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * 解析User信息
     */
    static OptionalStock parseUser(String password, DesCipher cipher, HttpResponse2 response) throws OptionalStockException {
        if (response == null || !response.isSuccessful() || response.body == null) {
            throw new OptionalStockException(-90001);
        }

        String content = new String(response.body);
        // Expects a body like "param=ABC&sign=..."; the text from index 6 up to "&sign" ("ABC") is
        // DES-decrypted, so param= must open the body.
        if (content.contains("param=") && content.contains("&sign")) {
            try {
                String result = cipher.decrypt(content.substring("param=".length(), content.indexOf("&sign")));
                // Line breaks are removed from the decrypted text before it is parsed as JSON.
                result = result.replaceAll("\r|\n", "");
                JSONObject json = new JSONObject(result);
                // A server error is rethrown with its own code and message; it escapes the
                // JSONException catch below.
                if (json.has("err_code")) {
                    int errCode = json.getInt("err_code");
                    String errMsg = json.getString("err_msg");
                    throw new OptionalStockException(errCode, errMsg);
                }

                OptionalStock user = new OptionalStock();
                //用户cid
                user.accountId = json.optString("cid");
                //用户uid
                user.userId = json.optString("uid");
                user.nickname = json.optString("hqrights");

                String rd = json.optString("rd");
                // The token is set only when both the key (password digest or openId) and rd are
                // present.
                if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(rd)) {
                    user.token = BlowfishCipher.decrypt(password.toLowerCase(), rd);
                }

                //用户rights
                if (json.has("rights")) {
                    JSONArray rightsArray = json.getJSONArray("rights"); //保存用户的全部权限
                    // Maps each right id to its end_date; entries without mid are skipped, and a
                    // repeated mid keeps its last date.
                    HashMap<String, String> rights = new HashMap<>(); //权限 -> 到期日期
                    for (int i = 0; i < rightsArray.length(); i++) {
                        JSONObject object = rightsArray.getJSONObject(i);
                        if (object.has("mid")) {
                            String mid = object.getString("mid"); //权限
                            String endDate = object.getString("end_date"); //到期日期
                            rights.put(mid, endDate);
                            applyRights(user, mid, endDate);
                        }
                    }
                    user.endDates = rights;
                }
                return user;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached when the param=/&sign markers are missing or the JSON is invalid.
        throw new OptionalStockException(-90002);
    }

    public static void applyRights(OptionalStock user, String mid, String endDate) {
        long endTime = 0;
        try {
            // Parsing yields the start of the end day; adding 86400000 ms (one day) keeps the
            // right valid through that whole day. An unparseable date leaves endTime at 0, which
            // is always below now, so no flag is set.
            endTime = DATE_FORMAT.parse(endDate).getTime() + 86400000L;
        } catch (ParseException ignore) {
            // Do nothing.
        }
        long now = System.currentTimeMillis();
        if (endTime >= now) {
            // Integer division floors the result: 36 hours left gives 1 day, and less than 24
            // hours gives 0.
            long days = (endTime - now) / 86400000L;
            // Only mids 301 and 303 set flags; any other right is recorded only in endDates.
            if ("301".equals(mid)) {
                user.active = true;
                user.activeUntil = days;
            }
            if ("303".equals(mid)) {
                user.permanent = true;
                user.permanentUntil = days;
            }
        }
    }

    /**
     * 解析用户信息
     */
    static AccountInfo2 parseUserInfo(HttpResponse2 response) throws OptionalStockException {
        // Missing JSON keys become empty strings through optString, so an empty userId marks a
        // profile the server did not return.
        if (response == null || !response.isSuccessful() || response.body == null) {
            throw new OptionalStockException(-90002);
        }
        String content = new String(response.body);
        try {
            JSONObject json = new JSONObject(content);
            AccountInfo2 account = new AccountInfo2();
            account.userId = json.optString("Userid");
            account.name = json.optString("Name");
            account.sex = json.optString("Sex");
            account.phone = json.optString("Phone");
            account.email = json.optString("Email");
            account.birthday = json.optString("Birthday");
            account.stockAge = json.optString("Stockage");
            account.investType = json.optString("Investtype");
            account.province = json.optString("Province");
            account.city = json.optString("City");
            account.remarks = json.optString("Remarks");
            account.createDate = json.optString("Createdate");
            account.headPic = json.optString("Headpic");
            account.userName = json.optString("UserName");
            return account;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when the body is not a JSON object.
        throw new OptionalStockException(-90002);
    }

}
