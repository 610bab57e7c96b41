/*
 * Holds back loadData until the fragment's activity is created and the fragment is visible,
 * whichever happens last, then marks the data loaded so later visibility changes don't repeat it.
 * With lazy loading off, it loads directly in onActivityCreated.
 */
package com.meizu.flyme.wallet.base.fragment;

import android.os.Bundle;

public abstract class LazyLoadFragment extends BaseFragment {

    private boolean activityCreated;
    private  boolean dataLoaded;
    private boolean userVisible;
    private boolean lazyLoad;

    public LazyLoadFragment(){
        // Lazy loading is on from construction (the lifecycle always exists); setLazyLoad can
        // override it before onActivityCreated runs.
        lazyLoad = (getLifecycle() != null);
    }

    /**
     * Whether open lazy load.
     * @param enable
     */
    public void setLazyLoad(boolean enable){
        lazyLoad = enable;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        if(lazyLoad){
            onTabUnselected2();
        }else{
            loadData();
            dataLoaded = true;
        }
    }

    /**
     * This is called from both onActivityCreated and setUserVisibleHint, since either event may
     * come last; the load goes through execute, and dataLoaded is set only after loadData returns.
     */
    private void onTabUnselected2(){
        if(userVisible && activityCreated && !dataLoaded){
            execute(new Runnable() {
                @Override
                public void run() {
                    loadData();
                    dataLoaded = true;
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        onTabUnselected2();
    }

    /**
     * 懒加载，在就绪状态及对象用户可见时，系统调用loadData加载
     */
    public abstract void loadData();


}
