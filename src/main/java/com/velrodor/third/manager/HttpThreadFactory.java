/*
 * Names each pool thread "UPHttpUtil-thread-" followed by a counter starting at 1. The atomic
 * counter keeps the numbers distinct when threads are created concurrently.
 */
package com.velrodor.third.manager;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程构建器。用于命名。
 */
final class HttpThreadFactory implements ThreadFactory {
    /** 线程统计数。 */
    private final AtomicInteger threadCounter;

    public HttpThreadFactory() {
        this.threadCounter = new AtomicInteger(1);
    }

    @Override
    public Thread newThread(Runnable target) {
        String name = "UPHttpUtil-thread-" + this.threadCounter.getAndIncrement();
        return new Thread(target, name);
    }
}
