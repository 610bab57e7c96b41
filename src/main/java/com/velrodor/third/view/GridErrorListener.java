/*
 * Shows a login failure to the user: when the result is false and an error text is present, that
 * text is toasted through the grid's fragment activity, while success or an empty text does
 * nothing.
 */
package com.velrodor.third.view;

import android.text.TextUtils;
import android.widget.Toast;

import com.velrodor.third.manager.api.LoginListener;

class GridErrorListener implements LoginListener {
    private final ThirdWebGridView grid;

    GridErrorListener(ThirdWebGridView gridView) {
        grid = gridView;
    }

    @Override
    public void onLoginResult(boolean result, String errorCode) {
        if (!result) {
            // 登陆失败 有提示信息时弹出提示
            if (!TextUtils.isEmpty(errorCode)) {
                // The fragment may be detached or absent, in which case the message is dropped
                // without a toast.
                if (grid.fragment != null && grid.fragment.getActivity() != null) {
                    Toast.makeText(grid.fragment.getActivity(), errorCode, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
