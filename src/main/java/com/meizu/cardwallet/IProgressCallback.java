/*
 * Receives progress updates from an operation as a single integer value.
 */
package com.meizu.cardwallet;

public interface IProgressCallback {
    public void onProgress(int progress);
}
