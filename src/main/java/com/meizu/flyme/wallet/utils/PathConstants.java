/*
 * Builds the storage paths for the mMoney bundle under StoragePaths.rootPath.
 */
package com.meizu.flyme.wallet.utils;

public class PathConstants {
    public static final String MMONEY_DIR = StoragePaths.rootPath + "mMoney/";
    public static final String CONFIG_FILE = StoragePaths.rootPath + "config.json";
    public static final String MMONEY_ZIP = StoragePaths.rootPath +
            "mMoney.zip";
    /**
     * These two fields are not final, but FINANCIAL_URL and MINE_URL are computed once when the
     * class is initialized, so later changes to them do not reach the URLs.
     */
    public static String FINANCIAL_PAGE = "html/financial/index.html";
    public static String MINE_PAGE = "html/mine/index.html";


    public static final String FINANCIAL_URL =
            MMONEY_DIR + FINANCIAL_PAGE;

    public static final String MINE_URL =
            MMONEY_DIR + MINE_PAGE;

}
