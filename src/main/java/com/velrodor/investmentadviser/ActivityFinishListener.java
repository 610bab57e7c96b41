/*
 * Click listener that closes the activity held by the given image pager adapter each time the view
 * it is attached to is tapped.
 */
package com.velrodor.investmentadviser;

import android.view.View;

class ActivityFinishListener implements View.OnClickListener {
    final ImagePagerActivity.ImagePagerAdapter adapter;

    ActivityFinishListener(ImagePagerActivity.ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.imagePagerActivity.finish();
    }
}
