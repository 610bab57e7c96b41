/*
 * Sends remote requests through RequestManager's callback API and then blocks until an answer
 * comes. Each getFromRemoteServer overload waits on a shared lock until onSuccess or onFailure
 * stores the reply or error message in outputParam[0] and wakes it. The return value is 0 after
 * success, the failure code from onFailure, or -1500000 if the waiting thread is interrupted. Both
 * overloads reset and read the same three instance fields. The constructor's TAG is used in logs
 * and is also passed into the first overload's request. getSn separately reads the device serial
 * number by reflection.
 */
package com.meizu.cardwallet.buscard.utils;

import android.util.Log;

import com.meizu.cardwallet.Constants;
import com.meizu.cardwallet.UpayResultUtils;
import com.meizu.cardwallet.buscard.snbutils.RequestParamsWrapper;
import com.elterix.libcore.net.OnResponseListener;
import com.elterix.libcore.net.RequestManager;
import com.elterix.libcore.net.RequestParams;
import com.elterix.libcore.net.parser.StringParser;

import java.util.HashMap;

public class Utils {

    String TAG = null;

    public Utils(String tag) {
        TAG = tag;
    }

    /**
     * outputParam must have at least one slot. reqParams becomes the request's parameter map, and
     * the built request goes through RequestParamsWrapper.wrapParams before it is sent.
     */
    public int getFromRemoteServer(final String url, HashMap reqParams, final Object outputParam[]) {
        // The reset is needed because a previous call leaves the result flag true or the code
        // non-zero, which would make the wait loop below end at once.
        mGetFromRemoteServerCode = 0;
        mGetFromRemoteServerRes = false;

        RequestParams params = new RequestParams.Builder().b(url)
                .a(reqParams).a(TAG).a();
        params.a(new StringParser());

        if (Constants.D)
            Log.d(TAG, "getFromRemoteServer: reqParams = " + params.toString());
        RequestManager.a().a(
                RequestParamsWrapper.wrapParams(params),
                new OnResponseListener() {

                    @Override
                    public void onSuccess(Object o) {
                        String srvRspData = (String) o;

                        if (Constants.D)
                            Log.d(TAG, "getFromRemoteServer = " + srvRspData);

                        outputParam[0] = srvRspData;

                        // The flag is set and notifyAll is called under the lock. So the waiting
                        // thread either sees true before it waits or is woken after it starts
                        // waiting.
                        synchronized (mGetFromRemoteServerLock) {
                            mGetFromRemoteServerRes = true;
                            mGetFromRemoteServerLock.notifyAll();
                        }
                    }

                    @Override
                    public void onFailure(int code, final String msg) {
                        Log.w(TAG, "getFromRemoteServer = " + msg);

                        outputParam[0] = msg;
                        // A non-zero code here ends the wait, and the caller gets it back as the
                        // return value.
                        mGetFromRemoteServerCode = code;

                        synchronized (mGetFromRemoteServerLock) {
                            mGetFromRemoteServerRes = false;
                            mGetFromRemoteServerLock.notifyAll();
                        }

                    }

                });

        if (Constants.D)
            Log.d(TAG, "getFromRemoteServer: may be wait...");

        // block until one of the callbacks reports back
        try {
            synchronized (mGetFromRemoteServerLock) {
                // A loop is used instead of a single wait so the condition is checked again after
                // a spurious wakeup. It ends once success is flagged or a non-zero failure code is
                // stored.
                while (!mGetFromRemoteServerRes && mGetFromRemoteServerCode == 0)
                    mGetFromRemoteServerLock.wait();
            }
        } catch (InterruptedException e) {
            // On interrupt the thread's interrupt status is kept and -1500000 is returned, as no
            // response arrived.
            Log.w(TAG, "getFromRemoteServer: mGetFromRemoteServerLock InterruptedException");
            Thread.currentThread().interrupt();
            e.printStackTrace();
            return -1500000;
        }

        // Still 0 when onSuccess was the callback that ended the wait.
        return mGetFromRemoteServerCode;
    }

    /**
     * Monitor shared by both overloads and their callbacks. The two fields below carry the outcome
     * from the callback thread to the waiting thread, so one call's result holds only if no other
     * call on this instance resets them first.
     */
    Object mGetFromRemoteServerLock = new Object();
    int mGetFromRemoteServerCode;
    boolean mGetFromRemoteServerRes = false;

    /**
     * Uses the same blocking steps as the other overload, with three differences. The single
     * string is sent under the key "requestParam", the parser is set in the builder chain, and the
     * request is sent without RequestParamsWrapper.
     */
    public int getFromRemoteServer(String url, final String param, final Object outputParam[]) {
        mGetFromRemoteServerCode = 0;
        mGetFromRemoteServerRes = false;

        RequestParams reqParams = new RequestParams.Builder().b(url)
                .a(new HashMap<String, Object>() {
                    {
                        put("requestParam", param);
                    }
                }).a(new StringParser()).a();

        if (Constants.D)
            Log.d(TAG, "getFromRemoteServer2 requestParam = " + reqParams.toString());
        RequestManager.a().a(reqParams,
                new OnResponseListener() {

            @Override
            public void onSuccess(Object o) {
                String srvRspData = (String) o;

                if (Constants.D)
                    Log.d(TAG, "getFromRemoteServer2 = " + srvRspData);

                outputParam[0] = srvRspData;

                synchronized (mGetFromRemoteServerLock) {
                    mGetFromRemoteServerRes = true;
                    mGetFromRemoteServerLock.notifyAll();
                }

            }

            @Override
            public void onFailure(int errCode, final String errMsg) {
                Log.w(TAG, "getFromRemoteServer2 = " + errMsg);

                outputParam[0] = errMsg;
                mGetFromRemoteServerCode = errCode;

                synchronized (mGetFromRemoteServerLock) {
                    mGetFromRemoteServerRes = false;
                    mGetFromRemoteServerLock.notifyAll();
                }
            }
        });

        if (Constants.D)
            Log.d(TAG, "getFromRemoteServer2: may be wait...");

        try {
            synchronized (mGetFromRemoteServerLock) {
                while (!mGetFromRemoteServerRes && mGetFromRemoteServerCode == 0)
                    mGetFromRemoteServerLock.wait();
            }
        } catch (InterruptedException e) {
            Log.w(TAG, "getFromRemoteServer2: mGetFromRemoteServerLock InterruptedException");
            Thread.currentThread().interrupt();
            e.printStackTrace();
            return -1500000;
        }

        return mGetFromRemoteServerCode;
    }

    private static final String SYSTEM_PROPERTIES_CLASS = "android.os.SystemProperties";

    private static final String SERIAL_NO_KEY = "ro.serialno";

    private static final String DEFAULT_SERIAL_NO = "unknown";

    /**
     * Asks UpayResultUtils.invokeStaticMethod to call SystemProperties.get(String, String) for
     * "ro.serialno" with "unknown" as the default. Whatever comes back is cast to String and
     * returned.
     */
    public static String getSn() {
        String str = (String) UpayResultUtils.invokeStaticMethod(SYSTEM_PROPERTIES_CLASS, "get",
                new Class[] {String.class, String.class}, SERIAL_NO_KEY,
                DEFAULT_SERIAL_NO);

        if (Constants.D)
            Log.d("Utils", "getSn: " + str);

        return str;
    }
}
