package sdk.meizu.traffic.ui;

/**
 * 可手动刷新的页面
 *
 */
public interface Refreshable {

    /**
     * 实现手动刷新的逻辑
     */
    void onRefresh();
}
