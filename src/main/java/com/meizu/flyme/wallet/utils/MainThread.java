/*
 * Handler singleton whose Looper belongs to a background HandlerThread named "Mz-Wallet-Bg", so
 * posted tasks run off the UI thread in one shared queue.
 */
package com.meizu.flyme.wallet.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class MainThread extends Handler{
    private static MainThread instance = new MainThread();

    public static MainThread getInstance() {
        return instance;
    }

    public MainThread() {
        super(createLooper());
    }

    private static Looper createLooper() {
        // getLooper waits until the started thread has prepared its Looper, which is why start()
        // has to come first.
        HandlerThread hthread = new HandlerThread("Mz-Wallet-Bg");
        hthread.start();
        return hthread.getLooper();
    }
}
