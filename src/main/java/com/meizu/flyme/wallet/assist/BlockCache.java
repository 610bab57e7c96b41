/*
 * Stores cloud-delivered block configuration in the "wallet_block_cache" preferences: the whole
 * response JSON and its timestamp under fixed keys, and each carried-over block's JSON under its
 * id. When a response marks a block as unchanged, its content is taken from the previous response
 * or from the old per-block key, and the file is then rewritten from scratch. Reads and writes are
 * synchronized on the class, and migrateIfVersionChanged resets the stored timestamp once per
 * version change.
 */
package com.meizu.flyme.wallet.assist;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.SharedPreferencesCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.meizu.flyme.wallet.WalletApplication;
import com.meizu.flyme.wallet.model.BlockInfo;
import com.meizu.flyme.wallet.model.BlockModel;
import com.meizu.flyme.wallet.model.ResultModel;
import com.meizu.flyme.wallet.utils.JsonUtils;
import com.meizu.flyme.wallet.utils.ListUtils;
import com.meizu.flyme.wallet.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BlockCache {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("wallet_block_cache",
                Context.MODE_PRIVATE);
    }

    /**
     * Does nothing when the list or JSON is empty, or when the JSON equals the stored copy. Blocks
     * marked changed are not stored by id; their content lives only inside rawJson. Example: the
     * cloud lists block 3 as changed and block 5 as unchanged; block 5's JSON comes from the old
     * response if it was marked changed there, otherwise from key "5". If neither has it,
     * saveSuccess becomes false.
     */
    public static synchronized void saveBlocks(List<BlockInfo> cloudResponse, String rawJson,
                                               long cloudTimestamp) {
        Context context = WalletApplication.getInstance().getAppContext();
        SharedPreferences prefs = getPreferences(context);
        if (ListUtils.isEmpty(cloudResponse) || TextUtils.isEmpty(rawJson)) {
            //卫语句：新传入的数据有问题则不处理
        } else {
            String storedJson = prefs.getString(
                    "pref_block_json", null);
            if (!TextUtils.equals(rawJson, storedJson)) {
                boolean saveSuccess = true;
                Map<String, String> changedBlockMap = new HashMap<>();
                List<BlockInfo> changedBlocks = null;
                if (!TextUtils.isEmpty(storedJson)) {
                    ResultModel<BlockModel> result = JsonUtils.parseJson(storedJson,
                            new TypeReference<ResultModel<BlockModel>>() {
                            });
                    if (null != result && null != result.getValue()) {
                        changedBlocks = result.getValue().getBlocks();
                    }
                }
                if (!ListUtils.isEmpty(changedBlocks)) {
                    for (BlockInfo changedBlock : changedBlocks) {
                        if (changedBlock.isChange()) {
                            changedBlockMap.put(
                                    String.valueOf(changedBlock.getId()), changedBlock.toJson());
                        }
                    }
                }
                Map<String, String> blockContents = new HashMap<>();
                for (BlockInfo block : cloudResponse) {
                    if (!block.isChange()) { //不需要更新的，继续使用本地缓存
                        String blockJson = changedBlockMap.get(String.valueOf(block.getId()));
                        if (TextUtils.isEmpty(blockJson)) {
                            blockJson = prefs.getString(String.valueOf(block.getId()), null);
                        }
                        if (!TextUtils.isEmpty(blockJson)) {
                            blockContents.put(String.valueOf(block.getId()), blockJson);
                        } else {
                            saveSuccess = false;
                        }
                    }
                }

                SharedPreferences.Editor editor = prefs.edit();
                // clear removes every key, including old per-block entries and the old response.
                // After a failed save, only the carried-over blocks remain, and loadBlocks then
                // sees empty JSON and an empty timestamp.
                editor.clear();
                if (saveSuccess) {
                    editor.putString("pref_block_json", rawJson)
                            .putString("pref_block_timestamp",
                                    String.valueOf(cloudTimestamp));
                } else {
                    LogUtils.logError("save block info failed!");
                }
                if (!blockContents.isEmpty()) {
                    Set<String> keySet = blockContents.keySet();
                    for (String key : keySet) {
                        editor.putString(key, blockContents.get(key));
                    }
                    blockContents.clear();
                }
                SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
            }
        }
    }

    /**
     * Missing keys read as "", never null, so callers should use hasJson instead of a null check.
     */
    public static synchronized CachedBlockInfo loadBlocks() {
        String json = readPreference("pref_block_json");
        String ts = readPreference("pref_block_timestamp");
        return new CachedBlockInfo(json, ts);
    }

    /**
     * Returns null for a null or empty key, and "" for a key that is absent.
     */
    public static synchronized String getBlockValue(String key) {
        if (!TextUtils.isEmpty(key)) {
            return readPreference(key);
        } else {
            return null;
        }
    }

    private static String readPreference(String key) {
        return getPreferences(WalletApplication.getInstance().getAppContext())
                .getString(key, "");
    }

    /**
     * Compares "last_version" in "system_preference" against a hard-coded version string. On a
     * mismatch it stores that string and sets the block timestamp to "0", leaving the stored block
     * JSON in place, so the work runs once per version.
     */
    public static void migrateIfVersionChanged() {
        Context context = WalletApplication.getInstance().getAppContext();
        SharedPreferences appSpecificPrefs = context.getSharedPreferences(
                "system_preference", Context.MODE_PRIVATE);
        String lastVersion = appSpecificPrefs.getString(
                "last_version", "0");
        if (!"4.4.1".equals(lastVersion)) {
            SharedPreferences.Editor systemEditor = appSpecificPrefs.edit();
            systemEditor.putString("last_version",
                    "4.4.1");
            systemEditor.apply();

            SharedPreferences.Editor blockEditor = getPreferences(context).edit();
            blockEditor.putString("pref_block_timestamp", "0");
            blockEditor.apply();

        }
    }


    /**
     * Plain snapshot of the stored JSON and timestamp as read; hasJson tells an empty cache apart
     * from a filled one.
     */
    public static class CachedBlockInfo {
        private String json;
        private String timestamp;

        public CachedBlockInfo(String json, String timestamp) {
            this.json = json;
            this.timestamp = timestamp;
        }

        public boolean hasJson() {
            return !TextUtils.isEmpty(json);
        }

        public String getJson() {
            return json;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
