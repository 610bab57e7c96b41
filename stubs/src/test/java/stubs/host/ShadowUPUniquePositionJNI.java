/*
 * Host-side stand-in for the native library behind the watchlist's UPUniquePositionJNI (libUniquePosition),
 * which can't be had here: Robolectric runs the class without loading it, and this shadow does the Java-side
 * work. A position is "<key>:<keyword>", where key is a string over a..z that never ends in 'a'; positions
 * order by key, so a key can always be made before, after or between others.
 */
package stubs.host;

import com.velrodor.sdk.user.internal.UPUniquePositionJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(UPUniquePositionJNI.class)
public class ShadowUPUniquePositionJNI {

    @Implementation
    protected static void __staticInitializer__() {
    }

    private static String key(String position) {
        int i = position.indexOf(':');
        return i < 0 ? position : position.substring(0, i);
    }

    /** A key strictly between low ("" = before all) and high (null = after all). */
    static String between(String low, String high) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; ; i++) {
            int lo = i < low.length() ? low.charAt(i) - 'a' : 0;
            int hi = high == null ? 26 : (i < high.length() ? high.charAt(i) - 'a' : 0);
            if (lo == hi) {
                sb.append((char) ('a' + lo));
                continue;
            }
            int mid = (lo + hi) / 2;
            if (mid > lo) {
                sb.append((char) ('a' + mid));
                return sb.toString();
            }
            // hi == lo + 1: keep lo here and find a place after the rest of low
            sb.append((char) ('a' + lo));
            high = null;
        }
    }

    /** True when value1 orders before value2. */
    @Implementation
    protected static boolean compare(String value1, String value2) {
        int c = key(value1).compareTo(key(value2));
        return c != 0 ? c < 0 : value1.compareTo(value2) < 0;
    }

    @Implementation
    protected static String initialPosition(String code) {
        return "n:" + code;
    }

    @Implementation
    protected static String getBefore(String value, String keyWord) {
        return between("", key(value)) + ":" + keyWord;
    }

    @Implementation
    protected static String getAfter(String value, String keyWord) {
        return between(key(value), null) + ":" + keyWord;
    }

    /** value1 and value2 are the neighbours (in either order); keyWord1 names the new position. */
    @Implementation
    protected static String getBetween(String value1, String value2, String keyWord1) {
        String a = key(value1);
        String b = key(value2);
        if (a.compareTo(b) > 0) {
            String t = a;
            a = b;
            b = t;
        }
        return (a.equals(b) ? between(a, null) : between(a, b)) + ":" + keyWord1;
    }
}
