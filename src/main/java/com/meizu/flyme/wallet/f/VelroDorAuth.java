/*
 * Turns a third-party login request into a blocking CpAuthHelper flow. startLogin starts the
 * helper and waits on lock until onSuccess or onFailure posts a notifyAll through MainThread, or
 * until six minutes pass. The callbacks store authCode or the canceled flag, and startLogin turns
 * these into a success, cancel or error LoginRequest. onActivityResult forwards results to the
 * helper only while a login is pending, because client is cleared when the login ends.
 */
package com.meizu.flyme.wallet.f;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.meizu.flyme.wallet.WalletApplication;
import com.meizu.flyme.wallet.assist.AccountAssist;
import com.meizu.flyme.wallet.hybrid.cpauth.CpAuthHelper;
import com.meizu.flyme.wallet.utils.LogUtils;
import com.meizu.flyme.wallet.utils.MainThread;
import com.velrodor.third.manager.login.LoginHandler;

public class VelroDorAuth implements CpAuthHelper.AuthCallback, LoginHandler {

    private final Object lock = new Object();
    private CpAuthHelper client;
    private String authCode;
    private boolean canceled;

    @Override
    public LoginRequest startLogin(Activity activity, int requestCode, String url) {
        LogUtils.logError("up auth request");
        // Resets both values so a code or a cancel from an earlier login cannot decide this one.
        authCode = null;
        canceled = false;
        LoginRequest result = null;
        synchronized (lock) {
            // The helper starts while lock is held, and the notifying runnable also needs lock. So
            // a fast callback can only notify after wait has released the monitor, and the wake-up
            // is not lost.
            CpAuthHelper client = new CpAuthHelper(activity);
            this.client = client;
            client.setRequestCode(requestCode);
            client.start(url, VelroDorAuth.this);
            try {
                // Block until the auth callback fires, for at most six minutes
                lock.wait(6 * 60 * 1000);
                // Reached after a wake-up or the timeout. A non-empty authCode means success;
                // anything else falls through to the cancel or error result.
                if(!TextUtils.isEmpty(authCode)){
                    LogUtils.logError("up auth success!");
                    result = successResult(authCode);
                    return result;
                }
            } catch (Exception e) {
            }finally {
                // Runs on every path, including the success return, so the helper is released and
                // onActivityResult returns false afterwards.
                client.release();
                this.client = null;
            }
        }
        LogUtils.logError("up auth error, is canceled:" + canceled);
        // onFailure(true, ...) gives the cancel result; a plain failure or the timeout gives the
        // error result.
        result = canceled ? cancelResult() : errorResult("登录失败，请重试");
        return result;
    }

    @Override
    public boolean isLoginSupported() {
        return AccountAssist.hasMeizuAccount(WalletApplication.getInstance().getAppContext());
    }

    /**
     * Result codes: -1 is error with a message tag, 0 is cancel, and 1 is success with the auth
     * code carried in url.
     */
    private LoginRequest errorResult(String tag){
        LoginRequest result = new LoginRequest();
        result.requestCode = -1;
        result.tag = tag;
        return result;
    }

    private LoginRequest cancelResult(){
        LoginRequest result = new LoginRequest();
        result.requestCode = 0;
        result.tag = "用户取消";
        return result;
    }

    private LoginRequest successResult(String url){
        LoginRequest result = new LoginRequest();
        result.requestCode = 1;
        result.url = url;
        return result;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false when no login is pending.
        return client != null && client.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(String authCode) {
        this.authCode = authCode;
        notifyWaiter();
    }

    @Override
    public void onFailure(boolean canceled, String msg) {
        LogUtils.logError("handleTargetUrl error:"+canceled+","+msg);
        this.canceled = canceled;
        notifyWaiter();
    }

    /**
     * notifyAll must hold the lock monitor, so it runs inside synchronized on the posted runnable.
     */
    private void notifyWaiter(){
        MainThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                synchronized (lock){
                    lock.notifyAll();
                }
            }
        });
    }

}
