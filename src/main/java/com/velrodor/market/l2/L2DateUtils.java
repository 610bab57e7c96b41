package com.velrodor.market.l2;

import android.text.TextUtils;

import com.velrodor.base.util.DateFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class L2DateUtils {


    /**
     * 分割股票代码
     *
     * @param symbol 例如"SZ002174"
     * @return "002174","SZ"
     */
    public static String[] splitSymbol(String symbol) {
        // Null or empty input returns null rather than an array.
        String[] strings = null;
        if (!TextUtils.isEmpty(symbol)) {
            strings = new String[2];
            // Strips ASCII letters and also '|', which sits inside the character class. For
            // example, "SZ002174" leaves "002174".
            strings[0] = symbol.replaceAll("[a-z|A-Z]", "");
            // Takes as many leading characters as were removed: 8 - 6 = 2 gives "SZ". This matches
            // the letters only when they form the prefix.
            strings[1] = symbol.substring(0, symbol.length() - strings[0].length());
        }
        return strings;
    }

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    /**
     * Formats a yyyyMMdd date for display, using the short form for dates in the current year.
     *
     * @param rawDate eg. 20190213
     * @return the formatted date, or rawDate if it cannot be parsed
     */
    public static String formatDate(String rawDate) {
        String date = rawDate;
        try {
            // Unparseable text falls into the catch block, and rawDate is returned unchanged.
            Date date1 = dateFormat.parse(rawDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date1);
            Calendar now = Calendar.getInstance();
            // Compares against the year at call time, so the same input switches between short and
            // full form across a new year.
            if (calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                date = DateFormatter.formatShortDate(date1.getTime());
            } else {
                date = DateFormatter.formatFullDate(date1.getTime());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }
}
