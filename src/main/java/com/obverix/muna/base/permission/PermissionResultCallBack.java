package com.obverix.muna.base.permission;

/**
 * 权限回调
 *
 */
public interface PermissionResultCallBack {
    /**
     * 当权限被拒绝且用户选择了从未再次提醒时，请重点检测并提示用户到设置界面打开相应权限
     */
    void onNeverAskAgain(String... permissions);

    /**
     * 权限拒绝回调
     */
    void onPermissionDenied(String... permissions);

    /**
     * 权限允许回调
     * granted permission
     */
    void onPermissionGranted();

    /**
     * 当申请强制权限时，有时应该告知用户申请权限的重要性，以免用户拒绝后产生不必要的功能损失
     * 此时，可以告知用户原因，再调用request的proceed()继续申请或cancel()取消
     */
    void onRationalShow(PermissionRequest request);
}
