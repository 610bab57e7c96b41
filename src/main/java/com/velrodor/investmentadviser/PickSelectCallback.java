/*
 * Select listener that answers the picker handler's callback with ret 0 and the list item at the
 * chosen index.
 */
package com.velrodor.investmentadviser;

import java.util.List;

import org.json.JSONObject;

import com.velrodor.hybrid.widget.pickview.PickViewSelectListener;

class PickSelectCallback implements PickViewSelectListener {
    final PickerJsHandler owner;
    final List items;

    PickSelectCallback(PickerJsHandler owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onSelect(int index) {
        try {
            JSONObject result = new JSONObject();
            result.put("ret", 0);
            // With items ["A","B"] and index 1, the value is "B". An index outside the list
            // throws, the catch prints it, and no response is sent.
            result.put("value", items.get(index));
            owner.callback.respond(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
