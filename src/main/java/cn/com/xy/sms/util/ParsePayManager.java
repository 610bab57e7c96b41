package cn.com.xy.sms.util;

import android.content.Context;

import cn.com.xy.sms.sdk.Iservice.ParseUtilCommon;
import cn.com.xy.sms.sdk.Iservice.ParseUtilPay;

import java.util.HashMap;
import java.util.Map;

/**
 * Parses one text for the wallet: the scene parsers find the fields, ParseUtilPay turns them into
 * the bill card.
 */
public class ParsePayManager {

    /**
     * Always returns a map: "Result" is true with "theReturn" (titleName, contentArr, buttonArr)
     * when the text is a payment the parsers know, false otherwise.
     */
    public static Map<String, Object> parseMsgForPay(Context context, String phoneNumber, String centerNum,
                                                     String smsContent, Map<String, String> extend) {
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("Result", Boolean.FALSE);
        // the parsers return their full map only to a caller that names a version
        Map<String, String> envParams = new HashMap<String, String>();
        envParams.put("version", "1");
        if (extend != null) {
            envParams.putAll(extend);
        }
        try {
            Map<String, Object> valueMap = ParseUtilCommon.parseMessage(phoneNumber, smsContent, envParams);
            Map<String, Object> payMap = new ParseUtilPay().handerValueMap(valueMap);
            if (payMap != null && payMap.get("theReturn") != null) {
                result.put("theReturn", payMap.get("theReturn"));
                result.put("Result", Boolean.TRUE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
