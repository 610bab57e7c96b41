/*
 * Asks a remote service whether this phone may buy new-phone broken-screen insurance, and retries
 * after a network change when the answer cannot be used. start marks the check as running and
 * calls requestCheck, which sends the request through a NetAssistTask; its result goes to
 * handleResponse, and an empty result goes to onVerifyError. A status-OK response ends the check
 * and calls exactly one of the subclass hooks onCanBuy or onCannotBuy. A failed or unparsable
 * response registers a one-shot NetworkChangeHelper listener that calls requestCheck again on the
 * next connectivity broadcast. cancel stops both the request and any pending retry.
 */
package com.meizu.flyme.wallet.newphone;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.meizu.flyme.wallet.model.BooleanResult;
import com.meizu.flyme.wallet.model.ResultModel;
import com.meizu.flyme.wallet.network.WalletApiRequests;
import com.meizu.flyme.wallet.newphone.assist.NetAssistRequest;
import com.meizu.flyme.wallet.newphone.assist.NetAssistTask;
import com.meizu.flyme.wallet.utils.LogUtils;

public abstract class BrokenScreenInsuranceChecker {

    private Context context;
    private NetworkChangeHelper networkHelper;
    private NetworkChangeHelper.NetworkChangeListener networkListener;

    /**
     * Set to true by start and set back to false only by a status-OK response or by cancel, so it
     * stays true across errors and retries.
     */
    private boolean checking = false;
    private NetAssistTask netAssistTask;

    /**
     * 构造此类对象
     *
     * @param context 上下文对象
     *
     * @param networkHelper 用以监听网络变化的类，如果设为null，则网络错误时不可重试
     */
    public BrokenScreenInsuranceChecker(Context context, NetworkChangeHelper networkHelper) {
        this.context = context;
        this.networkHelper = networkHelper;
    }

    public void start(){
        checking = true;
        requestCheck();
    }

    public void requestCheck() {
        LogUtils.logInfo("start black list check~");
        // The earlier task is cancelled first, so a retry started by a network change does not
        // leave two requests delivering results to this checker.
        if(netAssistTask != null && !netAssistTask.isCanceled()){
            netAssistTask.cancel();
        }

        netAssistTask = new NetAssistTask(context, new NetAssistTask.NetAssistCallback() {
            @Override
            public void onResult(String value) {
                handleResponse(value);
            }

            @Override
            public void onEmpty() {
                onVerifyError();
            }
        });

        NetAssistRequest request = WalletApiRequests.getInstance(context).getInsuranceVerifyRequest();
        netAssistTask.execute(request);
    }

    private void handleResponse(final String value){
        ResultModel<BooleanResult> resultModel = null;
        try {
            // If parsing throws, resultModel stays null and is handled the same way as a response
            // whose status is not OK.
            resultModel = JSONObject.parseObject(value, new TypeReference<ResultModel<BooleanResult>>() {
            });
        }catch (Exception e){e.printStackTrace();}

        if(resultModel == null || !resultModel.isStatusOK()){
            onVerifyError();
        }else{
            // 设置鉴定结束
            checking = false;

            // A missing value counts as not eligible, so only an explicit true result calls
            // onCanBuy.
            if(resultModel.getValue() != null && resultModel.getValue().result){
                LogUtils.logInfo("can buy new phone broken screen insurance");
                onCanBuy();
            } else {
                LogUtils.logInfo("can not buy new phone broken screen insurance");
                onCannotBuy();
            }
        }
    }

    private void onVerifyError() {
        LogUtils.logError("verify new phone broken screen insurance error!!!");
        // Each error builds a new listener and overwrites the field, so the field holds the
        // listener from the latest error, which is the one cancel removes.
        networkListener = new NetworkChangeHelper.NetworkChangeListener() {
            @Override
            public void onNetworkChanged() {
                requestCheck();
            }
        };

        // With no helper there is no retry: the check stops here with checking still true.
        if(networkHelper != null){
            networkHelper.addListener(networkListener);
        }
    }

    /**
     * 取消当前任务
     */
    public void cancel(){
        // The task is cancelled before the listener is removed, so neither an in-flight result nor
        // a later network change can reach the hooks after this call.
        if(netAssistTask != null && !netAssistTask.isCanceled()){
            netAssistTask.cancel();
        }

        if(networkHelper != null && networkListener != null){
            networkHelper.removeListener(networkListener);
        }

        // 设置鉴定结束
        checking = false;
    }

    /**
     * @return true 表示后台正在鉴定是否可以购买新机碎屏险, 此时需要等待鉴定结果
     */
    public boolean isChecking(){
        return  checking;
    }

    /**
     * 符合购买条件时调用
     */
    abstract protected void onCanBuy();

    /**
     * 不符合购买条件时调用
     */
    abstract protected void onCannotBuy();

}
