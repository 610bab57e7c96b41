/*
 * Answers the page with ret -1 when the pick popup is dismissed, using the callback id fixed at
 * creation; any error while replying is only printed.
 */
package com.velrodor.hybrid.plugin;

import com.velrodor.hybrid.widget.pickview.PickViewDismissListener;

import org.json.JSONObject;

class PickCancelListener implements PickViewDismissListener {

    final WidgetPlugin widget;
    final String callbackId;

    PickCancelListener(WidgetPlugin widget, String callbackId) {
        this.widget = widget;
        this.callbackId = callbackId;
    }

    @Override
    public void onDismiss() {
        try {
            JSONObject responseObject = new JSONObject();
            responseObject.put("ret", -1);
            widget.callback(callbackId, responseObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
