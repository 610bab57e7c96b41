/*
 * Concrete token client that sends requests through RequestBuilder and uses the fixed scope
 * "trust". Client credentials are read lazily from the app's manifest meta-data on first use and
 * are cached in fields.
 */
package com.meizu.open.pay.sdk.oauth;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.meizu.open.pay.base.http.RequestBuilder;

import java.util.Map;

import org.apache.http.NameValuePair;

public class BasicAccountAuthManager extends BaseAccountAuth {

    private String clientId;
    private String clientSecret;

    public BasicAccountAuthManager(Context context){
        super(context);
    }

    /**
     * Headers can be null here, because refreshToken passes none.
     */
    @Override
    protected String requestToken(String apiUrl, NameValuePair[] params, Map<String,String> authHeaders) {
        return new RequestBuilder(apiUrl).setHeaders(authHeaders).setParams(params).request();
    }

    @Override
    public String getClientId() {

        // loadCredentials sets both fields, so one load serves both getters. It repeats only while
        // a value is still empty.
        if(TextUtils.isEmpty(clientId)){
            loadCredentials();
        }
        return clientId;
    }

    @Override
    protected String getClientSecret(){
        if(TextUtils.isEmpty(clientSecret)){
            loadCredentials();
        }
        return clientSecret;
    }

    // Reads the client credentials from the manifest meta-data, falling back to the built-in ones.
    private void loadCredentials(){
        String id = null;
        String secret = null;
        try {
            ApplicationInfo info = context.getApplicationContext().getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                id = info.metaData.getString("account_client_id");
                secret = info.metaData.getString("account_client_secret");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If either value is missing, both are replaced, so the id and the secret always come from
        // the same source.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(secret)) {
            id = "YOUR_CLIENT_ID";
            secret = "YOUR_CLIENT_SECRET";
        }

        clientId = id;
        clientSecret = secret;
    }

    @Override
    protected String getScope() {
        return "trust";
    }
}
