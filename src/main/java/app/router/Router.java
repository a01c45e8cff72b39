/*
 * Turns a link into a started screen. open first lets the callback claim the link, then picks an
 * activity by scheme and, for the app's own schemes, by host. A link that maps to nothing goes to
 * onNotFound and any exception thrown on the way goes to onError, both returning false; true means
 * the callback handled the link or an activity was started.
 */
package app.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jaldelin.gofunbusiness.module.home.ui.CenterActivity;
import com.jaldelin.gofunbusiness.module.home.ui.TestActivity;
import com.jaldelin.gofunbusiness.module.test.DebugActivity;
import com.jaldelin.gofunbusiness.module.web.ui.WebActivity;

/**
 * Opens the screen a link names: an http(s) page in WebActivity; the app's own links
 * (gofun:// or gofungc://) by host: webview?url=... in WebActivity, center the personal centre,
 * debug the debug console, test the router test screen.
 */
public class Router {

    /**
     * The scheme match is exact and case-sensitive, so a link whose scheme is written in capitals
     * is not treated as an app link.
     */
    public static boolean isAppUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "gofun".equals(scheme) || "gofungc".equals(scheme);
    }

    public static boolean open(Context context, Uri uri, RouterCallback callback) {
        try {
            if (callback != null && callback.shouldHandle(context, uri)) {
                return true;
            }
            Intent intent = null;
            String scheme = uri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", uri.toString());
            } else if (isAppUrl(uri.toString())) {
                // A webview link without a url parameter matches no host below and so ends as not
                // found; getQueryParameter hands back the parameter already decoded.
                if ("webview".equals(uri.getHost()) && uri.getQueryParameter("url") != null) {
                    intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", uri.getQueryParameter("url"));
                } else if ("center".equals(uri.getHost())) {
                    intent = new Intent(context, CenterActivity.class);
                } else if ("debug".equals(uri.getHost())) {
                    intent = new Intent(context, DebugActivity.class);
                } else if ("test".equals(uri.getHost())) {
                    intent = new Intent(context, TestActivity.class);
                }
            }
            if (intent == null) {
                if (callback != null) {
                    callback.onNotFound(context, uri);
                }
                return false;
            }
            // The context may be an application context, which can start an activity only with
            // this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(context, uri, e);
            }
            return false;
        }
    }
}
