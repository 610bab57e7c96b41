package com.meizu.flyme.stepinsurancelib.hybrid;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.meizu.flyme.stepinsurancelib.pedometer.PedoHelper;
import com.meizu.flyme.stepinsurancelib.pedometer.StepRecord;
import com.meizu.flyme.stepinsurancelib.session.SessionStore;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The object the insurer's page calls for the user's steps. Each call first tells the host page (onJsCall),
 * which checks that the pedometer is set up.
 */
public class ZhongAnJsObject {

    public interface Callback {
        void onJsCall();
    }

    private final Activity activity;
    private final Callback callback;
    private final PedoHelper pedoHelper;

    public ZhongAnJsObject(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
        this.pedoHelper = new PedoHelper(activity);
    }

    public String getJsObjectName() {
        return "ZhongAnJsObject";
    }

    /**
     * Today's steps as {"openId", "steps", "calories", "startTime", "endTime"}; steps are 0 until the
     * pedometer is set up.
     */
    @JavascriptInterface
    public String getStepInfo() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onJsCall();
            }
        });
        StepRecord record = pedoHelper.buildRecord(Calendar.getInstance(),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US));
        JSONObject json = new JSONObject();
        try {
            String openId = pedoHelper.getOpenId();
            json.put("openId", openId != null ? openId : SessionStore.getInstance().getOpenId());
            json.put("steps", record.steps);
            json.put("calories", record.calories);
            json.put("startTime", record.startTime);
            json.put("endTime", record.endTime);
        } catch (JSONException e) {
            // plain values always fit
        }
        return json.toString();
    }
}
