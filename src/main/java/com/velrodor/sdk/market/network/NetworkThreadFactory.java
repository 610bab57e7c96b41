/*
 * Names the HTTP pool threads from a counter starting at 1, giving UPMarketHttpNetwork-thread-1,
 * -thread-2 and so on.
 */
package com.velrodor.sdk.market.network;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * UP行情网络线程工厂.
 */
final class NetworkThreadFactory implements ThreadFactory {

    private final AtomicInteger threadCount = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "UPMarketHttpNetwork-thread-" + threadCount.getAndIncrement());
    }
}
