/*
 * Null-tolerant helpers: isStringEmpty also counts the text "null" in any case as empty, and
 * parseLong returns 0 for unparseable input, so "0" and "abc" give the same result.
 */
package app.util;

import java.util.List;

public class StringUtils {

    public static boolean isListEmpty(List list) {

        return list == null || list.isEmpty() || list.size() == 0;
    }

    public static boolean isStringEmpty(String str) {

        return str == null || str.isEmpty() || str.equalsIgnoreCase("null");
    }

    public static long parseLong(String str) {
        long value = 0;
        try {
            value = Long.parseLong(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
