/*
 * Builds the app's web addresses once, when the class loads, choosing test or production hosts
 * from two flags stored in a private preferences file.
 */
package com.velrodor.router;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * 网页相关地址配置
 */
public final class UrlConfig {
    private static final SharedPreferences prefs;
    public static boolean advisorEnv;
    public static boolean ssoTestEnv;

    static {
        boolean env = false;
        boolean testEnv = false;
        SharedPreferences p = null;
        try {
            // Fetches the current Application through reflection on ActivityThread, so no Context
            // has to be passed in; any failure leaves both flags false and prefs null, which
            // selects the production addresses.
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null);
            p = app.getSharedPreferences("secret_config", Application.MODE_PRIVATE);
            env = p.getBoolean("env_advisor", false);
            testEnv = p.getBoolean("is_sso_test_env", false);
        } catch (Exception ignored) { }
        prefs = p;
        advisorEnv = env;
        ssoTestEnv = testEnv;
    }


    /**
     * 购买协议
     */
    public static final String contractUrl;
    public static final String riskEvalUrl;

    public static final String baseUrl;
    public static final String tgUrl;
    public static final String tgInfoUrl;
    public static final String tgsUrl;
    public static final String tipsUrl;
    public static final String pointsUrl;
    public static final String circlesUrl;
    public static final String etgApiUrl;

    static {
    	// Runs after the block above because static initializers execute in source order; the
    	// contract and risk addresses follow ssoTestEnv while the rest follow advisorEnv.
    	contractUrl = ssoTestEnv ? "http://contract.test.broker.example/contract/usercontract" : "https://r2.brokerpro.example/contract/usercontract";
    	riskEvalUrl =  ssoTestEnv ? "http://riskeval.test.broker.example/riskevaluate/app/index.html" : "https://r2.brokerpro.example/riskevaluate/app/index.html";

        // These finals are fixed at class load, so changing the public advisorEnv or ssoTestEnv
        // fields later does not change any address.
        baseUrl = advisorEnv ? "https://metg.test.staging.example" : "https://metg.broker.example";
        tgUrl = baseUrl + "/tg/index.html";
        tgInfoUrl = baseUrl + "/api/tg/info";
        tgsUrl = baseUrl + "/person/tgs";
        tipsUrl = baseUrl + "/person/tips";
        pointsUrl = baseUrl + "/person/points";
        circlesUrl = baseUrl + "/person/circles";

        etgApiUrl = advisorEnv ? "https://etg-api.test.staging.example"
                : "https://api.advisor.example";
    }
}
