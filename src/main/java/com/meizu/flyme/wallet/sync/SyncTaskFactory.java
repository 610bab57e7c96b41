/*
 * Gives the sync SDK its sessions: each openSession call returns a new LocalSyncTask bound to the
 * given SyncContext.
 */
package com.meizu.flyme.wallet.sync;

import com.meizu.syncsdk.SyncContext;
import com.meizu.syncsdk.SyncException;
import com.meizu.syncsdk.api.SyncEngine;

public class SyncTaskFactory implements SyncEngine {

    @Override
    public SyncEngine.SyncSession openSession(SyncContext context)
            throws SyncException {
        return new LocalSyncTask(context);
    }
}
