/*
 * Confirm-button handler for the login dialog. It checks that a user id was typed, shows the
 * spinner, and hands ThirdLoginManager a JSON login payload built from the inputs.
 */
package com.velrodor.third.test;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.velrodor.third.manager.ThirdLoginManager;

class ConfirmClickListener implements View.OnClickListener {
    final UPStockLoginActivity activity;
    ConfirmClickListener(UPStockLoginActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {

        /**
         * 需要判断登录
         */
        if (activity.userIdInput==null|| TextUtils.isEmpty(activity.userIdInput.getText())) {
            Toast.makeText(activity, "请输入用户ID", Toast.LENGTH_SHORT).show();
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);

            // The uid and nickname are written as quoted strings, but param is spliced in
            // unquoted, so its text becomes the raw funID value; a null param becomes the word
            // null.
            String jsonObject = "{\n" +
                    "    \"uid\": \"" + activity.userIdInput.getText().toString() + "\",\n" +
                    "    \"nickName\": \"" + activity.nicknameInput.getText().toString() + "\",\n" +
                    "    \"funKey\": {\n" +
                    "        \"funID\": " + activity.param +
                    "\n    },\n" +
                    "    \"headIcon\": \"http://www.baidu.com/image/001.png\"\n" +
                    "}\n";
            // Uses request code 9000 and the payload, whose funKey carries the param. The result
            // arrives in LoginResultListener, which hides the spinner.
            ThirdLoginManager.getInstance(activity).login(activity,9000,jsonObject,
                    new LoginResultListener(this));
        }

    }
}
