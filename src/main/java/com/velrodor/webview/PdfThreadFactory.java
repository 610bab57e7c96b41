/*
 * Names each pool thread from an atomic counter starting at 1, giving UPHttpUtil-thread-1,
 * UPHttpUtil-thread-2 and so on.
 */
package com.velrodor.webview;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class PdfThreadFactory implements ThreadFactory {
    private final AtomicInteger counter = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "UPHttpUtil-thread-" + counter.getAndIncrement());
    }
}
