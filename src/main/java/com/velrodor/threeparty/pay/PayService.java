/*
 * Runs the payment flow on a private background thread. pay queues a message carrying a
 * PayContext. handleMessage fetches a channel credential over HTTP, builds a WeChat or Alipay task
 * and executes it on that same thread, so requests are handled one at a time in order. Results go
 * out as app-scoped UPPay.ACTION_PAY_FINISHED broadcasts with result 0, -1 or -2 and optional
 * order numbers. The notify methods are how channel tasks and the WeChat callback activity report
 * outcomes.
 */
package com.velrodor.threeparty.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

final class PayService implements Handler.Callback {

    /**
     * Every WeChat credential is appended here so a later success can be matched by prepay id.
     */
    public ArrayList<PayRequestInfo> pendingOrders;

    private static PayService instance;

    private final Context context;
    private final HandlerThread handlerThread;
    private final Handler handler;


    /**
     * Synchronized lazy singleton: the first caller's context supplies the application context,
     * and later contexts are ignored.
     */
    public static synchronized PayService getInstance(Context context) {
        if (instance == null) {
            instance = new PayService(context);
        }

        return instance;
    }

    private PayService(Context context) {
        // The application context is kept so the long-lived singleton does not hold an activity.
        this.context = context.getApplicationContext();
        handlerThread = new HandlerThread("UPPayService");
        // The thread must be started before getLooper is called, since that call waits for the
        // looper to exist.
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper(), this);
        pendingOrders = new ArrayList<PayRequestInfo>();
    }

    public void pay(Activity activity, PayRequest payRequest) {
        PayContext context = new PayContext(activity, payRequest);
        // Message 0 is the only kind handleMessage acts on; this call returns at once.
        handler.obtainMessage(0, context).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 0: // request pay credential
            {
                PayContext payContext = (PayContext) msg.obj;
                String credentialUrl = buildPayUrl(payContext.request);
                // Blocks this handler thread for up to the HTTP timeouts; an empty string means
                // the request failed.
                String response = HttpUtil.httpGet(credentialUrl);
                // Sent right after the response arrives and before parsing, so listeners receive
                // it whether or not the credential is usable.
                sendMessageReturn();

                JSONObject jsonObject;
                try {
                    if (!TextUtils.isEmpty(response)) {
                        jsonObject = new JSONObject(response);
                        String code = jsonObject.getString("code");
                        // Any missing key below throws JSONException into the catch, which ends in
                        // a failure result.
                        if ("0".equals(code)) {
                            BasePayTask task = null;
                            String payChannel = payContext.request.payChannel;
                            if ("WX".equals(payChannel)) {
                                PayRequestInfo weixinCredential = new PayRequestInfo();
                                weixinCredential.appId = jsonObject.getString("appid");
                                weixinCredential.nonceStr = jsonObject.getString("noncestr");
                                weixinCredential.packageValue = jsonObject.getString("package");
                                weixinCredential.partnerId = jsonObject.getString("partnerid");
                                weixinCredential.prepayId = jsonObject.getString("prepayid");
                                weixinCredential.sign = jsonObject.getString("sign");
                                weixinCredential.timeStamp = jsonObject.getString("timestamp");
                                weixinCredential.orderNo = payContext.request.orderNo;
                                task = new WeixinPayTask(context, weixinCredential);
                                pendingOrders.add(weixinCredential);
                            } else if ("ALI".equals(payChannel)) {
                                String orderString = jsonObject.getString("order_info");
                                AlipayOrder payOrder = new AlipayOrder(orderString);
                                payOrder.outTradeNo = payContext.request.orderNo;
                                // The activity may already be gone, in which case get() returns
                                // null and AlipayTask reports failure.
                                task = new AlipayTask(context, payContext.activityRef.get(), payOrder);
                            }
                            // 未知渠道不回调结果
                            if (task != null) {
                                // Runs synchronously on this thread; for Alipay this blocks until
                                // payV2 returns.
                                task.execute();
                            }
                            // Leaves the switch so the failure broadcast below is skipped; the
                            // outcome then arrives through the notify methods.
                            break;
                        } else {
                            String message = jsonObject.getString("msg");
                            PayLog.debug("get credential failed: %s", message);
                        }
                    } else {
                        PayLog.debug("get credential failed: %s", "http error");
                    }
                } catch (Exception e) {
                    String errorMsg = e.toString();
                    PayLog.debug("get credential failed: %s", errorMsg);
                }

                // Reached on a code other than "0", on an empty response, or on any exception.
                sendResult(-1);
                break;
            }
            default:
                break;
        }

        return true;
    }

    /**
     * Looks up the order number among the pending WeChat credentials; if none matches, success is
     * sent without an order number.
     */
    public void notifyWeChatPaySuccess(String prepayId) {
        String orderNo = findOrderByPrepayId(prepayId);
        notifyPaySuccess(orderNo);
    }

    public void notifyAliPaySuccess(String orderNo, String aliOutOrderNo) {
        sendResultWithAliOrder(0, orderNo, aliOutOrderNo);
    }

    public void notifyPaySuccess(String orderNo) {
        sendResultWithOrder(0, orderNo);
    }

    public void notifyPayFailed() {
        sendResult(-1);
    }

    public void notifyPayCancelled() {
        sendResult(-2);
    }

    private String buildPayUrl(PayRequest payRequest) {
        StringBuffer buffer = new StringBuffer();
        // Parameters are appended in a fixed order, e.g.
        // fee=0.01&org=PI&order_no=...&pay_channel=WX&openid=test&prdt_desc=... Only the order
        // name is URL-encoded, and if encoding fails prdt_desc is left empty.
        String baseUrl = "https://payinfo.test.example/pay/generate";
        buffer.append(baseUrl);
        String encodedOrderName = "";
        try {
            encodedOrderName = URLEncoder.encode(payRequest.orderName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        buffer.append("?fee=").append(payRequest.amount)
                .append("&org=").append(payRequest.org)
                .append("&order_no=").append(payRequest.orderNo)
                .append("&pay_channel=").append(payRequest.payChannel)
                .append("&openid=").append(payRequest.openId)
                .append("&prdt_desc=").append(encodedOrderName);
        if (!TextUtils.isEmpty(payRequest.openPlatform)) {
            buffer.append("&openplat=").append(payRequest.openPlatform);
        }

        return buffer.toString();
    }

    private void sendResult(int result) {
        sendResultWithOrder(result, null);
    }

    private void sendResultWithOrder(int result, String orderNo) {
        Intent intent = new Intent("UPPay.ACTION_PAY_FINISHED");
        // Limits delivery to receivers in this app's own package.
        intent.setPackage(context.getPackageName());
        intent.putExtra("UPPay.EXTRA_RESULT", result);
        // The order number extra is omitted when null or empty, so receivers must allow it to be
        // absent.
        if (!TextUtils.isEmpty(orderNo)) {
            intent.putExtra("UPPay.EXTRA_OREDRNO", orderNo);
        }
        context.sendBroadcast(intent);
    }

    private void sendResultWithAliOrder(int result, String orderNo,String aliOutOrderNo) {
        Intent intent = new Intent("UPPay.ACTION_PAY_FINISHED");
        intent.setPackage(context.getPackageName());
        intent.putExtra("UPPay.EXTRA_RESULT", result);
        if (!TextUtils.isEmpty(orderNo)) {
            intent.putExtra("UPPay.EXTRA_OREDRNO", orderNo);
        }
        if (!TextUtils.isEmpty(aliOutOrderNo)) {
            intent.putExtra("UPPay.EXTRA_ALI_OREDRNO", aliOutOrderNo);
        }
        context.sendBroadcast(intent);
    }

    /**
     * Signals that the credential request has returned; it carries no extras.
     */
    private void sendMessageReturn() {
        Intent intent = new Intent("UPPay.ACTION_PAY_MESSAGE_RETURN");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Returns the order number of the first credential whose prepay id matches, or null when the
     * list is empty or none matches.
     */
    private String findOrderByPrepayId(String prepayId) {
        if (pendingOrders != null && !pendingOrders.isEmpty()) {
            for (PayRequestInfo order : pendingOrders) {
                if (prepayId.equals(order.prepayId)) {
                    return order.orderNo;
                }
            }
        }
        return null;
    }
}
