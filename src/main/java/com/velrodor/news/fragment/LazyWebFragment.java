/*
 * Applies the same hint-and-lifecycle gating to a web view fragment. It calls checkCreated when
 * the fragment becomes visible while started, or at onStart if it is already visible, and calls
 * exitPage when hidden while started and at every onStop.
 */
package com.velrodor.news.fragment;

import com.velrodor.webview.WebViewFragment;

public abstract class LazyWebFragment extends WebViewFragment {
    private boolean userVisible = true;
    private boolean resumed = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (resumed) {
            if (isVisibleToUser) {
                checkCreated();
            } else {
                exitPage();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        resumed = true;
        if (userVisible) {
            checkCreated();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed =  false;
        exitPage();
    }

    public abstract void checkCreated();

    public abstract void exitPage();
}
