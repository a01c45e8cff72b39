/*
 * Reports the channel value, which is whatever DeviceUtils.getWxAppId returns.
 */
package app.util.device;

import app.util.DeviceUtils;

public class AppInfo {

    public static String getChannel() {
        return DeviceUtils.getWxAppId();
    }
}
