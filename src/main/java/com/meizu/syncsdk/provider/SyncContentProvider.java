/*
 * Adds sync-status handling to a content provider for URIs that map to a registered sync model.
 * Each override first looks up the model through getModel; when no model is registered, the call
 * goes straight to the matching abstract row method. For a model, inserts are marked new and given
 * a UUID, updates are marked updated, deletes become updates that mark rows deleted, and queries
 * and updates skip rows already marked deleted. Inserts, soft deletes and unmarked updates notify
 * observers of the URI. A SyncException from the lookup is rethrown wrapped in
 * IllegalStateException.
 */
package com.meizu.syncsdk.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.meizu.syncsdk.SyncException;
import com.meizu.syncsdk.SyncModel;
import com.meizu.syncsdk.SyncModelRegistry;
import com.meizu.syncsdk.protocol.ChangeType;
import com.meizu.syncsdk.util.SyncCache;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Subclasses supply the model name for a URI and the plain storage operations; the public
 * overrides wrap these with the sync-status handling.
 */
public abstract class SyncContentProvider extends ContentProvider {
    @Override
    public Cursor query(Uri url, String[] projectionIn, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        SyncException lookupError = null;
        try {
            SyncModel model = getModel(url);
            if(model != null){
                // Name of the model's sync-status column, resolved through SyncCache; every
                // override repeats this lookup.
                String colSyncStatus = SyncCache.decode(model, SyncModel.ModelColumn.ColumnType.SYNC_STATUS, "s");
                if(TextUtils.isEmpty(selection)){
                    // With no selection, any selectionArgs the caller passed are dropped and
                    // replaced by one argument, so the query returns every row whose status is not
                    // the delete code.
                    selection = colSyncStatus + " !=?";
                    selectionArgs = new String[]{ChangeType.DELETE.getCode()};
                } else {
                    // This is a plain substring test: a selection that mentions the status column
                    // anywhere gets no added filter, which lets callers read rows marked deleted.
                    // Example: selection "title=?" with args ["a"] becomes "title=? and <status>
                    // !=?" with args ["a", delete code].
                    if(!selection.contains(colSyncStatus)){
                        selection = selection + " and " + colSyncStatus + " !=?";
                        // Null selectionArgs count as zero, so the delete code becomes the only
                        // argument.
                        int len = selectionArgs != null ? selectionArgs.length : 0;
                        String[] values = new String[len + 1];
                        for (int i=0; i<len; i++){
                            values[i] = selectionArgs[i];
                        }
                        values[len] = ChangeType.DELETE.getCode();
                        selectionArgs = values;
                    }
                }
            }
            // Reached both for a model and for an unregistered URI; only a model URI has its
            // selection changed.
            cursor = queryRows(url, projectionIn, selection, selectionArgs, sortOrder);
            return cursor;
        } catch (SyncException e){
            lookupError = e;
        }
        // If the model lookup throws SyncException, no query runs and the error is rethrown.
        if (lookupError != null) {
            throw new IllegalStateException(lookupError);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri url, ContentValues values) {
        Uri newUri = null;
        try {
            SyncModel model = getModel(url);
            if(model != null){
                String colSyncStatus = SyncCache.decode(model, SyncModel.ModelColumn.ColumnType.SYNC_STATUS, "s");
                String colUUID = SyncCache.decode(model, SyncModel.ModelColumn.ColumnType.UUID, "u");

                // A caller that sets the status itself gets no UUID, no NEW mark and no change
                // notification.
                boolean statusProvided = values.containsKey(colSyncStatus);
                if(!statusProvided){
                    // A UUID is added only when the values have no key for the UUID column; an
                    // existing key is kept as is.
                    if(!values.containsKey(colUUID) && TextUtils.isEmpty(values.getAsString(colUUID))){
                        values.put(colUUID, UUID.randomUUID().toString());
                    }
                    values.put(colSyncStatus, ChangeType.NEW.getCode());
                }
                newUri = insertRow(url, values);
                // Observers are notified only after the row is stored.
                if(!statusProvided){
                    getContext().getContentResolver().notifyChange(url, null);
                }
            } else {
                newUri = insertRow(url, values);
            }
        } catch (SyncException e){
            throw new IllegalStateException(e);
        }
        return newUri;
    }

    @Override
    public int delete(Uri url, String selection, String[] selectionArgs) {
        int count = -1;
        SyncModel model = null;
        try {
            model = getModel(url);
            if(model != null){
                String colSyncStatus = SyncCache.decode(model, SyncModel.ModelColumn.ColumnType.SYNC_STATUS, "s");
                // Physical delete happens only when the selection names the status column.
                // Otherwise rows are soft-deleted through updateRows. A failed model lookup is
                // rethrown.
                boolean exists = selection != null && selection.contains(colSyncStatus);
                if(exists){
                    count = deleteRows(url, selection, selectionArgs);
                } else {
                    // Soft delete: matching rows get the delete code in the status column,
                    // observers are notified before the update runs, and the returned count is the
                    // number of rows updated, not removed.
                    ContentValues values = new ContentValues();
                    values.put(colSyncStatus, ChangeType.DELETE.getCode());
                    getContext().getContentResolver().notifyChange(url, null);
                    count = updateRows(url, values, selection, selectionArgs);
                }
            } else {
                // Unregistered URIs are deleted physically.
                count = deleteRows(url, selection, selectionArgs);
            }
        } catch (SyncException e){
            throw new IllegalStateException(e);
        }
        return count;
    }

    @Override
    public int update(Uri url, ContentValues values, String selection, String[] selectionArgs) {
        int count = -1;
        SyncModel model = null;
        try {
            model = getModel(url);
            if(model != null){
                String colSyncStatus = SyncCache.decode(model, SyncModel.ModelColumn.ColumnType.SYNC_STATUS, "s");
                // Status counts as provided only when hasOnlyModelFields also passes; otherwise
                // the status is overwritten with the update code and observers are notified after
                // the update.
                boolean statusProvided = values.containsKey(colSyncStatus);
                if(statusProvided){
                    statusProvided = hasOnlyModelFields(values, model);
                }
                if(!statusProvided){
                    values.put(colSyncStatus, ChangeType.UPDATE.getCode());
                }
                //如果selection包含同步状态列, 则不加格外条件, 否则加上过滤条件 !=delete
                if(TextUtils.isEmpty(selection)){
                    selection = colSyncStatus + " !=?";
                    selectionArgs = new String[]{ChangeType.DELETE.getCode()};
                } else {
                    if(!selection.contains(colSyncStatus)){
                        selection += " and " + colSyncStatus + " !=?";
                        int len = selectionArgs != null ? selectionArgs.length : 0;
                        String[] values2 = new String[len + 1];
                        for (int i=0; i<len; i++){
                            values2[i] = selectionArgs[i];
                        }
                        values2[len] = ChangeType.DELETE.getCode();
                        selectionArgs = values2;
                    }
                }
                // Rows already marked deleted are left unchanged unless the caller's selection
                // names the status column.
                count = updateRows(url, values, selection, selectionArgs);
                if (!statusProvided) {
                    getContext().getContentResolver().notifyChange(url, null);
                }
            } else {
                count = updateRows(url, values, selection, selectionArgs);
            }
        } catch (SyncException e){
            throw new IllegalStateException(e);
        }
        return count;
    }

    /**
     * Returns true as soon as any key in the values equals a column name of the model, and false
     * for empty values or when no key matches; it does not require every key to match.
     */
    private boolean hasOnlyModelFields(ContentValues values, SyncModel model) {
        boolean valid = false;
        Set<String> set = values.keySet();
        for (String key : set) {
            for (SyncModel.ModelColumn column : model.getColumns()) {
                if(key.equals(column.getColumnName())){
                    valid = true;
                    break;
                }
            }
            if(valid){
                break;
            }
        }
        return valid;
    }

    /**
     * Gets the registry's model map for this context and picks the entry for the subclass's model
     * name; null means the URI is not a sync model.
     */
    private SyncModel getModel(Uri url) throws SyncException {
        Map<String, SyncModel> modelMap = SyncModelRegistry.getInstance().getModelMap(getContext());
        return modelMap.get(getModelName(url));
    }

    protected abstract String getModelName(Uri url);
    protected abstract Uri insertRow(Uri url, ContentValues values);
    protected abstract Cursor queryRows(Uri url, String[] projectionIn,String selection, String[] selectionArgs, String sortOrder);
    protected abstract int deleteRows(Uri url, String selection, String[] Args);
    protected abstract int updateRows(Uri uri, ContentValues values, String selection, String[] selectionArgs);

}
