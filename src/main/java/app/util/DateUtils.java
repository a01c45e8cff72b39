/*
 * Converts timestamps that may be in seconds or milliseconds to milliseconds and formats them with
 * SimpleDateFormat. Every formatting path ends in formatDate, which builds each pattern's
 * formatter once and keeps it in the shared formatterCache. Errors are printed and swallowed:
 * conversion hands back its input unchanged, and formatting gives an empty string when no
 * formatter can be built.
 */
package app.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateUtils {
    /**
     * Keyed by pattern string; a pattern SimpleDateFormat rejects is never stored, so each call
     * with it tries again.
     */
    public static final Map<String, SimpleDateFormat> formatterCache = new HashMap<>();

    /**
     * 单位秒的时间戳转换成单位毫秒的时间戳
     * @param timeStamp
     */
    public static long toMillis(long timeStamp) {
        // Values with fewer than 13 decimal characters are taken as seconds: 1234567890 becomes
        // 1234567890000, while 1234567890123 is returned as is.
        if (!isMillis(timeStamp)) {
            timeStamp = timeStamp * 1000;
        }
        return timeStamp;
    }

    public static String toMillisString(String timeStamp) {
        try {
            long date = Long.parseLong(timeStamp);
            date = toMillis(date);
            return String.valueOf(date);
        } catch (Exception e) {
            // Unparseable text such as "abc" falls through and is returned unchanged.
            e.printStackTrace();
        }
        return timeStamp;
    }

    public static boolean isMillisString(String millisString) {
        if (TextUtils.isEmpty(millisString)) {
            return false;
        }

        if (millisString.length() >= 13) {
            return true;
        }
        return false;
    }

    public static boolean isMillis(long timeStamp) {
        return isMillisString(String.valueOf(timeStamp));
    }


    /**
     * 创建并缓存指定格式的格式化器
     * @param format
     */
    public static void createFormatter(String format) {
        if (!formatterCache.containsKey(format)) {
            try {
                SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
                formatterCache.put(format, formatter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String formatTimestamp(long timeStamp, String formatterString) {
        Date date = null;
        String value = "";
        try {
            date = new Date(DateUtils.toMillis(timeStamp));
            value = formatDate(date, formatterString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String formatTimestampString(String timeStamp, String formatterString) {
        String value = "";
        try {
            // Non-numeric input passes through toMillisString unchanged and parseLong turns it
            // into 0, so the result is the formatted epoch rather than an empty string.
            long time = StringUtils.parseLong(DateUtils.toMillisString(timeStamp));
            value = formatTimestamp(time, formatterString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String formatDate(Date date, String formatterString) {
        String value = "";
        // The formatter is built and cached first; the containsKey check then skips formatting for
        // a pattern that could not be built, leaving "".
        createFormatter(formatterString);
        try {
            if (formatterCache.containsKey(formatterString)) {
                SimpleDateFormat formatter = formatterCache.get(formatterString);
                value = formatter.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

}
