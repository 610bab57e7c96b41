/*
 * Builds a SQL IN list from strings, e.g. ["a", "", "O'Brien"] becomes ('a','O''Brien'): empty and
 * null entries are dropped and single quotes are doubled.
 */
package com.meizu.syncsdk.util;

import android.text.TextUtils;

import java.util.List;

public class SqlUtils {

    public static String toSqlInClause(List<String> list) {
        String str = "()";
        if (list == null || list.size() == 0) {
            return str;
        }

        StringBuffer sb = new StringBuffer();
        sb.append("(");

        for (String s : list) {
            if (!TextUtils.isEmpty(s)) {
                sb.append("'");
                // escape quotes so values cannot break out of the SQL literal
                sb.append(s.replace("'", "''"));
                sb.append("',");
            }
        }

        str = sb.toString();
        // Only "(" is left when every entry was skipped, giving "()"; otherwise the trailing comma
        // is swapped for ")".
        if (str.length() <= 1) {
            str = "()";
        } else {
            str = str.substring(0, str.length() - 1) + ")";
        }
        return str;
    }
}
