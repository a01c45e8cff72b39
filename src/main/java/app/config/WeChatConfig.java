package app.config;

import app.util.DeviceUtils;

/**
 * WeChat settings; the app id is the WX_APP_ID meta-data of the manifest.
 */
public class WeChatConfig {
    public static String getAppId() {
        // Read on each call; nothing is cached here.
        return DeviceUtils.getWxAppId();
    }
}
