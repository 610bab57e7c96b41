/*
 * Base for pages that load data only while visible. setUserVisibleHint calls loadData on becoming
 * visible and releaseData on becoming hidden, but only once isCreated is set. onResume calls
 * loadData again whenever the hint is visible, so loadData may run more than once.
 */
package com.velrodor.third.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * 可见时调用loadData，创建后变为不可见时调用releaseData
 */
public class BaseLazyFragment extends Fragment {
    //是否已创建
    protected boolean isCreated;
    private Toast toast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //标记已经创建完成
        isCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hint changes before onCreate are ignored; the check in onResume covers a page that was
        // already visible when created.
        if (getUserVisibleHint() && isCreated) {
            loadData();
        } else if (!getUserVisibleHint() && isCreated) {
            releaseData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Here loadData depends only on getUserVisibleHint(), not on isCreated.
        if (getUserVisibleHint()) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        if (toast != null) {
            toast.cancel();
        }
        super.onDestroy();
    }

    public void loadData() {

    }
    public void releaseData() {

    }

}
