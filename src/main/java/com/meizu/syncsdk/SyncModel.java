/*
 * Describes one synced table as a named model with a content URI, a type, an optional attach URI
 * and a list of columns, and converts it to and from the JSON form kept in preferences. toJson
 * refuses any model that lacks a UUID or a SYNC_STATUS column. fromJson maps unknown type and
 * column names to NORMAL and SYNC instead of failing. JSON errors in either direction surface as
 * SyncException with SYNC_MODEL_ERROR.
 */
package com.meizu.syncsdk;

import android.text.TextUtils;

import com.meizu.platform.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncModel {
    private static final String TAG = SyncModel.class.getSimpleName();
    private String modelName;
    private ArrayList<ModelColumn> columns = new ArrayList<ModelColumn>();
    private String uri;
    private String attachUri;
    private ModelType type;

    public SyncModel(String modelName, ModelType type, String uri) {
        this.modelName = modelName;
        this.type = type;
        this.uri = uri;
    }

    public static SyncModel fromJson(JSONObject json) throws SyncException {
        try {
            // model_name, model_type, uri and columns are required, and a missing one ends in
            // SYNC_MODEL_ERROR; an unknown model_type becomes NORMAL.
            SyncModel model = new SyncModel(json.getString("model_name"), ModelType.fromName(json.getString("model_type")), json.getString("uri"));
            // attach_uri is read whenever present, whatever the type.
            if (json.has("attach_uri"))
                model.attachUri = json.getString("attach_uri");
            JSONArray array = json.getJSONArray("columns");
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                ModelColumn column = ModelColumn.fromJson(jsonObject);
                model.columns.add(column);
            }
            return model;
        } catch (JSONException e) {
            Logger.trace(TAG, e);
            throw new SyncException(SyncException.ErrorCode.SYNC_MODEL_ERROR, e);
        }
    }

    public String getModelName() {
        return modelName;
    }

    public String getUri() {
        return uri;
    }

    public ModelType getType() {
        return type;
    }

    public String getAttachUri() {
        return attachUri;
    }

    public void inheritAttachUri(SyncModel parent) {
        // Only FILE_PARENT models take the parent's URI as their attach URI; other types keep
        // theirs unchanged.
        if (type.name().equals(ModelType.FILE_PARENT.name())) {
            this.attachUri = parent.getUri();
        }
    }

    public SyncModel addColumn(ModelColumn column) {
        // ModelColumn does not override equals, so contains matches only the same instance, and a
        // second column with equal fields is still added.
        if (!columns.contains(column)) {
            columns.add(column);
        }
        return this;
    }

    public List<ModelColumn> getColumns() {
        return columns;
    }


    public JSONObject toJson() throws SyncException {
        boolean requiredUuid = false;
        boolean requiredSyncStatus = false;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("model_name", modelName);
            jsonObject.put("model_type", type.name());
            jsonObject.put("uri", uri);
            // attach_uri is written only for FILE_PARENT, so other types lose it on a round trip
            // through JSON.
            if (type.name().equals(ModelType.FILE_PARENT.name()))
                jsonObject.put("attach_uri", attachUri);
            JSONArray array = new JSONArray();
            for (ModelColumn column : columns) {
                if (column.columnType == ModelColumn.ColumnType.UUID) {
                    requiredUuid = true;
                }
                if (column.columnType == ModelColumn.ColumnType.SYNC_STATUS) {
                    requiredSyncStatus = true;
                }
                array.put(column.toJson());
            }
            jsonObject.put("columns", array);
            // Checked after all columns are serialized: columns [UUID, SYNC] throw because no
            // SYNC_STATUS column exists, while [UUID, SYNC_STATUS] pass.
            if (!requiredUuid || !requiredSyncStatus) {
                SyncException syncException = new SyncException(SyncException.ErrorCode.SYNC_MODEL_ERROR, "not exist uuid or syncStatus column !");
                Logger.trace(TAG, syncException);
                throw syncException;
            }
            return jsonObject;
        } catch (JSONException e) {
            Logger.trace(TAG, e);
            throw new SyncException(SyncException.ErrorCode.SYNC_MODEL_ERROR, e);
        }


    }

    /**
     * type of SyncModel; only FILE_PARENT models keep an attach uri
     */
    public enum ModelType {
        NORMAL, FILE_PARENT, FILE;

        /**
         * Unknown or null names fall back to NORMAL instead of throwing.
         */
        static ModelType fromName(String name) {
            for (ModelType type : ModelType.values()) {
                if (type.name().equals(name))
                    return type;
            }
            return NORMAL;
        }
    }

    public static class ModelColumn {
        private ColumnType columnType;
        private String columnName;
        private String columnAlias;

        public ModelColumn(ColumnType columnType, String columnName) {
            // The column name doubles as its alias.
            this(columnType, columnName, columnName);
        }

        public ModelColumn(ColumnType columnType, String columnName,
                           String columnAlias) {
            // Null or empty names are rejected here, so every column has a name.
            if (TextUtils.isEmpty(columnName))
                throw new NullPointerException("sync column name should not be null");
            this.columnName = columnName;
            this.columnAlias = columnAlias;
            this.columnType = columnType;
        }

        static ModelColumn fromJson(JSONObject json) throws SyncException {
            try {
                // column_id, column_name and column_alias must all be present, even when the alias
                // equals the name; an unknown column_id becomes SYNC.
                return new ModelColumn(ColumnType.fromName(json.getString("column_id")), json.getString("column_name"), json.getString("column_alias"));
            } catch (JSONException e) {
                Logger.trace(TAG, e);
                throw new SyncException(SyncException.ErrorCode.SYNC_MODEL_ERROR, e);
            }
        }

        public ColumnType getColumnType() {
            return columnType;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getColumnAlias() {
            return columnAlias;
        }

        /**
         * Writes the same keys that fromJson reads, with the type as its enum name.
         */
        JSONObject toJson() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("column_id", this.columnType.name());
            jsonObject.put("column_name", this.columnName);
            jsonObject.put("column_alias", this.columnAlias);
            return jsonObject;
        }

        /**
         * type of ModelColumn; a model needs a UUID and a SYNC_STATUS column
         */
        public enum ColumnType {
            SYNC, UUID, SYNC_STATUS;

            static ColumnType fromName(String name) {
                for (ColumnType type : ColumnType.values()) {
                    if (type.name().equals(name))
                        return type;
                }
                // Unknown or null names default to SYNC, so a mistyped UUID or SYNC_STATUS id
                // later fails the check in toJson.
                return SYNC;
            }
        }
    }
}
