/*
 * Stand-in for the WeChat open SDK (WXAPIFactory). sendReq answers false (WeChat not installed) unless a test has
 * called setPaidForTest(true); then the pay request is paid and, as WeChat does, its response goes to the app's
 * entry activity <package>.wxapi.WXPayEntryActivity (error code 0 and the request's prepay id). handleIntent turns the callback intent's extras ("_wxapi_command_type",
 * "_wxapi_baseresp_errcode", "_wxapi_payresp_prepayid") into a response; a missing error code counts as cancelled (-2).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    private static volatile boolean sPaid;

    /** For tests only: whether WeChat is there and pays. */
    public static void setPaidForTest(boolean paid) {
        sPaid = paid;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context);
    }

    static final class Api implements IWXAPI {
        private final Context context;
        private String appId;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return appId != null && appId.length() > 0;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq) || appId == null || !sPaid) {
                return false;
            }
            Intent resp = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("_wxapi_command_type", req.getType())
                    .putExtra("_wxapi_baseresp_errcode", 0)
                    .putExtra("_wxapi_payresp_prepayid", ((PayReq) req).prepayId);
            context.startActivity(resp);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra("_wxapi_command_type")) {
                return false;
            }
            int type = intent.getIntExtra("_wxapi_command_type", 0);
            BaseResp resp = type == 5 ? new PayResp() : new BaseResp(type);
            resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", -2);
            if (resp instanceof PayResp) {
                ((PayResp) resp).prepayId = intent.getStringExtra("_wxapi_payresp_prepayid");
            }
            handler.onResp(resp);
            return true;
        }
    }
}
