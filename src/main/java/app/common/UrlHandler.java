/*
 * Turns a URL string into an app action: web and app links go to the router, links whose host is
 * "share" go to the WeChat sharing flow, "tel:" opens the dialer and "alipay:" is launched as an
 * intent. Any other scheme opens in the in-app WebActivity, or in an outside viewer when the URL
 * carries GFopenInWebApp=1. handleShareUrl reads the query parameter mt to choose between web
 * page, image and mini program sharing. The type parameter picks the WeChat scene, and a chooser
 * dialog is shown when type is absent. Every launch goes through startIntent, inherited from
 * ViewUtils, with the current activity from ActivityStack as context.
 */
package app.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.module.web.ui.WebActivity;
import com.jaldelin.gofunbusiness.view.dialog.BottomWxShareDialog;

import app.activity.ActivityStack;
import app.router.Router;
import app.util.UrlUtils;
import app.util.ViewUtils;

import java.net.URLDecoder;

/**
 * 跳转地址处理
 */
public class UrlHandler extends ViewUtils {
    /**
     * Returns true when the URL was dispatched and false for an empty URL or when building or
     * starting the intent throws. The router branch returns whatever RouterHelper.openUrl reports.
     */
    public static boolean handleUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The http and app-link check runs before the scheme checks, so a URL that is both is
            // always routed.
            if (UrlUtils.isHttpUrl(url) || Router.isAppUrl(url)) {
                Uri uri = Uri.parse(url);
                String authority = uri.getAuthority();
                // An http(s) or app link with host "share" is a share command, not a page, e.g. a
                // link to share/?mt=0&type=1.
                if ("share".equals(authority)) {
                    return handleShareUrl(uri);
                } else {
                    return RouterHelper.openUrl(url);
                }
            } else if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                // NEW_TASK lets the dial screen start from a context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startIntent(intent);
                return true;
            } else if (url.startsWith("alipay:")) {
                try {
                    // URI_INTENT_SCHEME reads the whole intent (action, data, extras) from the URL
                    // string itself.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and the selector limits the parsed intent to whatever
                    // app resolves its data, rather than an explicit class named in the URL.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startIntent(intent);
                    return true;
                } catch (Exception e) {
                    return false;
                }

            } else {
                try {
                    // This is a plain substring test on the whole URL, so the marker matches
                    // anywhere in the URL, not only in the query.
                    if (url.contains("GFopenInWebApp=1")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        Uri openWebUrl = Uri.parse(url);
                        intent.setData(openWebUrl);
                        startIntent(intent);
                    } else {
                        // Anything else, including custom schemes, is handed to WebActivity under
                        // the "url" extra.
                        Intent intent = new Intent(ActivityStack.getInstance().currentActivity(), WebActivity.class);
                        intent.putExtra("url", url);
                        startIntent(intent);
                    }
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Opens the url in the in-app WebActivity.
     */
    public static void goWebView(String url) {
        // Unlike the matching branch in handleUrl, nothing here catches exceptions, so they reach
        // the caller.
        Intent intent = new Intent(ActivityStack.getInstance().currentActivity(), WebActivity.class);
        intent.putExtra("url", url);
        startIntent(intent);
    }

    /**
     * Always returns true, so a share link counts as handled even when nothing is shown or sent.
     * For example, share?mt=5 decodes the image and then matches no case.
     */
    public static boolean handleShareUrl(Uri uri) {
        Activity activity = ActivityStack.getInstance().currentActivity();
        if (activity == null) {
            // With no foreground activity there is neither a resource source nor a dialog parent,
            // so the link is dropped silently.
            return true;
        }
        if (uri.getQueryParameter("mt") == null)
            return true;
        String mt = uri.getQueryParameter("mt");

        // The same bundled drawable is decoded for every mt value; the link cannot supply its own
        // image.
        Bitmap shareBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_img);
        // The scaled square copy is the only bitmap passed on. Image shares therefore send this
        // thumbnail-sized picture, not the full drawable.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(shareBitmap, ImageUtils.THUMB_SIZE, ImageUtils.THUMB_SIZE, true);

        //按分享类型处理
        switch (mt) {
            // mt 0 shares a web page, 1 an image and 2 a mini program. When type is present it
            // goes through Integer.valueOf, so it must be a decimal integer string.
            case "0":
                //网页分享
                //没有type参数，默认显示分享框
                if (TextUtils.isEmpty(uri.getQueryParameter("type"))) {
                    BottomWxShareDialog wxShareSelectDialog = new BottomWxShareDialog(activity);
                    // The listener captures uri and thumbBmp and reads title, desc and url only
                    // when the user picks a scene.
                    wxShareSelectDialog.setCallback(new BottomWxShareDialog.OnShareSelectListener() {
                        @Override
                        public void onSelect(int type) {
                            WeChatShare.getInstance().shareWebPage(uri.getQueryParameter("title"), uri.getQueryParameter("desc"), uri.getQueryParameter("url"), type, thumbBmp);
                        }
                    });
                    wxShareSelectDialog.show();
                } else {
                    //指定type参数分享网页 0 微信好友 1 微信朋友圈
                    WeChatShare.getInstance().shareWebPage(uri.getQueryParameter("title"), uri.getQueryParameter("desc"), uri.getQueryParameter("url"),
                            Integer.valueOf(uri.getQueryParameter("type")), thumbBmp);
                }

                break;
            case "1":
                //图片分享
                if (TextUtils.isEmpty(uri.getQueryParameter("type"))) {
                    BottomWxShareDialog wxShareSelectDialog = new BottomWxShareDialog(activity);
                    wxShareSelectDialog.setCallback(new BottomWxShareDialog.OnShareSelectListener() {
                        @Override
                        public void onSelect(int type) {
                            WeChatShare.getInstance().shareImage(thumbBmp, type);
                        }
                    });
                    wxShareSelectDialog.show();
                } else {
                    WeChatShare.getInstance().shareImage(thumbBmp, Integer.valueOf(uri.getQueryParameter("type")));
                }
                break;
            // The mini program case needs g_id. For example, share?mt=2&type=1&g_id=x reaches
            // shareMiniProgram with scene 1, which passes its check, but the request still goes to
            // a friend chat.
            case "2":
                //小程序分享，没有type参数时默认分享给微信好友
                if (TextUtils.isEmpty(uri.getQueryParameter("g_id"))) {
                    return true;
                }
                String path = uri.getQueryParameter("path");
                try {
                    // The path arrives encoded a second time and is decoded here; without one the
                    // mini program opens at its home page.
                    path = path == null ? null : URLDecoder.decode(path, "UTF-8");
                } catch (Exception e) {
                    // URLDecoder throws IllegalArgumentException on a malformed escape such as
                    // "%G1"; that failure is rethrown unchecked, so it escapes handleShareUrl.
                    throw new RuntimeException(e);
                }
                // An empty or missing type falls back to "0", the friend chat scene.
                WeChatShare.getInstance().shareMiniProgram(uri.getQueryParameter("title"), uri.getQueryParameter("desc"),
                        Integer.valueOf(!TextUtils.isEmpty(uri.getQueryParameter("type")) ? uri.getQueryParameter("type") : "0"),
                        uri.getQueryParameter("g_id"), path, thumbBmp);
                break;
        }


        return true;
    }
}
