/*
 * Translates a sync model's column names to short wire names and back. The first encode or decode
 * for a model name scans that model's columns once and caches the result in a static map keyed by
 * the name. Later calls reuse the entry, so column changes under the same model name are not
 * picked up. UUID and sync-status columns always encode to "u" and "s", while other sync columns
 * encode to their alias.
 */
package com.meizu.syncsdk.util;

import com.meizu.syncsdk.SyncModel;

import java.util.HashMap;

public class SyncCache {

    private static HashMap<String, CacheEntry> cache = new HashMap<>();

    private static void fillEntry(SyncModel model, CacheEntry map) {
        for (SyncModel.ModelColumn column : model.getColumns()) {
            // If several columns share a type, the last one seen overwrites the earlier ones.
            if (column.getColumnType() == SyncModel.ModelColumn.ColumnType.UUID) {
                map.uuid = column.getColumnName();
            } else if (column.getColumnType() == SyncModel.ModelColumn.ColumnType.SYNC_STATUS) {
                map.syncStatus = column.getColumnName();
            } else if (column.getColumnType() == SyncModel.ModelColumn.ColumnType.SYNC) {
                // Both directions are filled together so that decode can map an alias straight
                // back to its column name.
                map.syncMap.put(column.getColumnName(), column.getColumnAlias());
                map.reverseSyncMap.put(column.getColumnAlias(), column.getColumnName());
            }
        }
    }

    public static String encode(SyncModel model, SyncModel.ModelColumn.ColumnType type, String name) {
        CacheEntry map = cache.get(model.getModelName());
        if (map == null) {
            map = new CacheEntry();
            fillEntry(model, map);
            cache.put(model.getModelName(), map);
        }

        // Any other column type, or a SYNC name with no alias recorded, yields null.
        return type == SyncModel.ModelColumn.ColumnType.UUID ? "u" : type == SyncModel.ModelColumn.ColumnType.SYNC_STATUS ? "s" : type == SyncModel.ModelColumn.ColumnType.SYNC ? map.syncMap.get(name) : null;
    }

    public static String decode(SyncModel model, SyncModel.ModelColumn.ColumnType type, String name) {
        CacheEntry map = cache.get(model.getModelName());
        if (map == null) {
            map = new CacheEntry();
            fillEntry(model, map);
            cache.put(model.getModelName(), map);
        }

        // Decoding ignores name for UUID and SYNC_STATUS and returns the column name recorded for
        // that type; SYNC looks the alias up in the reverse map.
        return type == SyncModel.ModelColumn.ColumnType.UUID ? map.uuid : type == SyncModel.ModelColumn.ColumnType.SYNC_STATUS ? map.syncStatus : type == SyncModel.ModelColumn.ColumnType.SYNC ? map.reverseSyncMap.get(name) : null;
    }

    private static class CacheEntry {

        String uuid;
        String syncStatus;
        HashMap<String, String> syncMap = new HashMap<>();
        HashMap<String, String> reverseSyncMap = new HashMap<>();
    }
}
