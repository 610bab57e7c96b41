package com.velrodor.third.manager.api;

/**
 * Reports an operation's outcome as a numeric code plus a message.
 */
public interface ResultCallback {

    /**
     * @param resultCode 结果码
     * @param message 消息
     */
    void onResult(int resultCode,String message);
}
