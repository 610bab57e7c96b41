package com.velrodor.third.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.velrodor.third.manager.api.LoginListener;

class ToastCallback implements LoginListener {
    final UPStockFragment fragment;

    ToastCallback(UPStockFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Only a failure with a non-empty message is shown, and only while getActivity() is non-null. Any
     * exception while showing it is dropped, and the loading view is left as it is.
     */
    @Override
    public void onLoginResult(boolean success, String info) {
        try {
            if (!success && !TextUtils.isEmpty(info) && fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(), info, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignored) {
        }
    }
}
