/*
 * Callback through which list items hand an Intent back to their host.
 */
package com.meizu.flyme.wallet.block.recycler;

import android.content.Intent;

/**
 * 接收item消息
 */
public interface IntentListener {
    void onIntent(Intent intent);
}
