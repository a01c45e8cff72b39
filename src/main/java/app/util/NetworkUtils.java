package app.util;

import android.text.TextUtils;

/**
 * The app version that requests carry (JwtUtils' aud). It is read once and kept; refresh() reads
 * it again, and CommonParams calls it before it rebuilds the common parameters.
 */
public class NetworkUtils {

    public static String appVersion = "";

    public static void refresh() {
        appVersion = DeviceUtils.getVersionName();
    }

    public static String getAppVersion() {
        // Empty means not read yet, so an empty version name is read again on every call.
        if (TextUtils.isEmpty(appVersion)) {
            refresh();
        }
        return appVersion;
    }
}
