package com.meizu.flyme.wallet.base;

/**
 * The two sides of a page's contract: the view gets its presenter, the model gets the view it reports to.
 */
public interface BaseContract {

    interface ResultCallback<V> {
        void setPresenter(V presenter);
    }

    interface LoadCallback<V> {
        void attachView(V view);

        void detach();
    }
}
