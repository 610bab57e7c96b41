/*
 * Runnable posted to the loader's main-looper handler. deliver already filters out null callbacks,
 * so run calls the callback directly.
 */
package com.velrodor.market.l2;

class ResultPoster implements Runnable {
    final L2Facade.L2Loader loader;
    final L2Facade.L2ResultCallback callback;
    final L2Result result;

    ResultPoster(L2Facade.L2Loader loader, L2Facade.L2ResultCallback callback, L2Result result) {
        this.loader = loader;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.onResult(result);
    }
}
