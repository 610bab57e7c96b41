package com.meizu.open.pay.base;

/**
 * 从短信中取出验证码
 */
public interface VCodeListener {

    /**
     * @return 验证码, 不是验证码短信时返回 null
     */
    String parseVCode(String sender, String body);
}
