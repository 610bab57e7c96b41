package com.meizu.flyme.wallet.widget;

import android.content.Context;

import flyme.support.v7.widget.GridLayoutManager;

public class MzGridLayoutManager extends GridLayoutManager {

    public MzGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
