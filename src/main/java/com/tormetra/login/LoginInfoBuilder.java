/*
 * Builds a '&'-separated key=value string describing the app, the device and its channel, under
 * the fixed keys SN, VN, MO, VC, RV, OS, CHID and MN. Several fields join their parts with '_'.
 * Free-text parts therefore go through escape, which rewrites the separator characters and turns
 * '_' into '-' so a value cannot break that layout.
 */
package com.tormetra.login;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

public final class LoginInfoBuilder {
    public static String buildLoginInfo(Context context, String mn, String vnSuffix, String channelId, String subChannelId) {
        PackageManager packageManager = context.getPackageManager();
        int versionCode = 0;
        String versionName = null;
        // If the package lookup fails, versionCode stays 0 and versionName null, which escape
        // turns into "", giving a VN such as 0__0_x.
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
        } catch (Exception e) {
        }
        StringBuilder sb = new StringBuilder(128);
        // escapeBuffer is one scratch buffer reused by every escape call. That works because each call
        // returns a String before the next call clears the buffer.
        StringBuilder escapeBuffer = new StringBuilder(64);
        sb.append("SN=").append("ADR_" + context.getPackageName());
        sb.append("&");
        // VN repeats versionCode around the name: code 12, name 1.2 and suffix x give 12_1.2_12_x.
        // vnSuffix here and mn below are appended without escaping.
        sb.append("VN=").append(versionCode + "_" + escape(escapeBuffer, versionName) + "_" + versionCode + "_" + vnSuffix);
        sb.append("&");
        sb.append("MO=").append(escape(escapeBuffer, Build.MODEL));
        sb.append("&");
        sb.append("VC=").append(escape(escapeBuffer, Build.MANUFACTURER));
        sb.append("&");
        sb.append("RV=").append(escape(escapeBuffer, Build.BRAND) + "_" + escape(escapeBuffer, Build.VERSION.INCREMENTAL));
        sb.append("&");
        sb.append("OS=").append(Build.VERSION.SDK_INT);
        sb.append("&");
        sb.append("CHID=").append(escape(escapeBuffer, channelId) + "_" + escape(escapeBuffer, subChannelId));
        sb.append("&");
        sb.append("MN=").append(mn);
        return sb.toString();
    }

    // Replaces the separator characters of the login info with escape sequences.
    private static String escape(StringBuilder sb, String value) {
        boolean escaped = false;
        // Null or empty input returns "" without touching the shared buffer; a value of only
        // spaces trims to "" as well.
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        sb.setLength(0);
        String trim = value.trim();
        for (int i = 0; i < trim.length(); i++) {
            char charAt = trim.charAt(i);
            // Nothing is copied until the first separator turns up; then the characters before it
            // are copied in one pass, and every later character goes through the switch. Example:
            // a_b&c gives a-b#20c.
            if (!escaped && (charAt == '/' || charAt == '&' || charAt == '|' || charAt == '=' || charAt == '_')) {
                escaped = true;
                for (int j = 0; j < i; j++) {
                    sb.append(trim.charAt(j));
                }
            }
            if (escaped) {
                switch (charAt) {
                    case '&':
                        sb.append("#20");
                        break;
                    case '/':
                        sb.append("#10");
                        break;
                    case '=':
                        sb.append("#40");
                        break;
                    case '_':
                        sb.append("-");
                        break;
                    case '|':
                        sb.append("#30");
                        break;
                    default:
                        sb.append(charAt);
                        break;
                }
            }
        }
        // Values with no separator are returned as the trimmed string without building a new one.
        return escaped ? sb.toString() : trim;
    }
}
