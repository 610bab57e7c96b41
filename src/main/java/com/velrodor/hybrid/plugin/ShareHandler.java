package com.velrodor.hybrid.plugin;

import android.content.Intent;
import android.text.TextUtils;

import com.velrodor.hybrid.HybridService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享插件: share 以系统分享打开标题、内容和链接
 */
public class ShareHandler extends HybridService {

    public ShareHandler() {
        super("Share");
    }

    @Override
    public boolean execute(String callbackId, String action, JSONObject args) throws JSONException {
        if (TextUtils.equals(action, "share")) {
            String title = args.optString("title");
            String content = args.optString("content");
            String url = args.optString("url");
            if (TextUtils.isEmpty(content) && TextUtils.isEmpty(url)) {
                callbackError(callbackId, "content is empty");
                return true;
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(url) ? content : content + " " + url);
            Intent chooser = Intent.createChooser(intent, title);
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
            callback(callbackId, new JSONObject());
            return true;
        }
        callbackError(callbackId, "unknown action: " + action);
        return false;
    }
}
