/*
 * Sends the page the value, not the label, at the selected index with ret 0. values must stay
 * aligned with the labels shown in the popup; an index outside the list throws, the exception is
 * only printed, and no reply is sent.
 */
package com.velrodor.hybrid.plugin;

import com.velrodor.hybrid.widget.pickview.PickViewSelectListener;

import java.util.List;

import org.json.JSONObject;

class PickListener implements PickViewSelectListener {

    final WidgetPlugin widget;
    final List values;
    final String callbackId;

    PickListener(WidgetPlugin widget, List values, String callbackId) {
        this.widget = widget;
        this.values = values;
        this.callbackId = callbackId;
    }

    @Override
    public void onSelect(int index) {
        try {
            JSONObject responseObject = new JSONObject();
            responseObject.put("ret", 0);
            responseObject.put("value", values.get(index));
            widget.callback(callbackId, responseObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
