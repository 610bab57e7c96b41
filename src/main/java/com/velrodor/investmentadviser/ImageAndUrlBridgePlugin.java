/*
 * Handles three kinds of JavaScript bridge calls. It keeps the callback for a login request, opens
 * a full-screen image pager for a comma-separated image list, and opens a URL in the hosting web
 * view activity. Each recognised action returns true, even when its parameters are missing and
 * nothing happens. Any other action returns false.
 */
package com.velrodor.investmentadviser;

import android.content.Intent;
import android.text.TextUtils;

import com.velrodor.investmentadviser.model.ConfigPayload;
import com.velrodor.webview2.bridge.JsCallback;
import com.velrodor.webview2.bridge.JsPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageAndUrlBridgePlugin extends JsPlugin {
    private JsCallback callback;

    @Override
    public boolean handleAction(String action, JSONObject params, JsCallback callback) throws JSONException {
        boolean handled = false;
        if (TextUtils.equals(action, "userLogin")) {
            // The callback is only stored; this branch sends no response.
            this.callback = callback;
            handled = true;
        }else if (TextUtils.equals(action, "showImage")) {
            String imgList = null;
            int curIndex = 0;
            if (params.has("imgList")) {
                imgList = params.getString("imgList");
            }
            if (params.has("curIndex")) {
                curIndex = params.getInt("curIndex");
            }

            if (!TextUtils.isEmpty(imgList)) {
                String[] urls = imgList.split(",");
                if (urls != null) {
                    ConfigPayload maxImgs = new ConfigPayload();
                    maxImgs.setValues(urls);
                    // For imgList "a.jpg,b.jpg" and curIndex 1, the payload holds the two URLs and
                    // the name "1", so the starting page travels as text.
                    maxImgs.setName(curIndex + "");
                    Intent intentImages = new Intent(getActivity(), ImagePagerActivity.class);
                    intentImages.putExtra("maximg", maxImgs);
                    getActivity().startActivity(intentImages);
                }
            }
            handled = true;
        } else if (TextUtils.equals(action, "openUrl") || TextUtils.equals(action, "iwin")) {
            String url = null;
            if (params.has("url")) {
                url = params.getString("url");
            }
            // Both openUrl and iwin take this path. The host activity must be an
            // UpWebViewActivity, or the cast throws ClassCastException.
            if(!TextUtils.isEmpty(url)) {
                ((UpWebViewActivity)getActivity()).launch(getActivity(), url, true);
            }
            handled = true;
        }
        return handled;
    }
}
