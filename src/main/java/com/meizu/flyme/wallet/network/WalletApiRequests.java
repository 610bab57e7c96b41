/*
 * Builds request objects for the wallet, finance, pay and credit services. getAccountInfoSync is
 * the one method here that calls RequestQueueManager, and it blocks until the answer arrives.
 * Gateway-style calls share one flow: buildCommonParams supplies device and protocol fields, and
 * method-specific pairs are appended. buildSignString then joins them in order, and
 * RequestSigner.sign turns that string into a single value parameter, which is the only parameter
 * the request carries. Several getters wrap the caller's listener to reduce a ResultModel envelope
 * to a Boolean or int, and the device endpoints return NetAssistRequest descriptors with default
 * headers.
 */
package com.meizu.flyme.wallet.network;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meizu.cloud.common.util.DeviceIdProvider;
import com.meizu.flyme.wallet.WalletApplication;
import com.meizu.flyme.wallet.assist.AccountAssist;
import com.meizu.flyme.wallet.assist.BlockCache;
import com.meizu.flyme.wallet.model.AccountInfo;
import com.meizu.flyme.wallet.model.FinanceInfo;
import com.meizu.flyme.wallet.model.NewPhoneBrokenModel;
import com.meizu.flyme.wallet.model.ResultModel;
import com.meizu.flyme.wallet.model.VerifiedInfo;
import com.meizu.flyme.wallet.model.location.LocationGPSInfo;
import com.meizu.flyme.wallet.model.location.LocationInfo;
import com.meizu.flyme.wallet.model.mine.MineAssetInfo;
import com.meizu.flyme.wallet.model.mine.MineAssetSwitchInfo;
import com.meizu.flyme.wallet.model.mine.MineBusinessCountInfo;
import com.meizu.flyme.wallet.model.mine.MineLastRedeemInfo;
import com.meizu.flyme.wallet.model.mine.MineLoanCountInfo;
import com.meizu.flyme.wallet.model.mine.MineVerifiedInfo;
import com.meizu.flyme.wallet.model.paypwd.PayPwdModification;
import com.meizu.flyme.wallet.model.paypwd.PayPwdStatus;
import com.meizu.flyme.wallet.model.paypwd.PayPwdTry;
import com.meizu.flyme.wallet.network.request.EncryptedModelRequest;
import com.meizu.flyme.wallet.network.request.ModelRequest;
import com.meizu.flyme.wallet.network.request.ParamRequest;
import com.meizu.flyme.wallet.network.request.StringRequest;
import com.meizu.flyme.wallet.newphone.assist.NetAssistRequest;
import com.meizu.flyme.wallet.security.RequestSigner;
import com.meizu.flyme.wallet.utils.DeviceInfo;
import com.meizu.flyme.wallet.utils.LogUtils;
import com.meizu.flyme.wallet.util.NetworkUtils;
import com.meizu.hybrid.util.LocationUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class WalletApiRequests {
    private static WalletApiRequests instance;
    /**
     * Application context captured from the context given to the first getInstance call; contexts
     * passed on later calls are ignored.
     */
    private Context appContext;

    /**
     * Synchronized lazy creation, so only one instance is built even when the first calls happen
     * concurrently.
     */
    public static synchronized WalletApiRequests getInstance(Context context) {
        if (instance == null) {
            instance = new WalletApiRequests(context);
        }
        return instance;
    }

    private WalletApiRequests(Context context) {
        // getApplicationContext keeps the singleton from holding an Activity or another
        // short-lived context.
        appContext = context.getApplicationContext();
    }

    /**
     * Joins the pairs in list order as key=value separated by &, writing null or empty values as
     * nothing; e.g. [(version,1.0),(sys_reserved,empty)] gives version=1.0&sys_reserved=. The
     * output is what RequestSigner.sign receives, so changing the order or contents of the list
     * changes what is signed.
     */
    private String buildSignString(List<Pair<String, String>> params) {
        StringBuilder sb = new StringBuilder();
        for(Pair<String, String> param : params){
            sb.append(param.first).append("=").append(TextUtils.isEmpty(param.second)?"":param.second).append("&");
        }
        // Removes the trailing &. The list must be non-empty, because on an empty builder
        // deleteCharAt(-1) throws.
        sb.deleteCharAt(sb.length() - 1);

        String signString = sb.toString();
        LogUtils.logDebug("PendingSignString **** "+signString);
        return signString;
    }

    /**
     * Returns a new mutable list of 11 device and protocol pairs in a fixed order, so callers can
     * append api_method and biz_content after them. The timestamp is read at call time, so each
     * call produces a different string to sign; sys_reserved is sent empty and sign_type is the
     * literal RSA.
     */
    private List<Pair<String, String>> buildCommonParams() {
        List<Pair<String, String>> commonParams = new ArrayList<>();
        commonParams.add(new Pair<String, String>("imei", DeviceInfo.getDeviceId()));
        commonParams.add(new Pair<String, String>("sn", DeviceInfo.getDeviceSerial()));
        commonParams.add(new Pair<String, String>("flyme_v", DeviceInfo.getSystemVersion()));
        commonParams.add(new Pair<String, String>("app_v", DeviceInfo.getAppVersion()));
        commonParams.add(new Pair<String, String>("model", DeviceInfo.getDeviceModel()));
        commonParams.add(new Pair<String, String>("imsi", DeviceInfo.getSubscriberId()));
        commonParams.add(new Pair<String, String>("mac", NetworkUtils.getMacAddress(WalletApplication.getInstance().getAppContext())));
        commonParams.add(new Pair<String, String>("version", "1.0"));
        commonParams.add(new Pair<String, String>("timestamp", String.valueOf(System.currentTimeMillis())));
        commonParams.add(new Pair<String, String>("sys_reserved", ""));
        commonParams.add(new Pair<String, String>("sign_type", "RSA"));
        return commonParams;
    }

    /**
     * Everything travels in the query string: the token, the system, app and Android versions, and
     * the IMEI. A null token is sent as an empty access_token value.
     */
    public com.meizu.flyme.wallet.network.request.StringRequest getTabRequest(final String access_token, Response.Listener<String> listener,
                                 Response.ErrorListener errorListener) {
        final String host = "https://wallet.example";
        final String path = "/tab/get";
        final String url = host + path;

        Uri.Builder uri = Uri.parse(url).buildUpon();
        uri.appendQueryParameter("access_token", access_token == null ? "" : access_token);
        uri.appendQueryParameter("flymeVersion", DeviceInfo.getSystemVersion());
        uri.appendQueryParameter("walletVersion", DeviceInfo.getAppVersion());
        uri.appendQueryParameter("androidVersion", String.valueOf(Build.VERSION.SDK_INT));
        String imei = DeviceIdProvider.getImei(WalletApplication.getInstance().getAppContext());
        // TextUtils.isEmpty treats null as empty, so a missing IMEI still yields a deviceImei
        // parameter with an empty value.
        imei = TextUtils.isEmpty(imei) ? "" : imei;
        uri.appendQueryParameter("deviceImei", imei);

        // Built with the singleton's appContext, unlike getConfigRequest, which uses the caller's
        // context.
        return new com.meizu.flyme.wallet.network.request.StringRequest(appContext, uri.toString(),listener, errorListener);
    }

    /**
     * 服务配置信息
     */
    public StringRequest getConfigRequest(Context context,
                                          Response.Listener<String> listener,
                                          Response.ErrorListener errorListener) {
        final String host = "https://wallet.example";
        final String path = "/index/conf";
        final String url = host + path;

        Uri.Builder uri = Uri.parse(url).buildUpon();
        uri.appendQueryParameter("flymeVersion", DeviceInfo.getSystemVersion());
        uri.appendQueryParameter("walletVersion", DeviceInfo.getAppVersion());
        uri.appendQueryParameter("androidVersion", String.valueOf(Build.VERSION.SDK_INT));
        uri.appendQueryParameter("start", String.valueOf(0));
        // version stays 0 when BlockCache holds no JSON; otherwise it is the cached timestamp,
        // e.g. a stored 1500 sends version=1500.
        long version = 0;
        BlockCache.CachedBlockInfo cachedBlockInfo = BlockCache.loadBlocks();
        if (cachedBlockInfo.hasJson()) {
            // Long.parseLong throws NumberFormatException if the stored timestamp is not a decimal
            // long, and nothing here catches it.
            version = Long.parseLong(cachedBlockInfo.getTimestamp());
        }
        uri.appendQueryParameter("version", String.valueOf(version));

        return new StringRequest(context, uri.toString(), listener, errorListener);
    }

    /**
     * Asks the setting service for one property and converts the reply to a Boolean for the
     * caller. The result is true only when the returned map has the key and its value reads as
     * true under Boolean.valueOf, which ignores case. A null map, a missing key or any other text
     * gives false.
     */
    public FastJsonRequest getBetaSettingRequest(boolean isFinance, final Response.Listener<Boolean> listener, Response.ErrorListener errorListener) {
        String host = "http://wallet.example";
        String path = "/webservice/setting/get";
        String url = host + path;

        // isFinance picks the beta key, otherwise the loan beta key; the listener captures the
        // same final key to read the reply.
        final String key = isFinance ? "wallet.allow.beta" : "wallet.allow.loan_beta";
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("propertyKeys", key);
        // The wrapper listener hides the ResultModel envelope, while errors go straight to the
        // caller's errorListener.
        return new FastJsonRequest<ResultModel<Map<String, String>>>(builder.toString(), new TypeReference<ResultModel<Map<String, String>>>(){}, new Response.Listener<ResultModel<Map<String, String>>>() {
            @Override
            public void onResponse(ResultModel<Map<String, String>> mapResultModel) {
                Map<String, String> value = mapResultModel.getValue();
                if (value != null && value.containsKey(key)) {
                    boolean isOpen = Boolean.valueOf(value.get(key));
                    listener.onResponse(isOpen);
                } else {
                    listener.onResponse(false);
                }
            }
        }, errorListener);
    }

    /**
     * Sends the token as one name/value pair and hands the caller an int. That int is the model's
     * status when the code is 200 and a value is present, otherwise 0, so 0 covers both a real
     * status of 0 and an unsuccessful reply.
     */
    public FastJsonRequest getBetaApplyStatusRequest(boolean isFinance, String access_token, final Response.Listener<Integer> listener, Response.ErrorListener errorListener) {
        // isFinance selects the finance or the loan status endpoint; the parameters are the same
        // for both.
        String url = isFinance ? "https://finance.example/oauth/user_bill/finance_apply_status"
                : "https://finance.example/oauth/user_bill/loan_apply_status";
        BasicNameValuePair tokenParam = new BasicNameValuePair("access_token", access_token);
        List<BasicNameValuePair> rawParams = new ArrayList<BasicNameValuePair>(1);
        rawParams.add(tokenParam);
        return new FastJsonRequest<ResultModel<FinanceInfo.Status>>(url, rawParams, new TypeReference<ResultModel<FinanceInfo.Status>>(){}, new Response.Listener<ResultModel<FinanceInfo.Status>>() {
            @Override
            public void onResponse(ResultModel<FinanceInfo.Status> model) {
                if (model.getCode() == 200) {
                    FinanceInfo.Status value = model.getValue();
                    listener.onResponse(value == null ? 0 : value.getStatus());
                } else {
                    listener.onResponse(0);
                }
            }
        }, errorListener);
    }

    /**
     * Same shape as getBetaApplyStatusRequest but for applying: the caller gets true only when the
     * code is 200, a value is present and its isResult is true, and false otherwise.
     */
    public FastJsonRequest getBetaApplyRequest(boolean isFinance, String access_token, final Response.Listener<Boolean> listener, Response.ErrorListener errorListener) {
        String url = isFinance ? "https://finance.example/oauth/user_bill/finance_apply"
                : "https://finance.example/oauth/user_bill/loan_apply";
        BasicNameValuePair tokenParam = new BasicNameValuePair("access_token", access_token);
        List<BasicNameValuePair> rawParams = new ArrayList<BasicNameValuePair>(1);
        rawParams.add(tokenParam);
        return new FastJsonRequest<ResultModel<FinanceInfo.Result>>(url, rawParams, new TypeReference<ResultModel<FinanceInfo.Result>>(){}, new Response.Listener<ResultModel<FinanceInfo.Result>>() {
            @Override
            public void onResponse(ResultModel<FinanceInfo.Result> model) {
                if (model.getCode() == 200) {
                    FinanceInfo.Result value = model.getValue();
                    listener.onResponse(value == null ? false : value.isResult());
                } else {
                    listener.onResponse(false);
                }
            }
        }, errorListener);
    }

    public ModelRequest<?> getUserInfoRequest(Context context,
                                              Response.Listener<AccountInfo> listener,
                                              Response.ErrorListener errorListener) {
        // The TypeReference describes the whole ResultModel envelope, while the listener is typed
        // for the AccountInfo inside it. The caller's context is used here, not appContext.
        ModelRequest<AccountInfo> accountInfoRequest = new ModelRequest<AccountInfo>(context, "https://wallet.example/oauth2/userinfo",
                new TypeReference<ResultModel<AccountInfo>>() {
                }, listener, errorListener);
        return accountInfoRequest;
    }

    /**
     * Blocks the calling thread for up to wait ms (0 means no limit). It returns the AccountInfo,
     * or null after an error or a timeout, or whatever had arrived before an interrupt. Volley
     * delivers responses on the main thread by default, so calling this on the main thread keeps
     * the listener from running until the wait ends.
     */
    public AccountInfo getAccountInfoSync(Context context, long wait) {
        final BlockingResult<AccountInfo> result = new BlockingResult<>();
        ModelRequest<?> request = getUserInfoRequest(context, new Response.Listener<AccountInfo>() {
            @Override
            public void onResponse(AccountInfo accountInfo) {
                result.setValue(accountInfo);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An error sets no value, so awaitValue returns null; signalDone only ends the
                // wait early instead of leaving it to run to the timeout.
                result.signalDone();
            }
        });
        // Enqueued without a tag, so RequestQueueManager.cancelAll cannot cancel it by tag.
        RequestQueueManager.getInstance().addRequest(request);
        return result.awaitValue(wait);
    }

    /**
     * The asset getters share one pattern: appContext, a fixed URL, a ResultModel TypeReference,
     * an explicit Request.Method and null before the listeners. This one is the only one given
     * Request.Method.POST.
     */
    public ModelRequest<?> getAssetSwitchRequest(final Response.Listener<MineAssetSwitchInfo> listener,
                                                 Response.ErrorListener errorListener) {
        return new ModelRequest<>(appContext,
                "https://finance.example/oauth/asset/switch_funds",
                new TypeReference<ResultModel<MineAssetSwitchInfo>>() {
                }, Request.Method.POST, null, listener, errorListener);
    }

    /**
     * 资产总览
     */
    public ModelRequest<?> getAssetRequest(
            final Response.Listener<MineAssetInfo> listener,
            Response.ErrorListener errorListener) {
        return new ModelRequest<>(appContext,
                "https://finance.example/oauth/asset/get",
                new TypeReference<ResultModel<MineAssetInfo>>() {
                }, Request.Method.GET, null, listener, errorListener);
    }

    /**
     * 下一笔赎回的金额和时间
     */
    public ModelRequest<?> getLastRedeemRequest(
            final Response.Listener<MineLastRedeemInfo> listener,
            Response.ErrorListener errorListener) {
        return new ModelRequest<>(appContext,
                "https://finance.example/oauth/order/financial/advance_notice",
                new TypeReference<ResultModel<MineLastRedeemInfo>>() {
                }, Request.Method.GET, null, listener, errorListener);
    }

    /**
     * 理财-已生效的份数
     */
    public ModelRequest<?> getFinancialEffectCountRequest(
            final Response.Listener<MineBusinessCountInfo> listener,
            Response.ErrorListener errorListener) {
        // The financial and insurance effect counts, like the bank card count, all deliver
        // MineBusinessCountInfo, so one listener type serves all three.
        return new ModelRequest<>(appContext,
                "https://finance.example/oauth/order/financial/effect_count",
                new TypeReference<ResultModel<MineBusinessCountInfo>>() {
                }, Request.Method.GET, null, listener, errorListener);
    }

    /**
     * 保险-已生效的份数
     */
    public ModelRequest<?> getInsuranceEffectCountRequest(
            final Response.Listener<MineBusinessCountInfo> listener,
            Response.ErrorListener errorListener) {
        // Differs from the financial count only in the order path segment.
        return new ModelRequest<>(appContext,
                "https://finance.example/oauth/order/insurance/effect_count",
                new TypeReference<ResultModel<MineBusinessCountInfo>>() {
                }, Request.Method.GET, null, listener, errorListener);
    }

    /**
     * 查询用户实名认证状态
     */
    public EncryptedModelRequest<?> getMineVerifiedRequest(
            final Response.Listener<MineVerifiedInfo> listener,
            Response.ErrorListener errorListener) {
        // An EncryptedModelRequest with null params; unlike the pay-password getters,
        // enableEncryption is not called on it.
        return new EncryptedModelRequest<>(appContext,
                "https://finance.example/v2/oauth/user/real_name/status",
                new TypeReference<ResultModel<MineVerifiedInfo>>() {
                }, null, listener, errorListener);
    }

    /**
     * 查询用户实名认证详情
     */
    public EncryptedModelRequest<?> getVerifiedDetailRequest(Response.Listener<VerifiedInfo> listener,
                                                             Response.ErrorListener errorListener) {
        // Built the same way as getMineVerifiedRequest, but aimed at the detail path and parsed as
        // VerifiedInfo.
        return new EncryptedModelRequest<VerifiedInfo>(appContext,
                "https://finance.example/v2/oauth/user/real_name/detail",
                new TypeReference<ResultModel<VerifiedInfo>>() {
                }, null, listener, errorListener);
    }

    /**
     * 银行卡的数量
     */
    public EncryptedModelRequest<?> getBankCardCountRequest(
            final Response.Listener<MineBusinessCountInfo> listener,
            Response.ErrorListener errorListener) {
        // 生成请求参数
        List<Pair<String,String>> mParamList = new ArrayList<>();
        // userid and value start empty, so a failed account lookup or a failed signing still
        // produces a request. In the first case user_id= is signed with no id; in the second the
        // value is empty.
        String value = "";
        String userid = "";
        try {
            // A null account makes .name throw, and the catch turns that into an empty userid.
            userid = AccountAssist.findMeizuAccount(appContext).name;
        } catch (Exception e) {
            LogUtils.logError("getBankCardCountRequest **** get user_id failed.");
        }
        try {
            // Signs user_id=<account name> with the flag false, whereas buildPayPwdParams signs
            // the same text with true.
            value = RequestSigner.sign("user_id=" + userid, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // add value
        mParamList.add(new Pair<String, String>("value", value));
        // Only the value pair is attached; the user id is not sent as a parameter of its own.
        return new EncryptedModelRequest<>(appContext,
                "https://pay.example/oauth/secure/bank/count",
                new TypeReference<ResultModel<MineBusinessCountInfo>>() {
                }, mParamList, listener, errorListener);
    }

    /***
     * 用户的借款数量
     */
    public EncryptedModelRequest<?> getLoanCountRequest(
            final Response.Listener<MineLoanCountInfo> listener,
            Response.ErrorListener errorListener) {
        // 生成请求参数
        List<Pair<String,String>> rawParams = buildCommonParams();
        // api_method names the gateway operation and biz_content is empty for this query. Both go
        // after the 11 common pairs, so the signed string ends with them.
        rawParams.add(new Pair<String, String>("api_method", "api.loan.record.count"));
        rawParams.add(new Pair<String, String>("biz_content", ""));

        // The raw pairs are not attached to the request; only the value produced from them is.
        List<Pair<String,String>> mParamList = new ArrayList<>();
        String value = "";
        try {
            // The signed string joins 13 pairs, starting with imei= and ending with
            // api_method=api.loan.record.count&biz_content=. A signing failure leaves value empty
            // and is only printed.
            value = RequestSigner.sign(buildSignString(rawParams), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // add value
        mParamList.add(new Pair<String, String>("value", value));

        // Same gateway URL as getDistrictAreaRequest; the two differ only in api_method,
        // biz_content and the response type.
        return new EncryptedModelRequest<>(appContext,
                "https://credit.example/oauth/api/gateway",
                new TypeReference<ResultModel<MineLoanCountInfo>>() {
                }, mParamList, listener, errorListener);
    }

    /***
     * 获取带认证城市ID
     */
    public EncryptedModelRequest<?> getDistrictAreaRequest(final Response.Listener<LocationInfo> listener,
                                                           Response.ErrorListener errorListener,
                                                           LocationUtil.LocationPoint location) {
        // 生成请求参数
        List<Pair<String,String>> rawParams = buildCommonParams();
        // This gateway call carries data: the coordinates go into biz_content as JSON and so
        // become part of the signed string.
        rawParams.add(new Pair<String, String>("api_method", "api.common.location.getdistrictareaid"));
        LocationGPSInfo cityModel = new LocationGPSInfo();
        // A null location or a coordinate of exactly 0 is sent as empty text; e.g. longitude
        // 113.25 becomes "113.25", while 0.0 becomes empty.
        cityModel.device_longitude = (location == null || location.longitude == 0) ? "" : String.valueOf(location.longitude);
        cityModel.device_latitude = (location == null || location.latitude == 0) ? "" : String.valueOf(location.latitude);
        rawParams.add(new Pair<String, String>("biz_content", JSONObject.toJSONString(cityModel)));

        List<Pair<String,String>> mParamList = new ArrayList<>();
        String value = "";
        try {
            value = RequestSigner.sign(buildSignString(rawParams), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // add value
        mParamList.add(new Pair<String, String>("value", value));

        return new EncryptedModelRequest<>(appContext,
                "https://credit.example/oauth/api/gateway",
                new TypeReference<ResultModel<LocationInfo>>() {
                }, mParamList, listener, errorListener);
    }

    /**
     * Fills a NetAssistRequest descriptor field by field instead of returning a Volley request. It
     * sets the url, the default headers and one value pair holding the signed
     * imei=..&sn=..&mac=..&model=.. string.
     */
    public NetAssistRequest getDeviceUploadRequest() {
        NetAssistRequest request = new NetAssistRequest();
        request.url = "https://finance.example/public/security/device/upload";

        ArrayList<Pair<String,String>> mParamList = new ArrayList<>();
        String value = "";

        // Only imei is not normalised; if it is null, StringBuilder writes the text null into the
        // signed string.
        String imei = DeviceIdProvider.getImei(appContext);
        String sn = DeviceIdProvider.getSerialNumber(appContext);
        sn = TextUtils.isEmpty(sn)?"":sn;
        String mac = NetworkUtils.getMacAddress(appContext);
        mac = TextUtils.isEmpty(mac)?"":mac;
        String model = android.os.Build.MODEL;
        model = TextUtils.isEmpty(model)?"":model;

        try {
            StringBuilder sb = new StringBuilder();
            sb.append("imei").append("=").append(imei)
                    .append("&").append("sn").append("=").append(sn)
                    .append("&").append("mac").append("=").append(mac)
                    .append("&").append("model").append("=").append(model);
            value = RequestSigner.sign(sb.toString(), false);
        } catch (Exception e) {
            // On failure value stays empty and the exception is logged; the request is still
            // returned.
            LogUtils.logException(e);
        }
        // add value
        mParamList.add(new Pair<String, String>("value", value));
        request.params = mParamList;
        // May be null when there are no default params; see getExtraHeaders.
        request.headers = getExtraHeaders();
        return request;
    }

    /**
     * Copies ParamRequest's default params into pairs in the map's iteration order. It returns
     * null rather than an empty list when there are no defaults, so holders of the headers field
     * must allow null.
     */
    private ArrayList<Pair<String,String>> getExtraHeaders() {
        ArrayList<Pair<String,String>> extraHeaderParams = null;
        Map<String,String> headerParams = ParamRequest.getDefaultParams();
        if (headerParams != null) {
            extraHeaderParams = new ArrayList<>();
            for(Map.Entry<String,String> headerParam : headerParams.entrySet()){
                extraHeaderParams.add(new Pair<String, String>(headerParam.getKey(), headerParam.getValue()));
            }
        }
        return extraHeaderParams;
    }

    /**
     * Sends its fields unsigned, unlike getDeviceUploadRequest: a fixed product_code and a JSON
     * data object, plus the default headers.
     */
    public NetAssistRequest getInsuranceVerifyRequest() {
        NetAssistRequest request = new NetAssistRequest();
        request.url = "https://finance.example/public/product/insurance/verify";

        ArrayList<Pair<String,String>> mParamList = new ArrayList<>();
        // device_serial_no is filled from DeviceIdProvider.getImei, not from a serial-number
        // lookup; an empty result becomes empty text.
        String sn = DeviceIdProvider.getImei(appContext);
        String model = android.os.Build.MODEL;
        NewPhoneBrokenModel cityModel = new NewPhoneBrokenModel();
        cityModel.device_serial_no = (TextUtils.isEmpty(sn))? "":sn;
        cityModel.device_model = (TextUtils.isEmpty(model))? "":model;
        mParamList.add(new Pair<String, String>("product_code", "zhongan_new_screen_broken"));
        mParamList.add(new Pair<String, String>("data", JSONObject.toJSONString(cityModel)));

        request.params = mParamList;
        request.headers = getExtraHeaders();
        return request;
    }

    /**
     * Shared by the three pay-password getters and called anew for each, so every request gets its
     * own list. It signs user_id=<account name> with the flag true and returns a single value
     * pair. A failed lookup signs an empty id, and a failed signing yields an empty value.
     */
    private List<Pair<String,String>> buildPayPwdParams() {
        List<Pair<String,String>> paramList = new ArrayList<>();
        String value = "";
        String userId = "";
        try {
            userId = AccountAssist.findMeizuAccount(appContext).name;
        } catch (Exception e) {
            LogUtils.logError("generateCommonPayPwdReqParams **** get user_id failed.");
        }
        try {
            value = RequestSigner.sign("user_id=" + userId, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        paramList.add(new Pair<String,String>("value", value));
        return paramList;
    }

    /**
     * 获取支付密码状态
     */
    public EncryptedModelRequest<?> getPayPwdStatusRequest(Response.Listener<PayPwdStatus> listener,
                                                           Response.ErrorListener errorListener) {
        EncryptedModelRequest<PayPwdStatus> requestPayPwdStatus = new EncryptedModelRequest<>(appContext,
                "https://pay.example/oauth/paypwd/get_status",
                new TypeReference<ResultModel<PayPwdStatus>>() {
                }, buildPayPwdParams(), listener, errorListener);
        // Among the shown getters, only the three pay-password ones call enableEncryption; its
        // result is what the caller receives.
        return requestPayPwdStatus.enableEncryption();
    }

    /**
     * 获取设置支付密码请求
     */
    public EncryptedModelRequest<?> getPayPwdTryRequest(Response.Listener<PayPwdTry> listener,
                                                        Response.ErrorListener errorListener) {
        EncryptedModelRequest<PayPwdTry> requestPayPwdTry = new EncryptedModelRequest<>(appContext,
                "https://pay.example/oauth/paypwd/to_set",
                new TypeReference<ResultModel<PayPwdTry>>() {
                }, buildPayPwdParams(), listener, errorListener);
        // Same parameters as the status request; only the URL and the PayPwdTry response type
        // differ.
        return requestPayPwdTry.enableEncryption();
    }

    /**
     * 获取修改支付密码请求
     */
    public EncryptedModelRequest<?> getPayPwdModificationRequest(Response.Listener<PayPwdModification> listener,
                                                          Response.ErrorListener errorListener) {
        EncryptedModelRequest<PayPwdModification> payPwdModificationRequest = new EncryptedModelRequest<>(appContext,
                "https://pay.example/oauth/paypwd/to_modify",
                new TypeReference<ResultModel<PayPwdModification>>() {
                }, buildPayPwdParams(), listener, errorListener);
        // Same parameters again, aimed at the modify endpoint.
        return payPwdModificationRequest.enableEncryption();
    }
}
