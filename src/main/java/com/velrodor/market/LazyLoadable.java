package com.velrodor.market;

/**
 * 可延迟加载接口
 */
public interface LazyLoadable {
    /**
     * 加载数据
     */
    void loadData();

    /**
     * 设置当对用户是否可见
     *
     * @param userVisible true, 对用户可见; 否则false
     */
    void setUserVisible(boolean userVisible);

    /**
     * 停止加载数据
     */
    void unloadData();
}
