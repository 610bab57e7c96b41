package com.velrodor.investmentadviser;

import android.view.View;

class ActivityFinishListener implements View.OnClickListener {
    final ImagePagerActivity.ImagePagerAdapter activity;

    ActivityFinishListener(ImagePagerActivity.ImagePagerAdapter activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.imagePagerActivity.finish();
    }
}
