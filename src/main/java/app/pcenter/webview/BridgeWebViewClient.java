/*
 * Decides how each WebView navigation is handled. App-scheme links go to UrlHandler, webbridge
 * links change settings or share, tel: links open the dialer, and payment and map schemes open
 * external apps. Http or https pages are reloaded in the same WebView, with optional extra headers
 * taken from a GFheaderExtension URL parameter or from the extraParams JSON string. Certificate
 * errors cancel the load.
 */
package app.pcenter.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.common.UrlHandler;
import app.common.UserPrefs;
import app.util.DeviceUtils;
import app.util.LogUtil;
import app.util.StringUtils;
import app.util.UrlUtils;
import app.util.ViewUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeWebViewClient extends WebViewClient {

    // 额外传参数
    public String extraParams = "";
    public String currentUrl = "";

    /**
     * Used for the destroyed check and to start the GFopenInWebApp view intent; when it is null,
     * every navigation is swallowed.
     */
    public Activity activity;

    public BridgeWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {

        LogUtil.logWithDefaultTag("==========shouldOverrideUrlLoadingurl===============" + url, LogUtil.LogLevel.d);

        // With no live activity, returning true cancels the navigation without loading anything.
        if (activity == null || activity.isDestroyed()) {
            return true;
        }
        Uri uri = Uri.parse(url);

        // The checks run in a fixed order: app scheme, webbridge, tel, third-party app,
        // GFopenInWebApp, then http/https. The first match wins.
        if (DeviceUtils.isAppSchemeUrl(url)) {
            //统一WebView中Url的处理
            return UrlHandler.handleUrl(url);
        }

        if (isWebBridgeUrl(url)) {
            return handleAppUrl(url);
        }

        // 如果是拨打电话，则直接跳转拨号，不再直接打开三方应用
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ViewUtils.startIntent(intent);
            return true;
        }

        // 第三方 URL 判断逻辑:  若为第三方 URL， 则打开第三方应用.
        if (isThirdPartyAppUrl(url)) {
            // Any exception from starting the intent is printed and swallowed, and true is still
            // returned, so the WebView never tries to load the scheme itself.
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri openWebUrl = Uri.parse(url);
                intent.setData(openWebUrl);
                ViewUtils.startIntent(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        //精准营销的地址 用App端打开
        if (url.contains("GFopenInWebApp=1")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri openWebUrl = Uri.parse(url);
            intent.setData(openWebUrl);
            activity.startActivity(intent);
            return true;
        }

        // Only http and https pages are loaded here; a URL with any other scheme that reaches this
        // point returns true without loading.
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {

            currentUrl = url;

            Map<String, String> extraHeaders = new HashMap<String, String>();

            //通过url参数GFheaderExtension传header
            if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains("GFheaderExtension")) {
                ConcurrentHashMap<String, String> urlParams = UrlUtils.parseUrlParams(currentUrl);
                if (null != urlParams && !urlParams.isEmpty()) {
                    String headerExtension = urlParams.get("GFheaderExtension");
                    if (!TextUtils.isEmpty(headerExtension)) {
                        String[] result = headerExtension.split("__");
                        if (2 == result.length) {
                            extraHeaders.put(result[0], result[1]);
                        }
                    }
                }
            }
            // For URLs containing rideco.example, only the GFheaderExtension header (possibly
            // none) is sent and extraParams is ignored. Otherwise, a non-empty extraParams adds
            // its entries to the same map.
            if (url.contains("rideco.example")) {
                webView.loadUrl(url, extraHeaders);
            } else if (!TextUtils.isEmpty(extraParams)) {
                //额外参数作为header传递
                try {
                    // extraParams must be a JSON object whose values are read as strings. Each key
                    // becomes a header and overwrites a GFheaderExtension header of the same name.
                    // Invalid JSON falls back to a plain load that drops the URL header too.
                    JSONObject jsonObject = new JSONObject(extraParams);
                    Iterator<String> it = jsonObject.keys();
                    while (it.hasNext()) { //遍历JSONObject
                        String key = it.next();
                        String value = jsonObject.getString(key);
                        extraHeaders.put(key, value);
                    }
                    webView.loadUrl(url, extraHeaders);
                } catch (JSONException e) {
                    webView.loadUrl(url);
                }
            } else if (extraHeaders.isEmpty()) {
                webView.loadUrl(url);
            } else {
                webView.loadUrl(url, extraHeaders);
            }
        }
        return true;

    }

    /**
     * 是否为三方应用（支付宝、微信等，用于schema跳转，依靠内嵌不能识别）
     */
    public final boolean isThirdPartyAppUrl(String checkUrl) {
        if (StringUtils.isStringEmpty(checkUrl)) {
            return false;
        }

        // 判断是否为支付宝支付
        if (checkUrl.startsWith("alipay:") || checkUrl.startsWith("alipays:")) {
            return true;
        }

        // 判断是否为微信支付
        if (checkUrl.startsWith("weixin:")) {
            return true;
        }

        // 判断是否为高德
        if (checkUrl.startsWith("androidamap://") || checkUrl.startsWith("amapuri://")) {
            return true;
        }

        // Matching is by case-sensitive prefix only, so ALIPAY: or https links to these services
        // return false.
        return false;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书错误时不继续加载
        handler.cancel();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    public boolean handleAppUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();

            // The host names the action. A URL without a host makes the switch throw, and the
            // catch turns that into false, the same result as an unknown host.
            switch (host) {
                case "changeConf":
                    //修改配置信息，目前只有从h5切换城市
                    UserPrefs.setCityCode(uri.getQueryParameter("cityCode"));
                    UserPrefs.setCityName(uri.getQueryParameter("cityName"));
                    UserPrefs.setCompanyId(uri.getQueryParameter("companyId"));
                    UserPrefs.setCompanyName(uri.getQueryParameter("companyName"));
                    return true;
                case "share":
                    //分享
                    UrlHandler.handleShareUrl(uri);
                    return true;
                default:
                    return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * The UrlUtils exclusion list is checked first, so an excluded webbridge URL is not treated as
     * a bridge call and falls through to the later checks in shouldOverrideUrlLoading.
     */
    public boolean isWebBridgeUrl(String url) {
        if (UrlUtils.isExcludedUrl(url)) {
            return false;
        }
        return "webbridge".equals(Uri.parse(url).getScheme());
    }

}
