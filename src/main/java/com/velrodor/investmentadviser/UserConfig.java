package com.velrodor.investmentadviser;

/**
 * Holds a subset of the configuration relevant to this project
 */
public class UserConfig {
    static String channelId = "";
    static String uid = "";
    static String payResultUrl;
}
