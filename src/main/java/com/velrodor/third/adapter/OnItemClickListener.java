package com.velrodor.third.adapter;

/**
 * 子条目点击监听器
 */
public interface OnItemClickListener {
    /**
     * 点击事件回调
     * @param position 子条目的位置
     */
    void onItemClick(int position);
}
