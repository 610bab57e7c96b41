/*
 * Base activity that forwards its create, resume, pause and destroy events to ActivityTracker
 * under a page name that subclasses supply. While the name is null or empty, no tracking call is
 * made.
 */
package com.cyrarex.kakalib;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.cyrarex.kakalib.util.ActivityTracker;

public abstract class BaseFragmentActivity extends FragmentActivity {

    private String pageName;

    /**
     * Call this before the subclass calls super.onCreate, because onCreate checks the name right
     * after the superclass call; a later call misses the create event.
     */
    protected void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!TextUtils.isEmpty(pageName)) {
            ActivityTracker.onPageCreate(pageName);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(pageName)) {
            ActivityTracker.onPageResume(pageName);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(pageName)) {
            ActivityTracker.onPagePause(pageName);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!TextUtils.isEmpty(pageName)) {
            ActivityTracker.onPageDestroy(pageName);
        }
    }
}
