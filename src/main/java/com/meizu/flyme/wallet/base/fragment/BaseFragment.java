/*
 * Base fragment that builds its view through createView and initView and owns a WeakHandler whose
 * messages come back to this fragment's handleMessage. It also looks up the host activity's action
 * bar for subclasses.
 */
package com.meizu.flyme.wallet.base.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.cloud.thread.component.AsyncExecuteFragment;
import com.meizu.flyme.wallet.base.WeakHandler;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AppCompatActivity;

public abstract class BaseFragment extends AsyncExecuteFragment implements Handler.Callback{

    protected View rootView = null;
    /**
     * Passing this as the callback routes messages sent through weakHandler to handleMessage
     * below.
     */
    public WeakHandler weakHandler = new WeakHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is reused only while it has no parent; if it is null or still attached,
        // a new one is built and initView runs on it again, so initView can run more than once per
        // instance.
        if(rootView == null || rootView.getParent() != null)
        {
            rootView = createView(inflater, container, savedInstanceState);
            initView(rootView);
        }
        return rootView;
    }

    protected abstract void initView(View rootView);

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public boolean handleMessage(Message msg) {
        return super.handleMessage(msg);
    }
    /**
     * 获取ActionBar
     *
     * @return actionBar
     */
    public ActionBar getActionBar() {
        // Returns null when getActivity() is not an AppCompatActivity, which includes null.
        if (getActivity() instanceof AppCompatActivity) {
            return ((AppCompatActivity) getActivity()).getSupportActionBar();
        }
        return null;
    }
}
