/*
 * Holds fixed configuration: storage paths under external storage, a debug flag and two groups of
 * applet identifiers kept as hex strings.
 */
package com.meizu.flyme.wallet.util;

import android.os.Environment;

public class AidConfig {

    //路径
    public static final String WALLET_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.MzWallet/";
    /**
     * Both are assigned once in the static block when the class loads; NATIVE_DIR joins the File's
     * string form and, unlike WALLET_DIR, has no trailing slash.
     */
    public static final boolean IS_DEBUG;
    public static final String NATIVE_DIR;

    static {
        IS_DEBUG = false;
        NATIVE_DIR = Environment.getExternalStorageDirectory() + "/Wallet/native";
    }

    public static final class AppletIdGroups {

        public static final class AppletIds {

            public static final String[] FIRST_GROUP = {
                    "315041592E5359532E4444463031", "4351515041592E5359533331"
            };
            public static final String[] SECOND_GROUP = {
                    "A0000003330101010003080000030801"
            };
        }
    }
}
