/*
 * Requests a partner link for a fixed product code over HTTP and delivers the parsed CpLinkInfo
 * through a ResultCallback. HttpClient2's success text goes through checkResponse, which unwraps
 * the JSON envelope, and then parseCpLink copies three fields. A non-200 code surfaces the
 * server's own message, malformed content surfaces a localized retry message, and transport errors
 * pass straight to onFailure.
 */
package com.meizu.flyme.stepinsurancelib.server;

import android.content.Context;

import com.meizu.flyme.stepinsurancelib.R;
import com.meizu.flyme.stepinsurancelib.client.HttpClient2;
import com.meizu.flyme.stepinsurancelib.net.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerRequestManager {

    private Context context;

    public ServerRequestManager(Context context) {
        // Keeps only the application context, so this manager does not hold an Activity while
        // requests are pending.
        this.context = context.getApplicationContext();
    }

    public void requestCpLink(final ResultCallback<CpLinkInfo> callback) {
        HttpRequest request = new HttpRequest("https://finance.example/oauth/product/user_insurance/cp_link");
        request.addParam("product_code", "zhongan_bububao");
        HttpClient2.load(context, request, new HttpClient2.Callback() {
            @Override
            public void onSuccess(String content) {
                try {
                    CpLinkInfo info = parseCpLink(content);
                    callback.onSuccess(info);
                } catch (ServerException e) {
                    callback.onFailure(e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                callback.onFailure(error);
            }
        });
    }

    private CpLinkInfo parseCpLink(String content) throws ServerException {
        try {
            JSONObject jsonValue = checkResponse(content);
            CpLinkInfo result = new CpLinkInfo();
            // optString yields "" for an absent key, so missing fields become empty strings rather
            // than null.
            result.openId = jsonValue.optString("open_id");
            result.uid = jsonValue.optString("uid");
            result.linkUrl = jsonValue.optString("link_url");
            return result;
        } catch (ServerException e) {
            // Rethrown as-is so the server's own message reaches onFailure instead of the generic
            // one below.
            throw e;
        } catch (Exception e) {
            // Any other failure, such as unparsable JSON or a missing value object, becomes the
            // localized retry message.
            String message = context.getString(R.string.sil_network_error_retry);
            throw new ServerException(message);
        }
    }

    private JSONObject checkResponse(String content) throws ServerException, JSONException {
        JSONObject response = new JSONObject(content);
        // getInt throws JSONException when code is missing or not a number, which parseCpLink
        // turns into the retry message.
        if (response.getInt("code") != 200) {
            throw new ServerException(response.optString("message"));
        }
        return response.getJSONObject("value");
    }

    public interface ResultCallback<T> {

        void onSuccess(T result);

        void onFailure(String errorMessage);
    }
}
