/*
 * Adds loading, empty and error states on a LoadDataView found in the subclass layout under
 * R.id.load_data_view. When the layout lacks that view, the state methods do nothing.
 */
package com.meizu.flyme.wallet.base.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.util.NetworkUtils;
import com.meizu.flyme.wallet.widget.LoadDataView;

public abstract class LoadDataFragment extends LazyLoadFragment {

    private LoadDataView loadDataView;

    @Override
    public void loadData() {
    }

    @Override
    protected void initView(View rootView) {
        loadDataView = (LoadDataView) rootView.findViewById(R.id.load_data_view);
    }

    @Override
    public void onDestroy() {
        if (loadDataView != null) {
            loadDataView.hideLoading();
        }
        super.onDestroy();
    }

    protected void showLoading() {
        // isAdded guards calls that need resources, because getString and getResources fail on a
        // fragment that is not attached to its activity.
        if(loadDataView != null && isAdded()){
            loadDataView.hideEmpty();
            loadDataView.showLoadingDelayed(getString(R.string.loading));
        }
    }

    protected void hideLoading() {
        setLoading(false);
    }

    protected void setLoading(boolean enable) {
        if (loadDataView != null && isAdded()) {
            loadDataView.hideLoading();
        }
    }

    protected void showError(String errorMsg, Drawable emptyIcon, View.OnClickListener clickListener) {
        if (loadDataView != null && isAdded()) {
            loadDataView.hideLoading();
            // Example: a null icon with a listener shows the refresh drawable, a null icon without
            // a listener stays null, and a given icon is used as passed.
            loadDataView.showEmpty(errorMsg, emptyIcon == null && clickListener != null ? getResources().getDrawable(R.drawable.mz_ic_empty_view_refresh) : emptyIcon, clickListener);
        }
    }

    /**
     * No isAdded check is needed here because hideEmpty reads no resources.
     */
    protected void clearState(){
        if(loadDataView != null){
            loadDataView.hideEmpty();
        }
    }

    /**
     * Gets network error message.
     * @return error message string.
     */
    protected String getNetworkErrorMessage(){
        // A connected device gets network_error and an unconnected one gets network_unavailable;
        // an attached activity is needed for both the check and getString.
        return NetworkUtils.isNetworkConnected(getActivity()) ? getString(R.string.network_error) : getString(R.string.network_unavailable);
    }
}
