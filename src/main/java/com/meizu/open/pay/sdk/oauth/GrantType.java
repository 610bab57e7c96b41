package com.meizu.open.pay.sdk.oauth;

/**
 * OAuth授权方式: grant_type 的值与凭据参数名
 */
public enum GrantType {
    REMEMBER_ME("remember_me", "remember_me");

    private final String grantType;
    private final String paramName;

    GrantType(String grantType, String paramName) {
        this.grantType = grantType;
        this.paramName = paramName;
    }

    public String getGrantType() {
        return grantType;
    }

    public String getParamName() {
        return paramName;
    }
}
