/*
 * Fixed storage constants. rootPath names the same hidden .MzWallet directory as
 * ImageUtils.appDir, with a trailing slash.
 */
package com.meizu.flyme.wallet.utils;

import android.os.Environment;

public class StoragePaths {
    public static final String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.MzWallet/";
    public static final boolean debugEnabled = false;
    public static final String nativePath = Environment.getExternalStorageDirectory() + "/Wallet/native";
}
