/*
 * Stand-in for the vendor's cloud thread library: one shared pool for background work.
 */
package com.meizu.cloud.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "cloud-thread");
        t.setDaemon(true);
        return t;
    });

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param owner what the work belongs to (may be null); the vendor pool uses it to drop work of
     *              a gone owner
     */
    public void execute(Runnable runnable, Object owner) {
        pool.execute(runnable);
    }
}
