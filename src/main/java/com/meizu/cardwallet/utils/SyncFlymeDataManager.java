/*
 * Pushes a card's record to a remote sync server over HTTPS and keeps a per-AID marker in
 * SharedPreferenceUtil that says whether that push is still pending. The static entry points build
 * a form map from the Card and sign it with signParams, using a key made of three instance fields.
 * They post it through syncToOrFromRemoteServer4Https, which turns HTTP and I/O failures into
 * negative codes. addRecordToServer and syncUpdate read the JSON reply: code "200" stores "8000"
 * for the AID, and other outcomes store the map through saveFailedSync so a later add call can
 * resend it.
 */
package com.meizu.cardwallet.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.cardwallet.Constants;
import com.meizu.cardwallet.UpayResultUtils;
import com.meizu.cardwallet.buscard.BusConstants;
import com.meizu.cardwallet.buscard.snbutils.JsonUtil;
import com.meizu.cardwallet.buscard.utils.Utils;
import com.meizu.cardwallet.data.Card;
import com.meizu.cardwallet.data.flymedata.ApplyRecordEntity;
import com.meizu.cardwallet.data.flymedata.DataEntity;
import com.meizu.cardwallet.data.flymedata.FlymeRespEntity;
import com.meizu.cardwallet.data.flymedata.SyncForFlymeAccountData;
import com.meizu.cardwallet.data.flymedata.TopupRecordEntity;
import com.elterix.libcore.net.RequestCallback;
import com.elterix.libcore.net.RequestManager;
import com.elterix.libcore.net.RequestParams;
import com.elterix.libcore.net.parser.BaseParser;
import com.elterix.libcore.net.parser.StringParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

/**
 * The static entry points each create a fresh instance, so the key parts and wait state below are
 * never shared between calls made through them.
 */
public class SyncFlymeDataManager {
    private final Context context;
    private String accessToken;
    private Card card;

    /**
     * Monitor for responseReceived; the request callback notifies on it and
     * syncToOrFromRemoteServer waits on it.
     */
    Object responseLock = new Object();
    /**
     * Reset to false before each asynchronous request and set to true only inside the callback
     * under responseLock, which is what ends the wait loop.
     */
    boolean responseReceived = false;
    /**
     * Written by the callback before it takes the lock, so the lock hand-off makes the value
     * visible to the waiting thread that returns it.
     */
    int lastResult;

    /**
     * The signing key is head + middle + tail; the constructor sets the head, and the caller or
     * syncUpdate sets the other two parts before signing.
     */
    private String signKeyHead;
    private String signKeyMiddle;
    private String signKeyTail;

    public SyncFlymeDataManager(Context context, String accessToken, Card card) {
        this.context = context;
        this.accessToken = accessToken;
        this.card = card;

        // Only the first key part is set here; middle and tail stay null until assigned.
        signKeyHead = "SIGN_KEY_HEAD";
    }

    /**
     * Posts only the access token to the get endpoint and returns the transfer status code; the
     * reply body goes into output[0] and is only logged in debug builds.
     */
    public static int getRecordFromServer(Context context, String accessToken, Card card) {
        int res;
        try {
            SyncFlymeDataManager instance = new SyncFlymeDataManager(context, accessToken, card);

            // prepare parameters
            instance.signKeyMiddle = "SIGN_KEY_MIDDLE";
            // One-element array used as an out parameter for the response body.
            String output[] = new String[1];
            instance.signKeyTail = "SIGN_KEY_TAIL";

            HashMap<String, String> params = new HashMap<String, String>(1);
            params.put("access_token", instance.accessToken);

            res = instance.syncToOrFromRemoteServer4Https("https://sync.example/oauth2/applet/get", params, output);

            if (Constants.D) Log.d("SyncFlymeDataManager", "getRecordFromServer: response = " + output[0]);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including one caused by a client that could not be built, becomes the
            // generic error code.
            res = -1500000;
        }
        return res;
    }

    /**
     * Sends the card's record to the add endpoint unless the stored marker or the card's order
     * data leaves nothing to send; returns 0 when nothing is sent or the post and its reply
     * succeed.
     */
    public static int addRecordToServer(Context context, String accessToken, Card card) {
        int res;
        String output[];
        try {
            SyncFlymeDataManager instance = new SyncFlymeDataManager(context, accessToken, card);

            // prepare parameters
            instance.signKeyMiddle = "SIGN_KEY_MIDDLE";
            output = new String[1];
            instance.signKeyTail = "SIGN_KEY_TAIL";

            // prepare parameters
            HashMap<String, String> params;
            String tmpJson;
            String tmpAccessToken = instance.accessToken;
            Card tmpCard = instance.card;
            // The stored value for this AID is "8000" after a successful push, or the JSON saved
            // by saveFailedSync after a failed one.
            tmpJson = SharedPreferenceUtil.getInstance(instance.context).getFlymeDataTmpJson(tmpCard.getAid());

            // "8000" short-circuits because the last push for this AID already got a "200" reply.
            if ("8000".equals(tmpJson)) {
                params = null;
                Log.i("SyncFlymeDataManager", "getAddRecordData: needn't sync");
            } else {
                SyncForFlymeAccountData sync = JsonUtil.fromJson(tmpJson, SyncForFlymeAccountData.class);
                // A saved map whose statusSync is "8001" or "8002" is a pending retry and is
                // resent instead of being rebuilt from the card.
                if (sync != null && ((params = sync.get_data()) != null)
                        && (("8001".equals(params.get("statusSync")))
                        || ("8002".equals(params.get("statusSync"))))) {
                    // Drops the bookkeeping keys and the old signature so the new signature covers
                    // only the sent fields; toStatus goes because a saved update map is resent
                    // here as an add carrying status.
                    params.remove("statusSync");
                    params.remove("fromStatus");
                    params.remove("toStatus");
                    params.remove("sign");

                    params.put("status", tmpCard.getCardStatus());
                    // The access_token field is filled from the card's own ID, not from the
                    // accessToken argument.
                    params.put("access_token", String.valueOf(tmpCard.getFlymeID()));
                    logParams(params);

                    String sign = signParams(params, instance.signKeyHead + instance.signKeyMiddle + instance.signKeyTail);
                    params.put("sign", String.valueOf(sign));

                } else if (tmpCard.getOrdernoResponse().getBiz_serial_no() == null) {
                    params = null;
                    Log.i("SyncFlymeDataManager", "getAddRecordData2: needn't sync");
                } else {

                    params = new HashMap<String, String>();

                    params.put("access_token", String.valueOf(tmpCard.getFlymeID()));
                    // Sends the 12 CPLC characters at indices 24 to 35; a CPLC shorter than 36
                    // characters throws, and the method returns -1500000.
                    params.put("cplc", String.valueOf(tmpCard.getCplc().substring(24, 36)));
                    params.put("appletType", String.valueOf(tmpCard.getAid()));
                    params.put("status", tmpCard.getCardStatus());

                    DataEntity dataEntity = instance.buildDataEntity(tmpCard);
                    // The whole DataEntity travels as one string field, so the signature covers
                    // its toString form.
                    params.put("data", String.valueOf(dataEntity.toString()));

                    logParams(params);

                    // The signature covers every field set so far and is then added under "sign",
                    // which it does not cover itself.
                    String sign = signParams(params, instance.signKeyHead + instance.signKeyMiddle + instance.signKeyTail);
                    params.put("sign", String.valueOf(sign));
                }
            }

            // A null map means a needn't-sync branch was taken, so 0 is returned without any
            // network call.
            if (params == null) {
                Log.d("SyncFlymeDataManager", "addRecord: needn't sync");
                res = 0;
            } else {
                // do POST to server
                res = instance.syncToOrFromRemoteServer4Https("https://sync.example/oauth2/applet/add", params, output);

                SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance(instance.context);
                // A transport or HTTP failure keeps the map for a retry on a later call.
                if (res != 0) {
                    Log.i("SyncFlymeDataManager", "A1: save the sync failed data");
                    instance.saveFailedSync(params, sharedPreferenceUtil);
                } else {
                    Log.i("SyncFlymeDataManager", "A1: syncToOrFromRemoteServer4Https success response");

                    if (Constants.D)
                        Log.d("SyncFlymeDataManager", "addRecordToServer: syncToOrFromRemoteServer4Https response = " + output[0]);

                    FlymeRespEntity flymeRespEntity = null;
                    try {
                        // A reply that is not valid JSON leaves flymeRespEntity null and is
                        // treated like an error code.
                        flymeRespEntity = (FlymeRespEntity)JsonUtil.fromJson(output[0], FlymeRespEntity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Code "200" marks this AID as synced, so the next add call returns at once.
                    if (flymeRespEntity != null && "200".equals(flymeRespEntity.get_code())) {
                        sharedPreferenceUtil.updateFlymeDataTmp(instance.card.getAid(), "8000");
                    } else if (flymeRespEntity != null && "10000".equals(flymeRespEntity.get_code())) {
                        if (Constants.D) Log.i("SyncFlymeDataManager", "A: try sync update");
                        res = instance.syncUpdate(params, output);
                    } else {
                        Log.i("SyncFlymeDataManager", "A2: save the sync failed data");
                        instance.saveFailedSync(params, sharedPreferenceUtil);
                    }
                }

                if (Constants.D)
                    Log.d("SyncFlymeDataManager", "addRecordToServer: res = " + res + ", output = " + output[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = -1500000;
        }
        return res;
    }

    /**
     * Stores the request map as pending for this card's AID, tagged "8001" when getCardInsState()
     * is "2" and "8002" otherwise; the add path resends only maps carrying one of these two tags.
     */
    private void saveFailedSync(HashMap<String, String> dataMap, SharedPreferenceUtil sharedPreferenceUtil) {
        String status;
        if ("2".equals(card.getCardInsState()))
            status = "8001";
        else
            status = "8002";
        // The caller's map is changed in place and stored with its sign and access_token; the
        // retry path strips these bookkeeping keys before re-signing.
        dataMap.put("statusSync", status);
        SyncForFlymeAccountData d = new SyncForFlymeAccountData();
        d.set_data(dataMap);
        sharedPreferenceUtil.updateFlymeDataTmp(card.getAid(), d.toString());
    }

    /**
     * Builds a fresh map from the card and hands it to syncUpdate, which posts it and stores the
     * outcome; a card without an order serial number yields a null map, and syncUpdate returns
     * -5100000.
     */
    public static int updateRecordToServer(Context context, String accessToken, Card card, String status) {
        int res;
        try {
            SyncFlymeDataManager instance = new SyncFlymeDataManager(context, accessToken, card);

            // prepare parameters
            HashMap<String, String> params;
            String newStatus = status;

            if (card.getOrdernoResponse().getBiz_serial_no() == null) {
                params = null;

                Log.i("SyncFlymeDataManager", "getUpdateRecordData: needn't sync");
            } else {

                params = new HashMap<String, String>();

                params.put("access_token", String.valueOf(card.getFlymeID()));
                params.put("cplc", String.valueOf(card.getCplc().substring(24, 36)));
                params.put("appletType", String.valueOf(card.getAid()));

                // A null status is sent as "0000"; syncUpdate, however, removes the status key and
                // sends the card's current status as toStatus.
                if (newStatus == null) newStatus = "0000";
                params.put("status", String.valueOf(newStatus));

                DataEntity dataEntity = instance.buildDataEntity(card);
                params.put("data", String.valueOf(dataEntity.toString()));

                logParams(params);

                // This signature is dropped and recomputed inside syncUpdate after that method has
                // set the middle and tail key parts.
                String sign = signParams(params, instance.signKeyHead + instance.signKeyMiddle + instance.signKeyTail);
                params.put("sign", String.valueOf(sign));
            }

            // No output array is passed, so syncUpdate allocates its own and the reply never
            // reaches this method.
            res = instance.syncUpdate(params, null);

        } catch (Exception e) {
            e.printStackTrace();
            res = -1500000;
        }
        return res;
    }

    /**
     * Rewrites params into update form and posts them to the update endpoint, then applies the add
     * path's marker rules, except that only code "200" counts as success.
     */
    private int syncUpdate(HashMap<String, String> params, String[] output) {
        int res;
        // prepare parameters
        signKeyMiddle = "SIGN_KEY_MIDDLE";
        // The array is always needed because the reply is read from output[0], so callers that do
        // not want the reply may pass null.
        if (output == null) output = new String[1];
        signKeyTail = "SIGN_KEY_TAIL";

        //do POST to server
        if (params != null) {
            // status gives way to toStatus taken from the card, and stale statusSync and sign keys
            // are removed so they are neither signed nor sent.
            params.remove("status");
            params.put("toStatus", card.getCardStatus());
            params.remove("statusSync");
            params.remove("sign");

            // As in the add path, access_token carries the card's own ID.
            params.put("access_token", String.valueOf(card.getFlymeID()));
            logParams(params);

            String sign = signParams(params, signKeyHead + signKeyMiddle + signKeyTail);
            params.put("sign", String.valueOf(sign));

            res = syncToOrFromRemoteServer4Https("https://sync.example/oauth2/applet/update", params, output);

            SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance(context);
            if (res != 0) {
                Log.i("SyncFlymeDataManager", "U1: save the sync failed data");
                saveFailedSync(params, sharedPreferenceUtil);
            } else {
                Log.i("SyncFlymeDataManager", "U: syncToOrFromRemoteServer4Https success response");

                if (Constants.D)
                    Log.d("SyncFlymeDataManager", "updateRecordToServer: syncToOrFromRemoteServer4Https response = " + output[0]);

                FlymeRespEntity flymeRespEntity = null;
                try {
                    flymeRespEntity = (FlymeRespEntity)JsonUtil.fromJson(output[0], FlymeRespEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Code "10000" gets no special handling here, so an update never hands back to the
                // add path.
                if (flymeRespEntity != null && "200".equals(flymeRespEntity.get_code())) {
                    sharedPreferenceUtil.updateFlymeDataTmp(card.getAid(), "8000");
                } else {
                    Log.i("SyncFlymeDataManager", "U2: save the sync failed data");
                    saveFailedSync(params, sharedPreferenceUtil);
                }
            }

            if (Constants.D)
                Log.d("SyncFlymeDataManager", "updateRecordToServer: res = " + res + ", output = " + output[0]);
        } else {
            // A null map means there is nothing to send and is reported as a distinct negative
            // code rather than 0.
            res = -5100000;
        }
        return res;
    }

    /**
     * Assembles the record sent in the "data" field from the card, the device serial number and
     * the IMEI; the apply record carries the current time in milliseconds and a retry count of 0.
     */
    private DataEntity buildDataEntity(Card card) {
        DataEntity dataEntity = new DataEntity();
        dataEntity.set_cplc(card.getCplc());
        dataEntity.set_sn(Utils.getSn());
        dataEntity.set_imei(BusConstants.getImei(context));
        dataEntity.set_appletType(card.getAid());
        dataEntity.set_status(card.getCardStatus());
        dataEntity.set_cardNo(card.getCardNo());

        ApplyRecordEntity applyRecord = new ApplyRecordEntity();
        applyRecord.set_aid(card.getAid());
        applyRecord.set_applyTime(String.valueOf(System.currentTimeMillis()));
        applyRecord.set_cardNo(card.getCardNo());
        // getOrdernoResponse() must be non-null here; both callers read its serial number before
        // calling.
        applyRecord.set_orderNo(card.getOrdernoResponse().getBiz_serial_no());
        applyRecord.set_money(card.getPaymentMoney());
        applyRecord.set_paymentChannel(card.getPaymentChannel());
        applyRecord.set_retryCount(0);
        applyRecord.set_status(card.getCardStatus());

        dataEntity.set_applyRecord(applyRecord);

        HashMap<String, TopupRecordEntity> map = new HashMap<String, TopupRecordEntity>(1);
        TopupRecordEntity topupRecord = new TopupRecordEntity(applyRecord);
        // The top-up map holds this single record, built from applyRecord and keyed by the order
        // number it reports.
        map.put(topupRecord.get_orderNo(), topupRecord);
        dataEntity.set_topupRecordsMap(map);

        if (Constants.D)
            Log.d("SyncFlymeDataManager", "getDataEntity: dataEntity = " + dataEntity.toString(true));
        return dataEntity;
    }

    /**
     * Makes an asynchronous request through RequestManager and blocks the calling thread until the
     * callback fires, so it acts as a synchronous call returning 0 or -1500000.
     */
    public int syncToOrFromRemoteServer(String url, HashMap<String, String> params, final Object[] outputArr) {
        // Resetting first stops a result left by an earlier call on this instance from ending the
        // wait early; since these are instance fields, calls on one instance must not overlap.
        lastResult = 0;
        responseReceived = false;
        RequestParams.Builder builder = new RequestParams.Builder()
                .b(url)
                .a(params)
                .a("SyncFlymeDataManager");
        RequestParams reqParams = builder.a();
        reqParams.a(new StringParser());

        if (Constants.D)
            Log.d("SyncFlymeDataManager", "syncToOrFromRemoteServer: reqParams = " + reqParams.toString());

        RequestManager.a().a(reqParams, new RequestCallback() {
            @Override
            public void a(BaseParser baseParser) {
                String response = null;
                // Only RESULT_SUCCEED yields a body; otherwise outputArr[0] is set to null and the
                // code is -1500000.
                if (baseParser.b() == RequestParams.RESULT_SUCCEED) {
                    response = (String) baseParser.d();
                    lastResult = 0;
                    if (Constants.D)
                        Log.d("SyncFlymeDataManager", "syncToOrFromRemoteServer: response = " + response);
                } else {
                    Log.w("SyncFlymeDataManager", "syncToOrFromRemoteServer: client error");
                    lastResult = -1500000;
                }

                outputArr[0] = response;

                // Setting the flag under the lock pairs with the loop below, so a callback that
                // fires before the wait starts is not lost.
                synchronized (responseLock) {
                    responseReceived = true;
                    responseLock.notifyAll();
                }
            }
        });
        if (Constants.D)
            Log.d("SyncFlymeDataManager", "syncToOrFromRemoteServer: may be wait...");

        try {
            synchronized (responseLock) {
                // The loop re-checks the flag, so a spurious wakeup does not end the wait.
                while (!responseReceived) {
                    responseLock.wait();
                }
            }
        } catch (InterruptedException e) {
            Log.w("SyncFlymeDataManager", "syncToOrFromRemoteServer: mGetFromRemoteServerLock InterruptedException");

            e.printStackTrace();
            // Restores the interrupt flag for the caller before returning the generic error code.
            Thread.currentThread().interrupt();
            return -1500000;
        }

        return lastResult;
    }

    /**
     * Joins values as key=value& in sorted key order, appends the key string and returns the MD5
     * hex of the result. For example, {b=2, a=1, c=""} with key K hashes "a=1&b=2&K", because null
     * and empty values are skipped.
     */
    private static String signParams(Map<String, String> params, String signKeyAndTail) {
        String lastMD5Result = null;

        if (null == params) {
            return null;
        }

        // 根据键的自然排序，将值取出并连接起来
        Set<String> keys = params.keySet();
        List<String> keysList = new ArrayList<String>(keys);
        // Sorting makes the signature independent of HashMap iteration order.
        Collections.sort(keysList);

        StringBuilder toMD5String = new StringBuilder();
        String result = null;

        for (String key : keysList) {
            result = params.get(key);
            if ((null != result) && (result.length() > 0)) {
                toMD5String.append(key + "=" + result + "&");
            }
        }
        toMD5String.append(signKeyAndTail);

        try {
            lastMD5Result = UpayResultUtils.md5Hex(toMD5String.toString(), null);
            if (Constants.D) {
                Log.d("SyncFlymeDataManager", "lastMD5Result = " + lastMD5Result);
            }
        } catch (Exception e) {
            // A hashing failure becomes unchecked, and the calling entry point's catch turns it
            // into -1500000.
            throw new RuntimeException(e.getMessage(), e);
        }

        return lastMD5Result;
    }

    /**
     * Posts params as a UTF-8 form; status 200 returns 0 with the body in outputArr[0]. Another
     * status gives -3000000 minus that status, so 404 gives -3000404; encoding, protocol and I/O
     * errors give -1000004, -1000005 and -1000006.
     */
    public int syncToOrFromRemoteServer4Https(String url, HashMap<String, String> params, Object[] outputArr) {
        int syncStatus = 0;
        HttpClient httpClient = null;

        try {

            httpClient = createHttpClient();
            HttpPost post = new HttpPost(url);
            post.addHeader("Content-Type", "application/x-www-form-urlencoded");

            List<NameValuePair> formparams = new ArrayList<NameValuePair>();

            Set<Map.Entry<String, String>> entrys = params.entrySet();

            // Entries with a null or empty key are left out of the form, while entries with null
            // values are still added.
            for (Map.Entry<String, String> entry : entrys) {
                if (TextUtils.isEmpty(entry.getKey()))
                    continue;
                formparams.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
            }
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formparams,
                    "utf-8");
            post.setEntity(entity);

            HttpResponse response = httpClient.execute(post);
            int status = response.getStatusLine().getStatusCode();

            if (status == 200) {
                // The whole body is read into one string; storing "" for null means callers that
                // parse output[0] never get null after status 200.
                String result = EntityUtils.toString(response.getEntity());
                if (Constants.D)
                    Log.d("SyncFlymeDataManager", "syncToOrFromRemoteServer4Https result: "
                            + result);
                if (result != null) {
                    outputArr[0] = result;
                } else {
                    outputArr[0] = "";
                }
            } else {
                Log.w("SyncFlymeDataManager", "syncToOrFromRemoteServer4Https: http response status = "
                        + status);
                syncStatus = -3000000 - status;
            }

        } catch (UnsupportedEncodingException e) {
            Log.w("SyncFlymeDataManager", "syncToOrFromRemoteServer4Https: UnsupportedEncodingException");
            syncStatus = -1000004;

        } catch (ClientProtocolException e) {
            Log.w("SyncFlymeDataManager", "syncToOrFromRemoteServer4Https: ClientProtocolException");
            syncStatus = -1000000 - 5;
            e.printStackTrace();

        } catch (IOException e) {
            Log.w("SyncFlymeDataManager", "syncToOrFromRemoteServer4Https: IOException");
            syncStatus = -1000000 - 6;
            e.printStackTrace();

        } finally {
            if (httpClient != null) {
                // Each call builds its own client, so shutting down its connection manager here
                // releases that client's connections.
                httpClient.getConnectionManager().shutdown();
            }
        }
        return syncStatus;
    }

    /**
     * Builds a new client with HTTP on port 80, HTTPS on 443 through an SSLSocketFactory made
     * without an explicit KeyStore, HTTP 1.1, UTF-8 content and Expect: 100-continue off. Returns
     * null when the factory cannot be built, and the static entry points turn the resulting
     * exception into -1500000.
     */
    private static DefaultHttpClient createHttpClient() {
        try {
            SSLSocketFactory sf = new SSLSocketFactory((KeyStore) null);
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            BasicHttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");
            HttpProtocolParams.setUseExpectContinue(params, false);
            HttpProtocolParams.setUserAgent(params,
                    "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1; WOW64; Trident/4.0; SLCC2; .NET CLR 2.0.50727; .NET CLR 3.5.30729; .NET CLR 3.0.30729; Media Center PC 6.0; InfoPath.2)");

            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory
                    .getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https", sf, 443));

            ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(
                    params, schemeRegistry);
            return new DefaultHttpClient(ccm, params);

        } catch (KeyStoreException e) {
            Log.w("SyncFlymeDataManager", e.toString());

        } catch (NoSuchAlgorithmException e) {
            Log.w("SyncFlymeDataManager", e.toString());

        } catch (UnrecoverableKeyException e) {
            Log.w("SyncFlymeDataManager", e.toString());

        } catch (KeyManagementException e) {
            Log.w("SyncFlymeDataManager", e.toString());
        }
        return null;
    }

    /**
     * In debug builds only, logs each key and value on separate lines, including sign and
     * access_token values.
     */
    private static void logParams(HashMap<String, String> params) {
        if (Constants.D) {
            Set<Map.Entry<String, String>> entrys = params.entrySet();

            for (Map.Entry<String, String> entry : entrys) {
                Log.d("SyncFlymeDataManager", "key = " + entry.getKey());
                Log.d("SyncFlymeDataManager", "value = " + entry.getValue());
            }
        }
    }

}
