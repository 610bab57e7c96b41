/*
 * Builds the wallet's server requests. Each method sets the URL and the query or form parameters
 * and wraps the caller's listener. The caller must still add the returned request to a queue, such
 * as RequestManager2's, to send it. Tab and banner requests return the raw string. The other
 * methods parse JSON into ResultModel wrappers through GsonRequest and pass only the unwrapped
 * value, a Boolean, an Integer or an AccountInfo, to the caller.
 */
package com.meizu.flyme.wallet.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.meizu.flyme.wallet.WalletApplication;
import com.meizu.flyme.wallet.model.AccountInfo;
import com.meizu.flyme.wallet.model.FinanceInfo;
import com.meizu.flyme.wallet.model.ResultModel;
import com.meizu.flyme.wallet.util.SysUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class WalletApi {

    private Context context;
    private static WalletApi instance;

    private WalletApi(Context context) {
        // Keeps the application context, so the singleton never holds on to an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public synchronized static WalletApi getInstance(Context context) {
        if (instance == null) {
            instance = new WalletApi(context);
        }

        return instance;
    }

    public StringRequest getTabRequest(String accessToken, Response.Listener<String> listener,
                                       Response.ErrorListener errorListener) {
        Uri uri = Uri.parse("https://wallet.example/tab/get");
        Uri.Builder uriBuilder = uri.buildUpon();
        // A null token is sent as an empty parameter rather than left out.
        uriBuilder.appendQueryParameter("access_token", accessToken == null ? "" : accessToken);
        uriBuilder.appendQueryParameter("flymeVersion", SysUtils.getSystemVersionName());
        uriBuilder.appendQueryParameter("walletVersion", SysUtils.getAppVersionName());
        uriBuilder.appendQueryParameter("androidVersion", String.valueOf(Build.VERSION.SDK_INT));
        // The IMEI is read through the application context; a null or empty value is sent as an
        // empty string.
        String imei = com.meizu.cloud.common.util.DeviceIdProvider.getImei(WalletApplication.getInstance().getAppContext());
        uriBuilder.appendQueryParameter("deviceImei", TextUtils.isEmpty(imei) ? "" : imei);
        return new StringRequest(uriBuilder.toString(), listener, errorListener);
    }

    public StringRequest getBannerRequest(String accessToken, Response.Listener<String> listener,
                                          Response.ErrorListener errorListener) {
        SharedPreferences sharedPreferences = WalletApplication.getInstance().getSharedPreferences("wallet_preference", Context.MODE_PRIVATE);
        // Reads the last stored banner version from "wallet_preference" and uses -1 when nothing
        // is saved, so on first run the server sees bannerVersion=-1. This method only reads the
        // value; it never writes it.
        long videoVersion = sharedPreferences.getLong("bannerVersion", -1);
        Uri uri = Uri.parse("https://wallet.example/banner/get");
        Uri.Builder uriBuilder = uri.buildUpon();
        uriBuilder.appendQueryParameter("access_token", accessToken == null ? "" : accessToken);
        uriBuilder.appendQueryParameter("bannerVersion", String.valueOf(videoVersion));
        uriBuilder.appendQueryParameter("flymeVersion", SysUtils.getSystemVersionName());
        uriBuilder.appendQueryParameter("walletVersion", SysUtils.getAppVersionName());
        uriBuilder.appendQueryParameter("androidVersion", String.valueOf(Build.VERSION.SDK_INT));
        return new StringRequest(uriBuilder.toString(), listener, errorListener);
    }

    /**
     * Asks the settings service for the single key "wallet.allow.beta" and reports it as a
     * Boolean.
     */
    public GsonRequest getBetaSettingRequest(final Response.Listener<Boolean> listener,
                                             Response.ErrorListener errorListener) {
        Uri uri = Uri.parse("http://wallet.example/webservice/setting/get");
        Uri.Builder uriBuilder = uri.buildUpon();
        uriBuilder.appendQueryParameter("propertyKeys", "wallet.allow.beta");

        return new GsonRequest<>(uriBuilder.toString(),
                new com.google.gson.reflect.TypeToken<ResultModel<Map<String, String>>>() {
                },
                new Response.Listener<ResultModel<Map<String, String>>>() {
                    @Override
                    public void onResponse(ResultModel<Map<String, String>> result) {
                        Map<String, String> value = result.getValue();
                        // The caller's listener runs only when the key is present; otherwise a
                        // successful response reaches no listener at all. Boolean.valueOf is true
                        // only for "true" in any case, so "1" or "yes" give false.
                        if (value != null && value.containsKey("wallet.allow.beta")) {
                            listener.onResponse(Boolean.valueOf(value.get("wallet.allow.beta")));
                        }
                    }
                },
                errorListener);
    }

    /**
     * POSTs the token as the form parameter access_token and reports the apply status as an
     * Integer.
     */
    public GsonRequest getFinanceStatusRequest(final String accessToken,
                                               final Response.Listener<Integer> listener,
                                               Response.ErrorListener errorListener) {

        BasicNameValuePair nameValuePair = new BasicNameValuePair("access_token", accessToken);
        List<BasicNameValuePair> params = new ArrayList<>(1);
        params.add(nameValuePair);
        return new GsonRequest<ResultModel<FinanceInfo.Status>>(
                "https://finance.example/oauth/user_bill/finance_apply_status", params,
                new com.google.gson.reflect.TypeToken<ResultModel<FinanceInfo.Status>>() {
                },
                new Response.Listener<ResultModel<FinanceInfo.Status>>() {
                    @Override
                    public void onResponse(ResultModel<FinanceInfo.Status> result) {
                        // Only code 200 reaches the listener, and a missing value is reported as
                        // 0. Any other code reaches no listener.
                        if (result.getCode() == 200) {
                            FinanceInfo.Status status = result.getValue();
                            listener.onResponse(status == null ? 0 : status.getStatus());
                        }
                    }
                },
                errorListener);
    }

    /**
     * POSTs the token to the apply endpoint and reports success as a Boolean.
     */
    public GsonRequest applyFinanceRequest(final String accessToken,
                                           final Response.Listener<Boolean> listener,
                                           Response.ErrorListener errorListener) {

        BasicNameValuePair nameValuePair = new BasicNameValuePair("access_token", accessToken);
        List<BasicNameValuePair> params = new ArrayList<>(1);
        params.add(nameValuePair);
        return new GsonRequest<ResultModel<FinanceInfo.Result>>(
                "https://finance.example/oauth/user_bill/finance_apply", params,
                new com.google.gson.reflect.TypeToken<ResultModel<FinanceInfo.Result>>() {
                },
                new Response.Listener<ResultModel<FinanceInfo.Result>>() {
                    @Override
                    public void onResponse(ResultModel<FinanceInfo.Result> result) {
                        // Unlike the status request, every parsed response reaches the listener:
                        // any code other than 200 gives false, and a 200 with no value also gives
                        // false.
                        if (result.getCode() == 200) {
                            FinanceInfo.Result status = result.getValue();
                            listener.onResponse(status != null ? status.isResult() : false);
                        } else {
                            listener.onResponse(false);
                        }
                    }
                },
                errorListener);
    }

    public GsonRequest getAccountInfoRequest(String accessToken,
                                             final Response.Listener<AccountInfo> listener,
                                             Response.ErrorListener errorListener) {
        // Sends the token in the query string of a GET, unlike the finance requests, which send it
        // in a POST body.
        Uri uri = Uri.parse("https://member.example/uc/oauth/member/getDetail");
        Uri.Builder uriBuilder = uri.buildUpon();
        uriBuilder.appendQueryParameter("access_token", accessToken);
        return new GsonRequest<>(uriBuilder.toString(),
                new com.google.gson.reflect.TypeToken<ResultModel<AccountInfo>>() {
                },
                new Response.Listener<ResultModel<AccountInfo>>() {
                    @Override
                    public void onResponse(ResultModel<AccountInfo> result) {
                        // A null result is guarded against here. A 200 with a null value still
                        // passes null to the listener, and any other code calls nothing.
                        if (result != null && result.getCode() == 200) {
                            AccountInfo accountInfo = result.getValue();
                            listener.onResponse(accountInfo);
                        }
                    }
                },
                errorListener);
    }
}
