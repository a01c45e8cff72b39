package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.jaldelin.gofunbusiness.R;
import com.tencent.mm.opensdk.constants.Build;
import com.jaldelin.gofunbusiness.module.web.ui.WebActivity;
import com.jaldelin.gofunbusiness.module.web.ui.WebFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * Share links of a page, through WeChatShare and the served WeChat SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatShareTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private WebView webView;

    @Before
    public void openPage() {
        // setup runs create, start and resume, so the fragment has made its WebView and loaded the
        // url extra.
        WebActivity screen = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("url", "https://h5.example/home")).setup().get();
        // The fragment's public webView carries the client that handles the bridge links.
        webView = ((WebFragment) screen.getSupportFragmentManager().findFragmentById(R.id.web_content)).webView;
    }

    /** Installs a package the SDK takes for WeChat: its signature, and an SDK level that has mini programs. */
    private void installWeChat() throws Exception {
        // The SDK's expected signature is read by reflection, so the fake package passes its
        // signature check.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature((String) signature.get(null))};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.metaData = new Bundle();
        // Set to the SDK's level for mini program support, so mini program shares are allowed.
        info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.MINIPROGRAM_SUPPORTED_SDK_INT);
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Opens a share link on the page, taps a row of the share dialog if given, and returns what reached WeChat. */
    private Intent share(String query, Integer row) {
        // The client is called directly, just as when the page navigates to the link.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "webbridge://share?" + query);
        if (row != null) {
            ShadowDialog.getLatestDialog().findViewById(row).performClick();
            // Idling the main looper runs work posted by the tap, so the share has been sent
            // before the intent is read.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Takes the next started activity off the queue, so each share in one test reads its own
        // intent.
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        return sent;
    }

    private static void assertSent(Intent sent, String object, int scene) {
        // The SDK names the sent object by class and the scene as an int: 0 for a chat, 1 for the
        // timeline.
        assertEquals("com.tencent.mm.sdk.openapi." + object, sent.getStringExtra("_wxobject_identifier_"));
        assertEquals(scene, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
    }

    @Test
    public void pageSharedToFriend() throws Exception {
        installWeChat();
        // type=0 sends to a chat with no dialog; the percent-encoded url arrives decoded.
        Intent sent = share("mt=0&type=0&title=T&desc=D&url=https%3A%2F%2Fh5.example%2Fp", null);
        assertSent(sent, "WXWebpageObject", 0);
        assertEquals("https://h5.example/p", sent.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals("T", sent.getStringExtra("_wxobject_title"));
    }

    @Test
    public void eachShareKindWithAndWithoutType() throws Exception {
        installWeChat();
        // No type, so the dialog opens and its timeline row gives scene 1.
        assertSent(share("mt=0&url=https%3A%2F%2Fh5.example%2Fp", R.id.ll_frendsCycle), "WXWebpageObject", 1);
        // type=1 gives scene 1 with no dialog.
        assertSent(share("mt=1&type=1", null), "WXImageObject", 1);
        // The friends row of the dialog gives scene 0.
        assertSent(share("mt=1", R.id.ll_ToFirends), "WXImageObject", 0);
        // type=1 on a mini program share still gives scene 0 here.
        Intent mini = share("mt=2&type=1&g_id=gh_1&path=pages%252Fcar%253Fid%253D1", null);
        assertSent(mini, "WXMiniProgramObject", 0);
        // the path arrives encoded twice; the SDK writes the page as page.html
        assertEquals("pages/car.html?id=1", mini.getStringExtra("_wxminiprogram_path"));
        // With no type, a mini program share also goes straight to scene 0, with no dialog.
        assertSent(share("mt=2&g_id=gh_1&path=pages", null), "WXMiniProgramObject", 0);
    }

    @Test
    public void withoutWeChatToastAsksToInstallIt() {
        // installWeChat is not called, so the SDK finds no WeChat package.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "webbridge://share?mt=1&type=0");
        assertEquals(app.getString(R.string.please_install_wechat), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
