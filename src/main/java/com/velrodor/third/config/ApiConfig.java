/*
 * Endpoint URLs for the services, each picked once at class initialization between a test host and
 * a production host by useTestServer.
 */
package com.velrodor.third.config;

/**
 * 服务接口配置
 */
public class ApiConfig {
    /**
     * Read only while the static finals below are initialized, so a later change does not alter
     * them.
     */
    private static boolean useTestServer = false;
    public static final String liveUrl = useTestServer ? "http://172.16.185.112:10006/live" : "https://live.partner.example/live";
    public static final String loginUrl = useTestServer ? "http://payinfo.test.vendor.example/register/login?openplat=meizu&code=": "https://advisor.vendor.example/register/login?openplat=meizu&code=";
    public static final String authorizeUrl = useTestServer ? "http://payinfo.test.vendor.example/register/oauth/authorize" : "https://advisor.vendor.example/register/oauth/authorize";
    public static final String infoUrl = useTestServer ? "http://payinfo.test.vendor.example/mz/info/" : "https://advisor.vendor.example/mz/info/";
}
