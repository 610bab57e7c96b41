/*
 * Base class for the hybrid activities. onCreate sets the content view from the layout id that
 * initSoftInputMode returns, then calls initViews and initData, which subclasses use to build
 * their pages. It keeps a list of back handlers with the newest one at index 0; subclasses consult
 * only that first handler on Back and Up. It also has helpers that end the activity with a result
 * code and a "result_data" extra.
 */
package com.meizu.hybrid.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.meizu.hybrid.base.BaseActivity;

import java.util.ArrayList;

public abstract class HybridBaseActivity extends BaseActivity {

    @SuppressWarnings("unused")
    private static final String logTag = HybridBaseActivity.class.getSimpleName();

    /**
     * Created on the first addBackHandler call and set to null again in onDestroy, so readers must
     * check for null.
     */
    protected ArrayList<BackHandler> backHandlers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The returned value is used as a layout resource id; the layout must contain the views
        // that initViews and initData look up.
        setContentView(initSoftInputMode());

        initViews();

        // Runs after setContentView and initViews, so implementations can already find views and
        // use what initViews prepared.
        initData();
    }

    /**
     * @return 内容视图的布局资源id
     */
    protected abstract int initSoftInputMode();

    protected void initViews() {
    }

    protected abstract void initData();

    public abstract void openFragment(int requestCode, Fragment targetFragment, String url, String data, String display);
    public abstract void finishFragment(Fragment targetFragment, String url, String result);

    protected int getWebViewLayerType() {
        return View.LAYER_TYPE_HARDWARE;
    };

    protected int getFragmentLayerType() {
        return View.LAYER_TYPE_HARDWARE;
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (backHandlers != null) {
            backHandlers.clear();
            backHandlers = null;
        }
    }

    // #
    // # Hybrid result
    // #

    /**
     * 任务被取消时的处理，结果码为11。
     */
    public void finishAsCancelled() {
        // Code 11 differs from RESULT_CANCELED (0), so the caller can tell a cancelled task from a
        // failed finishWithResult(false, ...).
        setResult(11);
        finish();
    }

    public void finishWithResult(boolean success, String result) {
        Intent intent = new Intent();
        // The extra is attached whether or not the task succeeded; only the result code tells the
        // two apart.
        intent.putExtra("result_data", result);
        setResult(success ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
        finish();
    }

    // # Back action handlers
    public interface BackHandler {
        boolean interceptBack();
        boolean interceptUp();
    }

    public void addBackHandler(BackHandler handler) {
        if (backHandlers == null) {
            backHandlers = new ArrayList<BackHandler>();
        }
        if (!backHandlers.contains(handler)) {
            // Inserting at index 0 puts the newest handler first. For example, adding A and then B
            // gives [B, A], and B gets Back events. Adding a handler already in the list does not
            // move it to the front.
            backHandlers.add(0, handler);
        }
    }

    public void removeBackHandler(BackHandler handler) {
        // Removing a handler that was never added, or removing before any add, does nothing.
        if (backHandlers == null || !backHandlers.contains(handler)) {
            return;
        }
        backHandlers.remove(handler);
    }

}
