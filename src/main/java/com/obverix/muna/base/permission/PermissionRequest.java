package com.obverix.muna.base.permission;

/**
 * 动态权限申请的表述接口
 *
 */
public interface PermissionRequest {
    /**
     * proceed or continue
     */
    void proceed();

    /**
     * cancel or terminate
     */
    void cancel();
}
