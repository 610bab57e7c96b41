package com.velrodor.market.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Runs the search again after each change of the search input.
 */
class SearchTextWatcher implements TextWatcher {
    final MarketSearchActivity activity;

    SearchTextWatcher(MarketSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.onSearchTextChanged();
    }
}
