/*
 * Handles the SDK's item-processing callback by logging the item count (zero for a null list) and
 * the URI, then always returning 2.
 */
package com.meizu.flyme.wallet.sync;

import android.net.Uri;

import com.meizu.flyme.wallet.utils.LogUtils;
import com.meizu.syncsdk.model.SyncItem;
import com.meizu.syncsdk.api.ItemProcessor;

import java.util.List;

public class DeleteConfirmListener implements ItemProcessor {

    @Override
    public int processItems(boolean fromDeletePhase, List<SyncItem> items, Uri uri) {
        LogUtils.logError("delete confirm:" + (items != null ? items.size() : 0) + "," + uri);
        return 2;
    }
}
