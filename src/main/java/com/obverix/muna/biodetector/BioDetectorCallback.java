/*
 * Receives the integer outcome code that the liveness activity reports before finishing.
 */
package com.obverix.muna.biodetector;

public interface BioDetectorCallback
{
    public void onResult(int resultCode);
}
