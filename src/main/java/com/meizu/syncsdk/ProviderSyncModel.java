/*
 * Connects a content provider table to the SyncEngine.SyncSession steps: it loads rows whose sync
 * status is not SYNC, hands them out in batches, marks sent rows as synced, and applies incoming
 * items as inserts, updates and deletes. Table URI, columns and the key and status roles come from
 * the SyncModel held by the SyncContext. Loaded rows sit in items, DELETE rows also in
 * deletedItems, and offset tracks how far nextBatch has got. buildColumns must run before
 * readCursor and the write steps, because it sets uuidColumn and syncStatusColumn.
 */
package com.meizu.syncsdk;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.meizu.platform.util.Logger;
import com.meizu.syncsdk.model.SyncItem;
import com.meizu.syncsdk.api.SyncEngine;
import com.meizu.syncsdk.protocol.ChangeType;
import com.meizu.syncsdk.util.SyncCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProviderSyncModel implements SyncEngine.SyncSession {
  protected final static String logTag = ProviderSyncModel.class.getSimpleName();
  /**
   * Source of the Android context, the model definition and the batch size.
   */
  protected SyncContext model;
  protected ContentResolver resolver;
  protected Uri uri;
  protected ArrayList<SyncItem> items;
  protected List<SyncItem> deletedItems;

  protected int offset;
  protected String uuidColumn;
  protected String syncStatusColumn;

  public ProviderSyncModel(SyncContext model) throws SyncException {
    this.items = new ArrayList<SyncItem>();
    this.deletedItems = new ArrayList<SyncItem>();
    this.model = model;
    this.resolver = this.model.getContext().getContentResolver();
    this.uri = Uri.parse(this.model.getModel().getUri());
  }

  @Override
  public void loadChanges() throws SyncException {
    reset();

    String[] cols = buildColumns();
    // Selects rows whose status column, named by SyncCache.decode for the model, holds anything
    // but the SYNC code, so rows marked NEW, UPDATE or DELETE are all returned.
    Cursor cursor = this.resolver.query(this.uri, cols,
        SyncCache.decode(this.model.getModel(),
            SyncModel.ModelColumn.ColumnType.SYNC_STATUS, "s")
            + " != ?",
        new String[] { ChangeType.SYNC.getCode() }, null);
    readCursor(cursor, cols, this.items, this.deletedItems);
  }

  @Override
  public void loadDeletes() throws SyncException {
    reset();

    // Needed for its side effect of setting uuidColumn and syncStatusColumn for readCursor; the
    // list only limits which attributes are read.
    String[] cols = buildColumns();
    // Rows marked DELETE are removed first, so the following query returns only the remaining
    // rows.
    resolver.delete(this.uri,
        SyncCache.decode(this.model.getModel(),
            SyncModel.ModelColumn.ColumnType.SYNC_STATUS, "s")
            + " == ?", new String[] { ChangeType.DELETE.getCode() });

    // A null projection returns every column; readCursor still reads only the columns in cols.
    Cursor cursor = resolver.query(this.uri, null, null, null, null, null);
    readCursor(cursor, cols, this.items, this.deletedItems);
  }

  /**
   * Clears state shared with nextBatch; batches handed out earlier are subList views of items, so
   * they must not be used after a reset.
   */
  protected void reset() {
    this.offset = 0;
    if (items.size() > 0)
      this.items.clear();
    if (deletedItems.size() > 0)
      this.deletedItems.clear();
  }

  protected List<SyncItem> queryAll() throws SyncException {
    List<SyncItem> items = new ArrayList<SyncItem>();

    String[] cols = buildColumns();

    Cursor cursor = this.resolver.query(this.uri, cols, null, null, null);
    // Passing null for the deleted list skips collecting DELETE rows.
    readCursor(cursor, cols, items, null);
    return items;
  }

  protected String[] buildColumns() throws SyncException {
    List<String> cols = new ArrayList<String>();
    // Every model column is projected, the key and status ones included; if several columns share
    // a role, the last one wins.
    for (SyncModel.ModelColumn column : this.model.getModel().getColumns()) {
      cols.add(column.getColumnName());
      if (column.getColumnType() == SyncModel.ModelColumn.ColumnType.UUID) {
        this.uuidColumn = column.getColumnName();
      } else if (column.getColumnType() == SyncModel.ModelColumn.ColumnType.SYNC_STATUS) {
        this.syncStatusColumn = column.getColumnName();
      }
    }
    // Failing here stops loadChanges and loadDeletes before any query or delete runs.
    if (TextUtils.isEmpty(this.uuidColumn) || TextUtils.isEmpty(this.syncStatusColumn)) {
      SyncException e = new SyncException(SyncException.ErrorCode.SYNC_MODEL_ERROR,
          "uuid or sync status column is null");
      Logger.trace(logTag, e);
      throw e;
    }
    return cols.toArray(new String[cols.size()]);
  }

  protected void readCursor(Cursor cursor, String[] columns, List<SyncItem> items,
      List<SyncItem> deleted) {
    if (cursor != null) {
      SyncItem change;
      try {
        // The count is checked first so an empty result skips the loop; the cursor is still closed
        // in finally.
        if ((cursor.getCount() > 0) && (cursor.moveToFirst())) {
          do {
            change = new SyncItem(
                cursor.getString(cursor.getColumnIndex(this.uuidColumn)),
                ChangeType.fromCode(cursor.getString(
                    cursor.getColumnIndex(this.syncStatusColumn))));
            for (String col : columns) {
              // Key and status go into the SyncItem's key and action, so they are left out of the
              // attributes; every value is read as a string.
              if ((!this.uuidColumn.equals(col)) && (!this.syncStatusColumn.equals(col)))
                change.putAttribute(col,
                    cursor.getString(cursor.getColumnIndex(col)));
            }
            items.add(change);
            // A DELETE row lands in both lists, so getSize counts it too.
            if (deleted != null && change.getAction() == ChangeType.DELETE) {
              deleted.add(change);
            }
          } while (cursor.moveToNext());
        }
      } finally {
        cursor.close();
      }
    }
  }

  @Override
  public int getSize() {
    return this.items.size();
  }

  @Override
  public boolean hasMore() {
    return this.items.size() > this.offset;
  }

  @Override
  public List<SyncItem> getDeletedItems() {
    return this.deletedItems;
  }

  @Override
  public List<SyncItem> nextBatch() {
    int length = this.items.size() - this.offset;
    // The batch is the smaller of the remaining count and model.getSyncVersion(). For 25 items and
    // a value of 10, calls return 10, 10 and 5 items, after which hasMore is false.
    if (length >= this.model.getSyncVersion()) {
      length = this.model.getSyncVersion();
    } else {
      length = this.items.size() - this.offset;
    }
    // subList is a view into items, not a copy.
    List<SyncItem> batch = this.items.subList(this.offset, this.offset + length);
    this.offset += length;
    return batch;
  }

  @Override
  public List<SyncItem> getItems() {
    return this.items;
  }

  @Override
  public void markSucceeded(List<SyncItem> succeeded) throws SyncException {

    ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

    for (SyncItem item : succeeded) {
      if (item.getAction() == ChangeType.DELETE) {
        ContentProviderOperation.Builder builder = ContentProviderOperation
            .newDelete(this.uri);
        // A delete also requires the row's status to still be DELETE, so a row whose status
        // changed since loading is not removed.
        builder.withSelection(this.uuidColumn + " =? and "
            + this.syncStatusColumn + " =?", new String[] {
                item.getKey(), ChangeType.DELETE.getCode() });
        ops.add(builder.build());
      } else {
        ContentProviderOperation.Builder builder = ContentProviderOperation
            .newUpdate(this.uri);
        // Other sent items are set to SYNC by key, which keeps them out of the next loadChanges.
        builder.withValue(this.syncStatusColumn, ChangeType.SYNC.getCode());
        builder.withSelection(this.uuidColumn + " =?",
            new String[] { item.getKey() });
        ops.add(builder.build());
      }
    }
    try {
      // All operations go in one applyBatch against the URI's authority; any exception becomes a
      // DB_ERROR SyncException.
      this.resolver.applyBatch(this.uri.getAuthority(), ops);
    } catch (Exception e) {
      Logger.trace(logTag, e);
      throw new SyncException(SyncException.ErrorCode.DB_ERROR, e);
    }
  }

  /**
   * Nothing is written for failed items, so their status stays non-SYNC and the next loadChanges
   * picks them up again.
   */
  @Override
  public void markFailed(List<SyncItem> failed) throws SyncException {
  }

  @Override
  public Pair<List<SyncItem>, List<SyncItem>> splitResults(List<? extends SyncItem> inputList)
      throws SyncException {
    List<SyncItem> succeeded = new ArrayList<SyncItem>();
    List<SyncItem> failed = new ArrayList<SyncItem>();

    // Local rows are read fresh so each incoming action can be checked against the table; with
    // duplicate keys the last row read wins in the map.
    List<SyncItem> resultItems = queryAll();
    Map<String, SyncItem> mapitem = new HashMap<String, SyncItem>();
    for (SyncItem yi : resultItems) {
      mapitem.put(yi.getKey(), yi);
    }

    // key 不存在，则改为新增；key 存在，则改为更新。
    for (SyncItem item : inputList) {
      if ((mapitem.get(item.getKey()) == null)
          && (item.getAction().getCode().equals(ChangeType.UPDATE.getCode()))) {
        item.setAction(ChangeType.NEW);
      } else if ((mapitem.get(item.getKey()) != null)
          && (item.getAction().getCode().equals(ChangeType.NEW.getCode()))) {
        item.setAction(ChangeType.UPDATE);
      }
    }

    ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

    for (SyncItem item : inputList) {
      ContentProviderOperation.Builder builder;
      if (item.getAction() == ChangeType.NEW) {
        builder = ContentProviderOperation.newInsert(this.uri);

        for (Map.Entry<String, String> entry : item.getAttributes().entrySet()) {
          builder.withValue(entry.getKey(), entry.getValue());
        }
        builder.withValue(this.uuidColumn, item.getKey());
        // Stored as SYNC so that applied remote changes are not sent back by the next loadChanges.
        builder.withValue(this.syncStatusColumn, ChangeType.SYNC.getCode());
        ops.add(builder.build());
      } else if (item.getAction() == ChangeType.UPDATE) {
        builder = ContentProviderOperation.newUpdate(this.uri);

        for (Map.Entry<String, String> entry : item.getAttributes().entrySet()) {
          builder.withValue(entry.getKey(), entry.getValue());
        }
        builder.withValue(this.syncStatusColumn, ChangeType.SYNC.getCode());
        // Updates match by key, and each attribute overwrites the column of the same name.
        builder.withSelection(this.uuidColumn + " =? ",
            new String[] { item.getKey() });
        ops.add(builder.build());
      } else if (item.getAction() == ChangeType.DELETE) {
        builder = ContentProviderOperation.newDelete(this.uri);
        builder.withSelection(this.uuidColumn + " =? and "
            + this.syncStatusColumn + " !=? ", new String[] {
                item.getKey(), "" });
        ops.add(builder.build());
      }
    }
    try {
      ContentProviderResult[] providerResults = this.resolver.applyBatch(
          this.uri.getAuthority(), ops);

      // Result i is paired with inputList.get(i); this holds while every input item is NEW, UPDATE
      // or DELETE, since other actions add no operation.
      for (int i = 0; i < providerResults.length; i++) {
        ContentProviderResult change = providerResults[i];
        // A result fails only when it has neither a uri nor a non-negative count. Inserts report a
        // uri and updates or deletes a count, so an update that matches no row (count 0) still
        // counts as succeeded.
        if (((change.count == null) || (change.count.intValue() < 0))
            && (change.uri == null))
          failed.add(inputList.get(i));
        else
          succeeded.add(inputList.get(i));
      }
    } catch (Exception e) {
      Logger.trace(logTag, e);
      throw new SyncException(SyncException.ErrorCode.DB_ERROR, e);
    }
    return new Pair<List<SyncItem>, List<SyncItem>>(succeeded, failed);
  }

  @Override
  public void release() throws SyncException {
    // The data table is reset before the attach table; if the first throws, the second is not run.
    resetDataStatus();
    resetAttachStatus();
  }

  /**
   * Rows still marked DELETE go back to NEW. Zero updated rows is accepted.
   */
  protected void resetDataStatus() throws SyncException {
    String dataUri = this.model.getModel().getUri();

    ContentValues values = new ContentValues();
    values.put(
        SyncCache.decode(this.model.getModel(),
            SyncModel.ModelColumn.ColumnType.SYNC_STATUS, "s"),
        ChangeType.NEW.getCode());

    // Uses the model's URI string and a resolver from the context rather than the fields set in
    // the constructor; only a negative row count throws.
    if (this.model.getContext().getContentResolver().update(
        Uri.parse(dataUri),
        values,
        SyncCache
            .decode(this.model.getModel(),
                SyncModel.ModelColumn.ColumnType.SYNC_STATUS, "s")
            + " == ?", new String[] { ChangeType.DELETE.getCode() }) < 0) {
      SyncException e = new SyncException(SyncException.ErrorCode.DB_ERROR,
          "uri = " + dataUri + "; data callback error !");
      Logger.trace(logTag, e);
      throw e;
    }
  }

  protected void resetAttachStatus() throws SyncException {
    String attachUri = this.model.getModel().getAttachUri();

    // Skipped when the model has no attach URI. As in the data reset, zero updated rows is
    // accepted.
    if (!TextUtils.isEmpty(attachUri)) {
      ContentValues values = new ContentValues();
      values.put(
          SyncCache.decode(this.model.getModel(),
              SyncModel.ModelColumn.ColumnType.SYNC_STATUS, "s"),
          ChangeType.NEW.getCode());

      // The status column name is decoded from the same model as for the data table.
      if (this.model.getContext().getContentResolver().update(
          Uri.parse(attachUri),
          values,
          SyncCache.decode(this.model.getModel(),
              SyncModel.ModelColumn.ColumnType.SYNC_STATUS, "s") + " == ?",
          new String[] { ChangeType.DELETE.getCode() }) < 0) {
        SyncException e = new SyncException(SyncException.ErrorCode.DB_ERROR,
            "attachUri = " + attachUri + "; file callback error !");
        Logger.trace(logTag, e);
        throw e;
      }
    }
  }
}
