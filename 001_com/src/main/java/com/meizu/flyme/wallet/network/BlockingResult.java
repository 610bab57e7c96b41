package com.meizu.flyme.wallet.network;

public class BlockingResult<T> {

    public T value;

    public void setValue(T value) {
        this.value = value;
        synchronized (this) {
            notify();
        }
    }

    public void signalDone() {
        synchronized (this) {
            notify();
        }
    }

    public T awaitValue(long wait) {
        synchronized (this) {
            try {
                wait(wait);
            } catch (InterruptedException e) {
            }
        }
        return value;
    }
}
