/*
 * Supplies pool threads named with a fixed prefix and a counter starting at 1, giving suffixes -1,
 * -2 and so on; the atomic counter keeps names unique under concurrent calls.
 */
package com.velrodor.sdk.user.internal;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 *  网络工作线程工厂
 *
 */
final class HttpThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCount = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "UPHttpUtil-thread-" + threadCount.getAndIncrement());
    }
}
