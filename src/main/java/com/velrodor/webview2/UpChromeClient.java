package com.velrodor.webview2;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpChromeClient extends WebChromeClient {
    private UpWebView webView;

    public UpChromeClient(UpWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String msg, String defVal, JsPromptResult promptResult) {
        boolean result = true;
        // Hybrid calls arrive as "up://[\"module.method\", \"{...json...}\"]"
        if (defVal != null && defVal.startsWith("up://")) {
            try {
                JSONArray jsonArray = new JSONArray(defVal.substring("up://".length()));
                String moduleName = null;
                String methodName = null;
                String callbackId = null;
                String data = null;

                // An array of any other length skips this parsing, so handleJsCall still runs,
                // with all four values null.
                if (jsonArray.length() == 2) {
                    moduleName = jsonArray.getString(0);
                    data = jsonArray.getString(1);

                    if (!TextUtils.isEmpty(moduleName)) {
                        // Example: system.getInfo splits into module system and method getInfo; a
                        // name with no dot or with more than one dot gives a null module, and the
                        // method stays null.
                        String[] modulePair = moduleName.split("\\.");
                        if (modulePair.length == 2) {
                            moduleName = modulePair[0];
                            methodName = modulePair[1];
                        } else {
                            moduleName = null;
                        }
                    } else {
                        moduleName = null;
                        methodName = null;
                    }

                    if (!TextUtils.isEmpty(data)) {
                        JSONObject jsonData = new JSONObject(data);
                        // The callbackId is taken out of the payload, so the handler receives only
                        // the remaining fields, and the id is passed as its own argument.
                        if (jsonData.has("callbackId")) {
                            callbackId = jsonData.getString("callbackId");
                            jsonData.remove("callbackId");
                        }
                        data = jsonData.toString();
                    } else {
                        data = null;
                    }
                }
                webView.handleJsCall(moduleName, methodName, callbackId, data);
                // Confirming closes the prompt without showing a dialog, and returning true tells
                // WebView the prompt was handled here.
                promptResult.confirm();
            } catch (JSONException jsonException) {
                // Malformed JSON cancels the prompt, so the page's prompt() call receives null.
                promptResult.cancel();
                jsonException.printStackTrace();
            }
            return result;
        }
        return super.onJsPrompt(view, url, msg, defVal, promptResult);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return webView.notifyAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        webView.notifyProgress(view, newProgress);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return this.webView.notifyFileChooser(webView, filePathCallback, fileChooserParams);
    }
}
