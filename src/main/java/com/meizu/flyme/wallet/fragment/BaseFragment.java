/*
 * Reports page start and stop to Analytics, using each fragment's simple class name as the page
 * name.
 */
package com.meizu.flyme.wallet.fragment;

import android.app.Fragment;
import android.os.Bundle;

import com.meizu.flyme.wallet.support.Analytics;

/**
 * 数据统计类
 */
public class BaseFragment extends Fragment {
    private String mPageName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses that override onCreate must call super, or onStart reports a null name.
        this.mPageName = getClass().getSimpleName();

    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.trackPageStart(mPageName);
    }

    @Override
    public void onStop() {
        Analytics.trackPageStop(mPageName);
        super.onStop();
    }
}
