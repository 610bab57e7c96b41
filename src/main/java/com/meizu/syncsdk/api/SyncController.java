package com.meizu.syncsdk.api;

import com.meizu.syncsdk.SyncException;

/**
 * Sync Controller to receive commands or system callbacks
 */
public interface SyncController {

    /**
     * start sync !
     */
    public void start();

    /**
     * start for specific model sync task !
     * @param model
     */
    public void startFor(String model);

    /**
     * notify for all sync exceptions during sync period !
     * @param e
     */
    public void notifyErrors(SyncException... e);

    /**
     * stop sync !
     */
    public void stop();
}
