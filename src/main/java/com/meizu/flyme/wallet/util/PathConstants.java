/*
 * Builds paths under the wallet folder for the downloaded money bundle: the zip, its extraction
 * folder, and the HTML pages inside it.
 */
package com.meizu.flyme.wallet.util;

public class PathConstants {

	public static final String MONEY_DIR = AidConfig.WALLET_DIR + "mMoney/";
	public static final String CONFIG_FILE = AidConfig.WALLET_DIR + "config.json";
	public static final String MONEY_ZIP_FILE = AidConfig.WALLET_DIR + "mMoney.zip";

	public static String FINANCIAL_PAGE_ASSET = "html/financial/index.html";
	public static String MINE_PAGE_ASSET = "html/mine/index.html";

	/**
	 * These are fixed when the class initializes, so reassigning the non-final asset fields later
	 * does not change them.
	 */
	public static final String FINANCIAL_PAGE_PATH = MONEY_DIR + FINANCIAL_PAGE_ASSET;
	public static final String MINE_PAGE_PATH = MONEY_DIR + MINE_PAGE_ASSET;
}
