package app.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the sensitive request fields (phone, account, password, email) the way the gateway
 * expects them: Base64 of the UTF-8 text, on one line. An encoding, not encryption.
 */
public class StringEncoder {

    /**
     * A null value throws. NO_WRAP keeps long values free of line breaks.
     */
    public static String encode(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
