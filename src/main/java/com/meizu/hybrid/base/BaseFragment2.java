/*
 * Base support-library fragment that caches its host activity when created, opts into the options
 * menu, forwards every message on its handler to an overridable onMessage hook, and starts
 * activities through the host's parent activity when one exists.
 */
package com.meizu.hybrid.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.meizu.hybrid.util.DialogBuilder;

public class BaseFragment2 extends Fragment {

    private static final String TAG = BaseFragment2.class.getSimpleName();
    protected Activity activity;
    protected DialogBuilder hybridHelper;
    /**
     * Handler() binds to the looper of the thread that constructs the fragment; subclasses
     * override onMessage rather than replacing this handler.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field stays null until onCreate runs, so initHelper and subclasses must not read it
        // earlier.
        activity = getActivity();
        setHasOptionsMenu(true);
    }

    @Override
    public void startActivity(Intent intent) {
        // A detached fragment makes getActivity return null; that exception is printed and
        // swallowed, so the start silently does nothing.
        try {
            Activity activity = getActivity();
            Activity parent = activity.getParent();
            if (parent != null) {
                parent.startActivity(intent);
            } else {
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initHelper() {
        hybridHelper = DialogBuilder.create(activity);
    }

    protected void onMessage(Message msg) {

    }
}
