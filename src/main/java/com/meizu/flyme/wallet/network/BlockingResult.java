/*
 * Hands one result from a callback thread to a waiting thread: setValue or signalDone sets the
 * done flag under the object's monitor and notifies, while awaitValue waits on that monitor until
 * done or until the timeout passes.
 */
package com.meizu.flyme.wallet.network;

public class BlockingResult<T> {

    public T value;

    private boolean done;

    public void setValue(T value) {
        this.value = value;
        synchronized (this) {
            done = true;
            notify();
        }
    }

    public void signalDone() {
        synchronized (this) {
            done = true;
            notify();
        }
    }

    public T awaitValue(long wait) {
        synchronized (this) {
            try {
                long deadline = System.currentTimeMillis() + wait;
                while (!done) {
                    // A wait of 0 means no deadline, since wait(0) blocks until notified.
                    long remaining = wait == 0 ? 0 : deadline - System.currentTimeMillis();
                    if (wait != 0 && remaining <= 0) {
                        break;
                    }
                    wait(remaining);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return value;
    }
}
