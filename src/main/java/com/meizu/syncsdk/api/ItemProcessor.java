package com.meizu.syncsdk.api;

import android.net.Uri;

import com.meizu.syncsdk.model.SyncItem;

import java.util.List;

/**
 * Callback to process a batch of sync items
 */
public interface ItemProcessor {

    /**
     * see {@link com.meizu.syncsdk.model.SyncItem} for details.
     * @param isFile
     * @param items
     * @param metaUri
     * @return process status code
     */
    int processItems(boolean isFile, List<SyncItem> items, Uri metaUri);
}
