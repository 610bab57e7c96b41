/*
 * Dismiss listener for a picker that answers the picker handler's pending JavaScript callback with
 * ret -1. Any failure is printed rather than rethrown.
 */
package com.velrodor.investmentadviser;

import org.json.JSONObject;

import com.velrodor.hybrid.widget.pickview.PickViewDismissListener;

class PickCancelCallback implements PickViewDismissListener {
    final PickerJsHandler owner;

    PickCancelCallback(PickerJsHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        try {
            JSONObject result = new JSONObject();
            result.put("ret", -1);
            // Uses whatever callback the owner holds when the picker closes.
            owner.callback.respond(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
