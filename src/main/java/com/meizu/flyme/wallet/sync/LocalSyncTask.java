/*
 * Reads a content provider's rows for the sync SDK, one instance per session built by
 * SyncTaskFactory. loadChanges picks rows whose sync-status column is not the SYNC code.
 * loadDeletes first removes rows marked DELETE, then reads every remaining row. For the
 * bill-category URI both reads also require version > -1. Each load resets inherited state before
 * handing its cursor to readCursor.
 */
package com.meizu.flyme.wallet.sync;

import android.database.Cursor;

import com.meizu.flyme.wallet.database.WalletContract.CategoryContract;
import com.meizu.syncsdk.ProviderSyncModel;
import com.meizu.syncsdk.SyncContext;
import com.meizu.syncsdk.SyncException;
import com.meizu.syncsdk.SyncModel;
import com.meizu.syncsdk.protocol.ChangeType;
import com.meizu.syncsdk.util.SyncCache;

public class LocalSyncTask extends ProviderSyncModel {

    public LocalSyncTask(SyncContext context)
            throws SyncException {
        super(context);
    }

    @Override
    public void loadChanges()
            throws SyncException {
        reset();

        String[] columns = buildColumns();
        Cursor cursor = null;
        String selection;
        String[] selectionArgs;
        if(isBillCategory()){
            // Builds "<status column> != ? AND version > ?" with args {SYNC code, "-1"}, so
            // category rows with version -1 or lower are never reported as changes.
            selection = SyncCache.decode(model.getModel(), SyncModel.ModelColumn.ColumnType.SYNC_STATUS, "s") + " != ?" + " AND " + "version > ?";
            selectionArgs = new String[]{
                    ChangeType.SYNC.getCode(),
                    String.valueOf(-1)
            };
        }else{
            selection = SyncCache.decode(model.getModel(), SyncModel.ModelColumn.ColumnType.SYNC_STATUS, "s") + " != ?";
            selectionArgs = new String[]{
                    ChangeType.SYNC.getCode()
            };
        }
        cursor = resolver.query(uri, columns,selection,selectionArgs,null);
        readCursor(cursor, columns, items, deletedItems);
    }

    @Override
    public void loadDeletes() throws SyncException {
        reset();
        String[] columns = buildColumns();

        String whereClause = SyncCache.decode(model.getModel(), SyncModel.ModelColumn.ColumnType.SYNC_STATUS, "s");
        whereClause = whereClause + " == ?";
        // Rows marked DELETE are removed from the provider before the read, so the query below
        // only sees the rows left after that.
        resolver.delete(uri, whereClause, new String[]{
                ChangeType.DELETE.getCode()
        });
        Cursor cursor = null;
        String[] selectionArgs = null;
        String selection = null;
        if(isBillCategory()){
            selection = "version > ?";
            selectionArgs = new String[] { String.valueOf(-1)};
        }
        // Passes a null projection, so every column comes back, while readCursor still receives
        // the column list built above.
        cursor = resolver.query(uri,null,selection,selectionArgs,null,null);
        readCursor(cursor, columns, items, deletedItems);
    }

    private boolean isBillCategory() {
        return uri != null && CategoryContract.CONTENT_URI.equals(uri);
    }
}
