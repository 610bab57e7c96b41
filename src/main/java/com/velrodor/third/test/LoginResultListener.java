/*
 * Receives the login outcome for the dialog, reaching the activity through the
 * ConfirmClickListener that created it.
 */
package com.velrodor.third.test;

import android.view.View;
import android.widget.Toast;

import com.velrodor.third.manager.api.LoginListener;

class LoginResultListener implements LoginListener{
    final ConfirmClickListener clickListener;
    LoginResultListener(ConfirmClickListener clickListener) {
        this.clickListener=clickListener;
    }

    @Override
    public void onLoginResult(boolean success, String errorMsg) {
        // The spinner is hidden on both outcomes; success closes the dialog, while failure keeps
        // it open and shows errorMsg.
        this.clickListener.activity.progressBar.setVisibility(View.GONE);
        if(success==true){
            Toast.makeText(this.clickListener.activity, "登录成功",
                    Toast.LENGTH_SHORT).show();
            this.clickListener.activity.finish();
        }else{
            Toast.makeText(this.clickListener.activity, errorMsg,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
