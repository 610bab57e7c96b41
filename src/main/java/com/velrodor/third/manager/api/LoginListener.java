package com.velrodor.third.manager.api;

/**
 * Receives the final login outcome; errorMsg is shown to the user on failure.
 */
public interface LoginListener {

    /**
     *
     * @param success 是否登陆成功
     * @param errorMsg 错误消息
     */
    void onLoginResult(boolean success, String errorMsg);
}
