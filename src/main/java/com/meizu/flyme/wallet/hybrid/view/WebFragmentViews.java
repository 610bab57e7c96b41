/*
 * Fragment that only carries public view references; it declares no lifecycle or layout code.
 */
package com.meizu.flyme.wallet.hybrid.view;

import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.meizu.flyme.wallet.widget.WalletLoadingView;
import com.meizu.ptrpullrefreshlayout.PtrPullRefreshLayout;

public class WebFragmentViews extends Fragment {
    /**
     * All three fields start null until other code assigns them.
     */
    public WebView webView;
    public WalletLoadingView loadingView;
    public PtrPullRefreshLayout refreshLayout;
}
