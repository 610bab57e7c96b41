/*
 * Wraps fastjson parsing so that content rejected with fastjson's JSONException yields null
 * instead of an exception.
 */
package com.meizu.flyme.wallet.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

public class JsonUtils {

    /**
     * Takes a TypeReference so generic targets, such as a List of some class, keep their element
     * type. Only null content is skipped; empty text still goes to fastjson.
     */
    public static <T> T parseJson(String content, TypeReference<T> type){
        T result = null;
        if (content != null) {
            try {
                result = JSONObject.parseObject(content, type.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Null or empty content returns null, as does text that fastjson rejects.
     */
    public static <T> T parseObject(String content, Class<T> type) {
        T result = null;
        if (!TextUtils.isEmpty(content)) {
            try {
                result = JSONObject.parseObject(content,type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Follows the same rules as parseObject, but parses a JSON array into a list of type.
     */
    public static <T> List<T> parseList(String content, Class<T> type) {
        List<T> result = null;
        if (!TextUtils.isEmpty(content)) {
            try {
                result = JSONObject.parseArray(content,type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
