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
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        //标记已经创建完成
        isCreated = true;
    }

    @Override
    public void d(boolean isVisibleToUser) {
        super.d(isVisibleToUser);
        // Until isCreated is set, changes here call neither loadData nor releaseData.
        if (p() && isCreated) {
            loadData();
        } else if (!p() && isCreated) {
            releaseData();
        }
    }

    @Override
    public void t() {
        super.t();
        // Here loadData depends only on p(), not on isCreated.
        if (p()) {
            loadData();
        }
    }

    @Override
    public void x() {
        if (toast != null) {
            toast.cancel();
        }
        super.x();
    }

    /**
     * Subclasses override these hooks; the base versions do nothing.
     */
    public void loadData() {

    }
    public void releaseData() {

    }

}
