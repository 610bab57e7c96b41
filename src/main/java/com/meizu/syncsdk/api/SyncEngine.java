/*
 * Defines the session contract the sync tasks use. A session is both a source of local change
 * batches, whose items are marked succeeded or failed after sending, and a splitter that applies
 * server results.
 */
package com.meizu.syncsdk.api;

import android.util.Pair;

import com.meizu.syncsdk.SyncContext;
import com.meizu.syncsdk.SyncException;
import com.meizu.syncsdk.model.SyncItem;

import java.util.List;

/**
 * Provides sync sessions holding the sync state of the local items
 */
public interface SyncEngine {

    SyncSession openSession(SyncContext context) throws SyncException;

    interface SyncBatch {

        List<SyncItem> nextBatch();

        List<SyncItem> getDeletedItems();

        List<SyncItem> getItems();

        void markSucceeded(List<SyncItem> items) throws SyncException;

        void markFailed(List<SyncItem> items) throws SyncException;
        void loadDeletes() throws SyncException;

        boolean hasMore();
        void loadChanges() throws SyncException;
        int getSize();
    }

    interface ResultSplitter {

        /**
         * The tasks read first as the items that were applied and second as the items that failed.
         */
        Pair<List<SyncItem>, List<SyncItem>> splitResults(List<? extends SyncItem> result)
                throws SyncException;
        void release() throws SyncException;
    }

    interface SyncSession extends SyncBatch, ResultSplitter {
    }
}
