package com.velrodor.investmentadviser.util;

/**
 * 令牌: 内容加盐后的MD5
 */
public class TokenGenerator {
    private final String salt;

    public TokenGenerator(String salt) {
        this.salt = salt;
    }

    public String generate(String content) {
        return Md5Util.md5(content + salt);
    }
}
