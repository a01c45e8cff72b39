/*
 * Opens in-app URLs through Router with a callback that sends URIs whose authority is share to
 * UrlHandler, and only logs errors and unmatched routes. openUrl returns false for an empty url or
 * when Router throws; otherwise it returns whatever Router.open returns.
 */
package app.common;

import android.content.Context;
import android.net.Uri;

import app.core.AppContext;
import app.router.Router;
import app.router.RouterCallback;
import app.util.LogUtil;
import app.util.StringUtils;

/**
 * router 管理
 *
 */
public class RouterHelper {
    public static RouterCallback createRouterCallback() {
        return new RouterCallback() {

            @Override
            public void onError(Context context, Uri uri, Throwable errorCode) {
                LogUtil.logDebug("router skip", "error");
            }

            @Override
            public boolean shouldHandle(Context context, Uri uri) {
                // Returning true claims a share URI after UrlHandler has run; every other
                // authority returns false, so this callback does not handle it.
                String host = uri.getAuthority();
                //路由分享
                if ("share".equals(host)) {
                    UrlHandler.handleShareUrl(uri);
                    return true;
                }
                return false;
            }

            @Override
            public void onNotFound(Context context, Uri uri) {
                LogUtil.logDebug("router skip", "not found");
            }
        };
    }

    public static boolean openUrl(String url) {
        if (!StringUtils.isStringEmpty(url)) {
            try {
                // A new callback is created on every call.
                return Router.open(AppContext.getApplication(),
                        Uri.parse(url),
                        createRouterCallback());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
