package com.meizu.open.pay.base;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 页面Fragment基类: 主线程 handler, 弹框
 */
public class BaseFragment extends Fragment {

    protected Context context;
    protected Handler handler;
    protected AlertBuilder alertContainer;
    protected AlertDialog alertDialog;

    protected void init() {
        context = getActivity();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                BaseFragment.this.handleMessage(msg);
            }
        };
        alertContainer = new AlertBuilder(getActivity());
    }

    protected void handleMessage(Message msg) {
    }

    @Override
    public void onDestroy() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = null;
        super.onDestroy();
    }
}
