/*
 * Checks the in-app web page and the routing of links, both from inside a page through its
 * WebViewClient and from the app through UrlHandler. Each kind of link is followed by its result:
 * a preference written, a share dialog shown, a new web page or outside activity started, or the
 * same WebView reloaded with extra headers. Started activities are read one at a time from the
 * application's queue, so each check expects exactly one new intent, and null means nothing was
 * started.
 */
package com.jaldelin.gofunbusiness.module.web.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.module.login.ui.AccountPasswordActivity;
import com.jaldelin.gofunbusiness.view.dialog.BottomWxShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.common.UrlHandler;
import app.common.UserPrefs;

/**
 * In-app web pages, and the links their pages and the app open.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Asserting the target class first makes a wrongly routed link fail here, before any activity
     * is built from it.
     */
    private static WebActivity open(Intent intent) {
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /**
     * The WebView belongs to the WebFragment placed in R.id.web_content, not to the activity
     * itself.
     */
    private static WebView webViewOf(WebActivity screen) {
        return ((WebFragment) screen.getSupportFragmentManager().findFragmentById(R.id.web_content)).webView;
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void applyLinkOpensPageWithItsTitle() {
        AccountPasswordActivity signIn = Robolectric.buildActivity(AccountPasswordActivity.class).setup().get();
        // The apply link on the sign-in screen opens the sign-up page; the title shown comes from
        // the page through the chrome client, not from the intent.
        signIn.findViewById(R.id.tv_apply_account).performClick();

        WebActivity screen = open(next());
        WebView webView = webViewOf(screen);
        assertEquals("https://h5.mobility.example/business?type=logup", shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "申请账号");
        assertEquals("申请账号", ((TextView) screen.findViewById(R.id.tv_Title)).getText().toString());
    }

    @Test
    public void pageFileChooserGetsThePickedImage() {
        WebActivity screen = open(new Intent(app, WebActivity.class).putExtra("url", "https://h5.example/upload"));
        WebView webView = webViewOf(screen);
        // A one-slot array lets the callback lambda hand back the chosen URIs, since a lambda
        // cannot assign a local variable.
        Uri[][] answer = new Uri[1][];
        // The permissions are granted up front, so the chooser can be started for a result without
        // a permission request in between.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, value -> answer[0] = value, null);

        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/external/images/media/8");
        // An OK result whose data is one image URI reaches the page's callback as a one-element
        // array.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, answer[0]);
    }

    @Test
    public void pageLinksAreRoutedByKind() {
        WebActivity screen = open(new Intent(app, WebActivity.class).putExtra("url", "https://h5.example/home"));
        WebView webView = webViewOf(screen);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // A handled bridge link returns true, so the WebView does not try to load it; changeConf
        // copies its four query parameters into UserPrefs as they are.
        assertTrue(client.shouldOverrideUrlLoading(webView, "webbridge://changeConf?cityCode=310100&cityName=上海市&companyId=1002&companyName=沪"));
        assertEquals("310100", UserPrefs.getCityCode());
        assertEquals("上海市", UserPrefs.getCityName());
        assertEquals("1002", UserPrefs.getCompanyId());
        assertEquals("沪", UserPrefs.getCompanyName());

        assertTrue(client.shouldOverrideUrlLoading(webView, "webbridge://share?mt=0&url=https://h5.example/p"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomWxShareDialog);

        client.shouldOverrideUrlLoading(webView, "gofungc://webview?url=https://h5.example/inner");
        assertEquals("https://h5.example/inner", next().getStringExtra("url"));

        client.shouldOverrideUrlLoading(webView, "tel:10086");
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        client.shouldOverrideUrlLoading(webView, "weixin://dl/business");
        assertEquals("weixin://dl/business", next().getDataString());

        // GFopenInWebApp=1 sends an https link out to a plain ACTION_VIEW intent instead of
        // loading it in place.
        client.shouldOverrideUrlLoading(webView, "https://h5.example/ad?GFopenInWebApp=1");
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://h5.example/ad?GFopenInWebApp=1", view.getDataString());

        // GFheaderExtension=X-City__310100 splits at the double underscore into header X-City with
        // value 310100; the same WebView loads the full URL with that header, and no activity
        // starts.
        client.shouldOverrideUrlLoading(webView, "https://h5.example/orders?GFheaderExtension=X-City__310100");
        assertEquals("https://h5.example/orders?GFheaderExtension=X-City__310100", shadowOf(webView).getLastLoadedUrl());
        assertEquals("310100", shadowOf(webView).getLastAdditionalHttpHeaders().get("X-City"));
        assertNull(next());

        boolean[] cancelled = {false};
        // Only cancel is overridden, so the flag shows that an SSL error makes the client cancel
        // the load instead of going on.
        client.onReceivedSslError(webView, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
    }

    @Test
    public void urlHandlerOpensEachKindOfLink() {
        // A sign-in screen is built first; the activities that links start are then read from the
        // application's queue.
        Robolectric.buildActivity(AccountPasswordActivity.class).setup();

        assertTrue(UrlHandler.handleUrl("https://h5.example/notice"));
        assertEquals("https://h5.example/notice", open(next()).getIntent().getStringExtra("url"));

        // Only the first "url=" is split off, so the nested query "?x=1" stays part of the opened
        // address.
        assertTrue(UrlHandler.handleUrl("gofun://webview?url=https://h5.example/inner?x=1"));
        assertEquals("https://h5.example/inner?x=1", next().getStringExtra("url"));

        // An unknown gofun path is refused and starts nothing.
        assertFalse(UrlHandler.handleUrl("gofun://nowhere"));
        assertNull(next());

        assertTrue(UrlHandler.handleUrl("gofun://share?mt=1"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomWxShareDialog);

        assertTrue(UrlHandler.handleUrl("tel:10086"));
        assertEquals(Intent.ACTION_DIAL, next().getAction());

        assertTrue(UrlHandler.handleUrl("alipay://platformapi/startapp?appId=1"));
        assertEquals("alipay://platformapi/startapp?appId=1", next().getDataString());

        // As with https, GFopenInWebApp=1 turns an alipays link into an ACTION_VIEW intent.
        assertTrue(UrlHandler.handleUrl("alipays://platformapi/startapp?appId=1&GFopenInWebApp=1"));
        assertEquals(Intent.ACTION_VIEW, next().getAction());

        // about:blank opens in a web page like an https link, and an empty link is refused.
        assertTrue(UrlHandler.handleUrl("about:blank"));
        assertEquals("about:blank", next().getStringExtra("url"));

        assertFalse(UrlHandler.handleUrl(""));
    }
}
