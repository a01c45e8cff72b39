/*
 * Exercises HomeActivity after a real sign-in through AccountPasswordActivity against the stub
 * server. signIn fills the account form, waits until a new token is saved and live on the server,
 * and returns the intent the login screen started; each test builds HomeActivity from that intent.
 * pageOf reads the URL last loaded into the home web fragment, and the tests parse it for token
 * and company parameters. Other tests drive the web view's clients directly to cover back-key
 * history, file chooser permissions and results, the pre-Android-10 camera path, and an ended
 * session. UserPrefs and the static server persist across calls, so every expected value is read
 * after that test's own sign-in.
 */
package com.jaldelin.gofunbusiness.module.home.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;

import com.igexin.sdk.PushManager;
import com.jaldelin.gofunbusiness.ApiStub;
import com.jaldelin.gofunbusiness.ExitTrap;
import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.module.login.ui.AccountPasswordActivity;
import com.jaldelin.gofunbusiness.module.login.ui.PhoneLoginActivity;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.api.UserApi;
import app.common.UserPrefs;
import app.net.client.ResponseObserver;
import stub.api.ApiServer;

/**
 * The home screen, reached by signing in against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void startPush() throws Exception {
        // Each test then talks to the stub server. The push SDK is initialised so the home screen
        // has a client id for the upload checked below.
        ApiStub.use();
        PushManager.getInstance().initialize(RuntimeEnvironment.getApplication());
    }

    /** Signs in on the account screen and returns the screen it starts. */
    private static Intent signIn(String account, String password) throws Exception {
        AccountPasswordActivity screen = Robolectric.buildActivity(AccountPasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_phone)).setText(account);
        ((EditText) screen.findViewById(R.id.edit_password)).setText(password);
        // The agreement box is clicked before the login button, in the same order
        // AccountPasswordActivityTest uses when agreed is false.
        screen.findViewById(R.id.img_check).performClick();
        screen.findViewById(R.id.tv_login_green_button).performClick();
        String before = UserPrefs.getToken();
        // Both conditions are needed. The token has to differ from the one saved before and also
        // be live on the server, so a token left by an earlier sign-in or user cannot end the
        // wait.
        ApiStub.await(() -> !UserPrefs.getToken().equals(before) && ApiStub.server.isSessionValid(UserPrefs.getToken()));
        // The returned intent is what the login screen started, so the home screen is built from
        // the intent the app itself produced.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String pageOf(HomeActivity home) {
        // This is the last URL the shadow web view was asked to load, or null if nothing has
        // loaded yet.
        return shadowOf(home.webFragment.webView).getLastLoadedUrl();
    }

    @Test
    public void signInShowsHomePageWithTokenAndUploadsPushId() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, signIn(ApiServer.ADMIN1_LOGIN, ApiServer.ADMIN1_PASSWORD)).setup().get();

        Uri page = Uri.parse(pageOf(home));
        // The home page URL carries the session and company as query parameters. They are compared
        // with ADMIN1's token and company, and cityCode with the literal 110100.
        assertEquals(UserPrefs.getToken(), page.getQueryParameter("token"));
        assertEquals("110100", page.getQueryParameter("cityCode"));
        assertEquals(ApiServer.ADMIN1_COMPANY_ID, page.getQueryParameter("companyId"));
        assertEquals(ApiServer.ADMIN1_COMPANY, page.getQueryParameter("companyName"));
        String clientId = PushManager.getInstance().getClientid(home);
        // The push id upload answers on another thread, so the test waits until the server's
        // record for ADMIN1 holds this device's client id under pushToken.
        ApiStub.await(() -> clientId.equals(ApiStub.server.adminInfo(ApiServer.ADMIN1_LOGIN).getString("pushToken")));
    }

    @Test
    public void signInBroadcastReloadsOnResumeAndBackWalksHistoryThenExits() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                signIn(ApiServer.ADMIN1_LOGIN, ApiServer.ADMIN1_PASSWORD)).setup();
        HomeActivity home = controller.get();
        // Pausing first means the second sign-in happens while home is in the background. On
        // resume, the page must reload with ADMIN2's token and company.
        controller.pause();
        signIn(ApiServer.ADMIN2_LOGIN, ApiServer.ADMIN2_PASSWORD);
        controller.resume();
        String homePage = pageOf(home);
        assertEquals(UserPrefs.getToken(), Uri.parse(homePage).getQueryParameter("token"));
        assertEquals(ApiServer.ADMIN2_COMPANY_ID, Uri.parse(homePage).getQueryParameter("companyId"));

        // the shadow WebView keeps no history of its own: the two page loads are entered by hand
        WebView webView = home.webFragment.webView;
        shadowOf(webView).pushEntryToHistory(homePage);
        // Passing a link through the web client makes the home screen act on it. pageOf then
        // returns the URL it loaded, and that URL is pushed as the second history entry.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://h5.example/orders");
        shadowOf(webView).pushEntryToHistory(pageOf(home));
        // any other key leaves the page where it is
        assertFalse(home.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // After the ignored key, the current history item is still the second entry.
        assertEquals(pageOf(home), webView.copyBackForwardList().getCurrentItem().getUrl());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With two entries, the first back press is consumed and steps back to the home page.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(homePage, webView.copyBackForwardList().getCurrentItem().getUrl());
        // At the first entry there is no history left, so this back press shows the toast asserted
        // below instead of leaving.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // The next back press calls System.exit. ExitTrap turns that into a caught exception, so
        // the test JVM keeps running.
        assertTrue(ExitTrap.exits(() -> home.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
    }

    /** Answers the pending permission request as the system does. */
    private static void answerPermissions(Activity activity, String[] names, int[] results) throws Exception {
        // dispatchRequestPermissionsResult is not public on Activity, so it is reached by
        // reflection. It forwards the request code and the name and result arrays from these two
        // extras to the activity's permission callback.
        Method dispatch = Activity.class.getDeclaredMethod("dispatchRequestPermissionsResult", int.class, Intent.class);
        dispatch.setAccessible(true);
        dispatch.invoke(activity, HomeActivity.PERMISSION_REQ_CODE, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    @Test
    public void fileChooserAnswersDeniedGrantedAndCancelled() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, signIn(ApiServer.ADMIN1_LOGIN, ApiServer.ADMIN1_PASSWORD)).setup().get();
        WebView webView = home.webFragment.webView;
        // A one-element array lets the lambda store each answer. It is set to an empty array
        // before the first call, so a later null proves the callback ran with null.
        Uri[][] answer = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> answer[0] = value;
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // 0 is the value of PackageManager.PERMISSION_GRANTED.
        int[] granted = {0, 0, 0};

        // denied: the page gets null
        answer[0] = new Uri[0];
        // Opening the chooser first requests camera and both storage permissions, in the order
        // checked on the next line.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, callback, null);
        assertArrayEquals(permissions, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        answerPermissions(home, permissions, denied);
        assertNull(answer[0]);

        // granted: the chooser opens and the picked image goes to the page
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, callback, null);
        // The permissions are granted in the shadow before the answer arrives, so any check the
        // activity makes afterwards finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        answerPermissions(home, permissions, granted);
        // On the granted path, an ACTION_CHOOSER intent is started for a result.
        Intent chooser = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // RESULT_OK with a data Uri hands back exactly that Uri in a one-element array.
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, answer[0]);

        // cancelled: null
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, callback, null);
        // The permissions are already granted by now, so the chooser starts at once with no new
        // request to answer.
        chooser = shadowOf(home).getNextStartedActivityForResult().intent;
        // RESULT_CANCELED with no data still completes the callback, with null.
        shadowOf(home).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertNull(answer[0]);
    }

    @Test
    public void beforeAndroid10TheCameraWritesToAContentUriThatThePageGets() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, signIn(ApiServer.ADMIN1_LOGIN, ApiServer.ADMIN1_PASSWORD)).setup().get();
        WebView webView = home.webFragment.webView;
        Uri[][] answer = new Uri[1][];
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to P only around the chooser call, while the intents are built. The
        // finally block restores the real level for the rest of this test and for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, value -> answer[0] = value, null);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }

        Intent chooser = shadowOf(home).getNextStartedActivityForResult().intent;
        // The camera intent is the first EXTRA_INITIAL_INTENTS entry on the chooser, and its
        // EXTRA_OUTPUT is where the photo is to be written.
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Even below Android 10, the output location is a content Uri, not a file Uri.
        assertEquals("content", photo.getScheme());
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent());   // the camera's answer has no Uri
        // Because the camera returns no Uri, the callback must get the EXTRA_OUTPUT Uri recorded
        // when the chooser was built.
        assertArrayEquals(new Uri[]{photo}, answer[0]);
    }

    @Test
    public void endedSessionClearsSignInAndOpensPhoneSignIn() throws Exception {
        Intent next = signIn(ApiServer.ADMIN1_LOGIN, ApiServer.ADMIN1_PASSWORD);
        String token = UserPrefs.getToken();
        // The logout ends the saved token's session on the server. The observer ignores every
        // outcome because the test waits on the server's state instead.
        UserApi.logout(new ResponseObserver<Object>() {
            public void onSuccess(Object result) {}
            public void onFailure(int code, String errorMsg) {}
            public void onRequestFinish() {}
        });
        ApiStub.await(() -> !ApiStub.server.isSessionValid(token));

        // The home screen is started with the intent from the now-ended sign-in. The next wait
        // checks that the app then drops its saved sign-in.
        Robolectric.buildActivity(HomeActivity.class, next).setup();
        ApiStub.await(() -> !UserPrefs.isLoggedIn());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // After dropping the sign-in, the app starts phone sign-in and shows the toast asserted
        // below.
        assertEquals(PhoneLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
