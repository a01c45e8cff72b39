package app.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL-encodes (UTF-8) a value that goes into a token or URL, like DeviceUtils' os version and
 * model. For example, "1.0 beta" becomes "1.0+beta".
 */
public class EncodeUtils {

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return value;
    }
}
