/*
 * Handles the outcome of a URL-validity network request. A "1" status fetches the current token
 * and re-posts the same request with this object as its callback. A "0" status parses the response
 * as a JSON array, derives an error code and passes both to MsgUrlService.saveUrlResult under the
 * message key. Except for the retry, the caller's callback then gets one result built from these
 * fields.
 */
package cn.com.xy.sms.sdk.service.msgurlservice;

import cn.com.xy.sms.sdk.Iservice.XyCallBack;
import cn.com.xy.sms.sdk.net.NetUtil;
import cn.com.xy.sms.sdk.util.XyUtil;

import org.json.JSONArray;
import org.json.JSONObject;

final class UrlValidityCallback implements XyCallBack {

    private final String  url;
    private final String  msgKey;
    private final int     resultType;
    private final JSONObject requestJson;
    private final XyCallBack    callback;

    UrlValidityCallback(String url, String msgKey, int resultType,
            JSONObject requestJson, XyCallBack callback) {

        this.url = url;
        this.msgKey = msgKey;
        this.resultType = resultType;
        this.requestJson = requestJson;
        this.callback = callback;
    }

    @Override
    public final void execute(Object... p) {

        // 网络请求完成了
        try {

            JSONArray result = null;
            // This stays the code when p is null or short, when the status is neither "1" nor "0",
            // or when the body fails to parse.
            int errCode = 406;
            if (p != null && p.length > 1) {

                String key = p[0].toString();
                if (key.equals("1")) {

                    // 没有获取到token 那么重新请求token
                    String token = NetUtil.getToken();
                    // Passing this as the callback sends the retried request's outcome back to
                    // execute with the same fields.
                    NetUtil.requestNewTokenAndPostRequestAgain("URLValidity", url,
                            300000L, false, false, true, null, token, this);
                    return;

                } else if (key.equals("0")) {
                    try {

                        String requestResult = p[1].toString();
                        // If the body is not a JSON array, the exception is swallowed, so result
                        // stays null and errCode stays 406.
                        result = new JSONArray(requestResult);
                        errCode = MsgUrlService.getErrorCode(result);
                        MsgUrlService.saveUrlResult(result, msgKey, errCode);
                    } catch (Throwable t) {}
                }
            }

            // Reached on every path except the token retry, including a null or short p, so callback
            // gets one result once the request finishes.
            JSONObject json = MsgUrlService.buildCallbackResult(msgKey, resultType, errCode,
                    requestJson, result);
            XyUtil.doXycallBackResult(callback, json);
        } catch (Throwable e) {}
    }

}
