package com.meizu.flyme.wallet.widget;

import android.content.Context;

import flyme.support.v7.widget.GridLayoutManager;

/**
 * Vertical grid for the category cells of the bill editor.
 */
public class CategoryGridLayoutManager extends GridLayoutManager {

    public CategoryGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
