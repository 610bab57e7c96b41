/*
 * Reports a cancelled date dialog to the page by sending {"ret": -1} through the handler's most
 * recent callback. Any failure while building or sending that result is only logged.
 */
package com.velrodor.investmentadviser;

import android.content.DialogInterface;

import org.json.JSONObject;

class DatePickCancelListener implements DialogInterface.OnCancelListener {

    final PickerJsHandler handler;

    DatePickCancelListener(PickerJsHandler handler) {
        this.handler = handler;
    }

    public void onCancel(DialogInterface dialog) {
        try {
            JSONObject json = new JSONObject();
            json.put("ret", -1);
            handler.callback.onResult(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
