package com.velrodor.investmentadviser;

import android.text.TextUtils;

import com.velrodor.investmentadviser.util.AesUtil;
import com.velrodor.investmentadviser.util.HttpUtil;

import org.json.JSONObject;

/**
 * Runnable that fetches user info from a URL and decrypts the data field of a successful reply. It
 * stores the uid, channel id and pay result URL in UserConfig. Results go back to the activity
 * through runOnUiThread: an article load when a uid arrived, a toast with the server message when
 * iRet is non-zero, and a refresh at the end in every case.
 */
class UserInfoLoader implements Runnable {
    final UpWebViewActivity activity;
    final String url;

    UserInfoLoader(UpWebViewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        String result = HttpUtil.fetchUrl(url);
        try {
            JSONObject jsonObject = new JSONObject(result);
            int iRet = jsonObject.getInt("iRet");
            if (iRet == 0) {
                String content = jsonObject.getString("data");
                String decryptContent = AesUtil.decrypt(content);
                JSONObject jsonData = new JSONObject(decryptContent);
                // Fields are read in order and each read throws if its key is absent. A missing
                // payResult therefore still leaves uid and channelId updated.
                UserConfig.uid = jsonData.getString("upUserName");
                UserConfig.channelId = jsonData.getString("channelId");
                String orderForm = jsonData.getString("orderUrl");
                int authorized = -1;
                try {
                    // A missing or non-integer auth leaves the value at -1.
                    authorized = jsonData.getInt("auth");
                } catch (Exception e) {
                }

                // 获取支付结果URL
                String payResultUrl = jsonData.getString("payResult");
                UserConfig.payResultUrl = payResultUrl;

                // An empty uid skips the article load, but the refresh still runs.
                if (!TextUtils.isEmpty(UserConfig.uid)) {
                    activity.runOnUiThread(new ArticleLoadTask(this, authorized, orderForm));
                }
            } else {
                String message = jsonObject.getString("message");
                activity.runOnUiThread(new ToastTask(this, message));
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        } finally {
            // Runs after success, after a server error, or after any exception, including a failed
            // fetch or decrypt.
            activity.runOnUiThread(new RefreshTask(this));
        }
    }
}
