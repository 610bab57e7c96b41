/*
 * Stores the read ids loaded by UserDataManager on the notice adapter and posts message 0, whose
 * handler rebinds the rows when items exist.
 */
package com.velrodor.news.adapter;

import com.velrodor.sdk.news.manager.UserDataManager;

import java.util.List;

class NoticeReadCallback implements UserDataManager.ReadIdsCallback {
    final NewsNoticeAdapter adapter;

    NoticeReadCallback(NewsNoticeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onReadIdsLoaded(List<String> list) {
        adapter.readIds = list;
        adapter.handler.sendEmptyMessage(0);
    }
}
