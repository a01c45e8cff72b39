package app.common;

/**
 * Checks about the WeChat app on this device.
 */
public class WeChatUtils {
    public static boolean isInstalled() {
        // Goes through the api of the shared WeChatShare instance.
        return WeChatShare.getInstance().api.isWXAppInstalled();
    }
}
