/*
 * Parses the payment SDK's result string into status, memo and result fields, then classifies the
 * status. Status codes are compared as exact strings. Known failure codes map to string resources;
 * any other code falls back to the memo, then to a generic message. Parsing happens once, in the
 * constructor, and a failure leaves the fields null.
 */
package com.meizu.open.pay.sdk.thirdparty.alipay;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.res.R;

import java.util.HashMap;
import java.util.Map;

public class AlipayResult {

    /**
     * This table is shared by all instances and filled once in the static block below.
     */
    private static final Map<String, Integer> resultMessageIds = new HashMap<String, Integer>();

    private String rawResult;

    private String resultStatus = null;
    String memo = null;
    String result = null;

    static {
        resultMessageIds.put("4001", R.string.alipay_data_exception);
        resultMessageIds.put("6000", R.string.alipay_server_error);
        resultMessageIds.put("6002", R.string.networkRequestError);
    }

    public AlipayResult(String rawResult) {
        this.rawResult = rawResult;
        parseResult();
    }

    public boolean isSuccess() {
        return "9000".equals(resultStatus);
    }

    public boolean isUserCancelled() {
        return "6001".equals(resultStatus);
    }

    public boolean isParamError() {
        return "4000".equals(resultStatus)
                || "4003".equals(resultStatus)
                || "4004".equals(resultStatus)
                || "4005".equals(resultStatus)
                || "4006".equals(resultStatus)
                || "4010".equals(resultStatus)
                || "7001".equals(resultStatus);
    }

    /**
     * Worked cases: status "6000" gives its mapped resource string. An unmapped status such as
     * "1234" with memo "m" gives "m". If the memo is empty as well, the result is the generic
     * unknown-error string.
     */
    public String getErrorMessage(Context context){
        Integer resourceId = resultMessageIds.get(resultStatus);
        String message = (resourceId==null)?null:context.getString(resourceId);
        if(message==null && !TextUtils.isEmpty(memo)){
            message = memo;
        }
        if(message==null){
            message = context.getString(R.string.alipay_unknown_error);
        }
        return message;
    }


    // Splits the "key={value};key={value}" result string into its fields.
    private void parseResult() {
        try {
            String s1 = rawResult;
            // "resultStatus" is tested before "result" because it also starts with "result";
            // swapping the branches would store the status in result.
            String[] s2 = s1.split(";");
            for (String t : s2) {
                if (t.startsWith("resultStatus")) {
                    this.resultStatus = parse(t, "resultStatus");
                } else if (t.startsWith("result")) {
                    this.result = parse(t, "result");
                }else if (t.startsWith("memo")) {
                    this.memo = parse(t, "memo");
                }
            }
        } catch (Exception e) {
            // A malformed string leaves unparsed fields null, so every is-method returns false and
            // getErrorMessage uses its fallbacks.
            e.printStackTrace();
        }
    }

    /**
     * Returns the text between key + "={" and the first "}" in the segment. For
     * "resultStatus={9000}", i1 is 0, the key length is 14 and i2 is 18, so substring(14, 18)
     * gives "9000". A segment with no "}" throws, and parseResult catches it.
     */
    private String parse(String raw, String key) {
        key += "={";
        int i1 = raw.indexOf(key);
        int i2 = raw.indexOf("}");
        raw = raw.substring(i1 + key.length(), i2);
        return raw;
    }
}
