/*
 * Thread factory that names its threads with a shared prefix and a counter starting at 1.
 */
package com.velrodor.investmentadviser;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NamedThreadFactory implements ThreadFactory {
    /**
     * The counter is atomic, so concurrent calls get distinct numbers: -thread-1, then -thread-2,
     * and so on.
     */
    private final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable target) {
        return new Thread(target, "UPHttpUtil-thread-" + threadCounter.getAndIncrement());
    }
}
