package app.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class UrlUtils {

    /**
     * get http url params to map
     * @param url eg:https://www.sample.com/index.html?name=a&age=10, return {"name":"a", "age":"10"}
     *               or https://www.sample.com/index.html?p=qq@@10, return {"p":"qq@@10"}
     * @return
     */
    public static ConcurrentHashMap<String, String> parseUrlParams(String url) {

        ConcurrentHashMap<String, String> paramValue = new ConcurrentHashMap<>();
        // A null url throws inside this try and the method returns null.
        try {
            Uri.parse(url);

            // Returns null when there is no query or the query is empty. Returns an empty map when
            // no valid pair is found.
            if (!url.contains("?")) {
                return null;
            }

            // Only the text between the first and second '?' is parsed. Values are not
            // percent-decoded.
            String[] array = url.split("\\?");

            String head = array[0];

            String tail = array[1];
            if (TextUtils.isEmpty(tail)) {
                return null;
            }

            if (tail.contains("&")){
                String[] args = tail.split("&");

                for (String item : args) {
                    if (TextUtils.isEmpty(item)) {
                        continue;
                    }
                    if (!item.contains("=")) {
                        continue;
                    }
                    // Pairs with an empty key, an empty value, or a second '=' (e.g. "a=b=c") are
                    // skipped. A repeated key keeps its last value.
                    String[] pair = item.split("=");
                    if (pair.length != 2 || TextUtils.isEmpty(pair[0]) || TextUtils.isEmpty(pair[1])) {
                        continue;
                    }
                    paramValue.put(pair[0],pair[1]);
                }
            } else if (tail.contains("=")) {
                String[] pair = tail.split("=");
                if (pair.length != 2 || TextUtils.isEmpty(pair[0]) || TextUtils.isEmpty(pair[1])) {
                    return paramValue;
                }
                paramValue.put(pair[0],pair[1]);
            }

        } catch (Exception e) {
            return null;
        }
        return paramValue;
    }

    /**
     * true for an http:// or https:// address (any case); a host without a scheme gives false.
     */
    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * Addresses never taken as a bridge command: empty ones (they cannot be parsed) and
     * ordinary http(s) pages.
     */
    public static boolean isExcludedUrl(String url) {
        return TextUtils.isEmpty(url) || isHttpUrl(url);
    }

}
