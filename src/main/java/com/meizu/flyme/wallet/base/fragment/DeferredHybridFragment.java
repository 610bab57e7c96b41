/*
 * Hybrid page fragment that chooses when its web page loads. Either the page is preloaded once the
 * activity exists and loaded on first becoming visible, or it loads as soon as the view exists.
 */
package com.meizu.flyme.wallet.base.fragment;

import android.os.Bundle;
import android.view.View;

import com.meizu.hybrid.ui.HybridFragment;

public abstract class DeferredHybridFragment extends HybridFragment{

    // preload web page for better performance later.
    private boolean preload = true;
    // autoLoad web page.
    private boolean autoLoad = true;

    /**
     * This is set on the first visible hint in preload mode, even when hybridView is null, and
     * once true every later onViewCreated reloads the page.
     */
    private boolean loaded = false;

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Example with the defaults: nothing loads here the first time, preloadPage runs in
        // onActivityCreated and reloadPage runs on first visibility; with preload off and autoLoad
        // on, the page loads here instead.
        if(loaded){
            reloadPage();
        }else if(autoLoad && !preload){
            reloadPage();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(preload && hybridView != null){
            hybridView.preloadPage();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if(preload && !loaded && !isHidden() && isVisibleToUser){
            if(hybridView != null){
                hybridView.post(new Runnable() {
                    @Override
                    public void run() {
                        reloadPage();
                    }
                });
            }
            loaded = true;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
