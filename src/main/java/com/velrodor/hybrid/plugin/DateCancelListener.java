/*
 * Reports a dismissed date picker back to the page: when the dialog is cancelled, it sends the
 * callback id captured at creation a response whose ret is -1, and any error while replying is
 * only printed.
 */
package com.velrodor.hybrid.plugin;

import android.content.DialogInterface;

import org.json.JSONObject;

class DateCancelListener implements DialogInterface.OnCancelListener {

    final WidgetPlugin widget;
    final String callbackId;

    DateCancelListener(WidgetPlugin widget, String callbackId) {
        this.widget = widget;
        this.callbackId = callbackId;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // 取消了选着内容
        try {
            JSONObject responseObject = new JSONObject();
            responseObject.put("ret", -1);
            widget.callback(callbackId, responseObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
