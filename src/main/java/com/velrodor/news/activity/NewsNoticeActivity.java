/*
 * Hosts a notice list fragment, added once with news_type 16 into the content root and placed on
 * the back stack, and finishes on back instead of popping that last entry.
 */
package com.velrodor.news.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.velrodor.base.ui.UPBaseFragmentActivity;
import com.velrodor.news.fragment.NoticeListFragment;

/**
 * 公告汇Activity
 */
public class NewsNoticeActivity extends UPBaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would put a second copy on screen.
        if (savedInstanceState != null) {
            return;
        }
        NoticeListFragment f = new NoticeListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("news_type", 16);
        f.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).addToBackStack(null).commit();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // Popping the only entry would leave the content area empty, so back with one entry or
        // fewer finishes the activity.
        if (fm.getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            finish();
        }
    }
}
