/*
 * Keeps one inflated root view per instance and drives onVisible/onInvisible from the visibility
 * hint together with onStart/onStop. userVisible starts true, so a fragment that never gets a hint
 * becomes visible at every onStart. onStop always reports invisible, even when the fragment was
 * already hidden.
 */
package com.velrodor.news.fragment;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LazyInflateFragment extends Fragment {

    public View rootView; // 主页面的view
    private boolean userVisible = true;// 用户可见
    private boolean resumed = false;

    /**
     * 初始化视图.
     */
    public View inflateView(LayoutInflater inflater, int layoutId, ViewGroup container) {
        // Inflation and initViews run once; later calls reuse the view and first detach it from
        // its old parent, since a view that still has a parent cannot be added to the new
        // container.
        if (rootView == null) {
            rootView = inflater.inflate(layoutId, container, false);
            initViews(rootView);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * 初始化页面视图.
     */
    public abstract void initViews(View rootView);

    /**
     * onVisible and onInvisible fire here only while resumed. Otherwise onStart decides later.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (resumed) {
            if (isVisibleToUser) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        resumed = true;
        if (userVisible) {
            onVisible();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
        onInvisible();
    }

    public abstract void onVisible();

    public abstract void onInvisible();
}
