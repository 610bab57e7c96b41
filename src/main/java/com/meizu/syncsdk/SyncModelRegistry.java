/*
 * Stores registered models as a JSON object whose model_list array lives in preferences, and reads
 * them back either as a list or as a map keyed by model name. saveModel appends to the stored
 * array. getModels and getModelMap each parse it once and keep their own result in memory for the
 * life of the singleton.
 */
package com.meizu.syncsdk;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.platform.util.Logger;
import com.meizu.syncsdk.util.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncModelRegistry {
    private static final String TAG = SyncModelRegistry.class.getSimpleName();
    private List<SyncModel> models;
    private Map<String, SyncModel> modelMap;
    private static SyncModelRegistry instance;

    public static synchronized SyncModelRegistry getInstance() {
        if (instance == null) {
            instance = new SyncModelRegistry();
        }
        return instance;
    }

    public void saveModel(SyncModel model, Context context) throws SyncException {
        try {
            // Each save reads the stored JSON, appends and writes the whole object back; names are
            // not checked, so saving the same model twice stores two entries.
            String modelList = PreferenceStore.getModelList(context);
            JSONObject json;
            JSONArray modelArray;
            if (TextUtils.isEmpty(modelList)) {
                json = new JSONObject();
                modelArray = new JSONArray();
                json.put("model_list", modelArray);
            } else {
                json = new JSONObject(modelList);
                modelArray = json.getJSONArray("model_list");
            }
            // toJson throws for a model without UUID and SYNC_STATUS columns, so nothing is saved
            // in that case.
            modelArray.put(model.toJson());
            Logger.e(TAG, "add sync model list : " + json.toString());
            PreferenceStore.saveModelList(context, json);
        } catch (JSONException e) {
            Logger.trace(TAG, e);
            throw new SyncException(SyncException.ErrorCode.CLIENT_JSON_ERROR, e);
        }
    }

    public List<SyncModel> getModels(Context context) throws SyncException {
        try {
            // Parsed only on first use; a model saved afterwards is not in this cached list.
            if (models == null) {
                String modelList = PreferenceStore.getModelList(context);
                if (TextUtils.isEmpty(modelList)) {
                    // An empty store is not cached, so a later call reads preferences again.
                    return new ArrayList<SyncModel>();
                }
                models = new ArrayList<SyncModel>();
                Logger.e(TAG, "get sync model list : " + modelList);
                JSONArray modelArray;
                modelArray = new JSONObject(modelList).getJSONArray("model_list");
                for (int i = 0; i < modelArray.length(); i++) {
                    JSONObject modelJson = modelArray.getJSONObject(i);
                    SyncModel model = SyncModel.fromJson(modelJson);
                    models.add(model);
                }
            }
            return models;
        } catch (JSONException e) {
            Logger.trace(TAG, e);
            throw new SyncException(SyncException.ErrorCode.CLIENT_JSON_ERROR, e);
        }
    }

    public Map<String, SyncModel> getModelMap(Context context) throws SyncException {
        try {
            // Built separately from the list, so it holds different SyncModel objects; when two
            // entries share a name, the later one wins.
            if (modelMap == null) {
                String modelList = PreferenceStore.getModelList(context);
                // nothing registered yet: no models, and the map is built once there are some
                if (TextUtils.isEmpty(modelList)) {
                    return new HashMap<String, SyncModel>();
                }
                modelMap = new HashMap<String, SyncModel>();
                JSONArray modelArray = new JSONObject(modelList).getJSONArray("model_list");
                for (int i = 0; i < modelArray.length(); i++) {
                    JSONObject modelJson = modelArray.getJSONObject(i);
                    SyncModel model = SyncModel.fromJson(modelJson);
                    modelMap.put(model.getModelName(), model);
                }
            }
            return modelMap;
        } catch (JSONException e) {
            // Model JSON errors come out as SYNC_MODEL_ERROR from SyncModel.fromJson, while errors
            // in the outer structure become CLIENT_JSON_ERROR.
            throw new SyncException(SyncException.ErrorCode.CLIENT_JSON_ERROR, e);
        }
    }
}
