/*
 * Runs HTTP requests off the caller's thread by wrapping each one in an HttpRequestTask that reads
 * this dispatcher's context and callback. The executor and its queue are static, so every
 * dispatcher shares the same two threads and 256 queue slots.
 */
package com.velrodor.sdk.market.network;

import android.content.Context;

import com.tormetra.network.Request2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * HTTP申请执行.
 */
final class HttpDispatcher {
    private static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>(256);
    private static final ThreadFactory threadFactory = new NetworkThreadFactory();
    /**
     * Core and maximum size are both 2, so further tasks wait in taskQueue and are rejected once
     * 256 are queued.
     */
    private static final Executor executor = new ThreadPoolExecutor(2, 2, 10, TimeUnit.SECONDS, taskQueue, threadFactory);
    final Context context;
    final SocketCallback callback;

    HttpDispatcher(Context context, SocketCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    void dispatch(Request2 request) {
        try {
            executor.execute(new HttpRequestTask(this, request));
        } catch (RejectedExecutionException rejected) {
            // 任务队列已满直接丢弃
        } catch (Exception e) {
        }
    }
}
