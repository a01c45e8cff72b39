/*
 * Tests sign-in on AccountPasswordActivity against the stub server. start points the app at the
 * server and builds a fresh screen before each test. signIn fills in account and password, ticks
 * the agreement only while screen.agreed is false, and presses login. answered waits for the
 * loading dialog to close, which marks the end of a call. The tests then check the saved token,
 * the next started screen, toasts, dialogs and the inline error view. The server keeps its state
 * between tests, failed attempts included, so errorCodes advances its clock after causing a lock.
 */
package com.jaldelin.gofunbusiness.module.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldelin.gofunbusiness.ApiStub;
import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.module.home.ui.HomeActivity;
import com.jaldelin.gofunbusiness.module.web.ui.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.UserPrefs;
import stub.api.ApiServer;

/**
 * Sign in with account and password against the API stand-in; code 4 and the error codes
 * the screen handles.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPasswordActivityTest {

    private AccountPasswordActivity screen;

    @Before
    public void start() throws Exception {
        // ApiStub.use starts the server only once per JVM, so every test shares that one server
        // and its records.
        ApiStub.use();
        screen = Robolectric.buildActivity(AccountPasswordActivity.class).setup().get();
    }

    private void signIn(String account, String password) {
        ((EditText) screen.findViewById(R.id.edit_phone)).setText(account);
        ((EditText) screen.findViewById(R.id.edit_password)).setText(password);
        // The guard means repeated signIn calls on one screen, as in errorCodes, do not click the
        // agreement box again.
        if (!screen.agreed) {
            screen.findViewById(R.id.img_check).performClick();
        }
        screen.findViewById(R.id.tv_login_green_button).performClick();
    }

    private void answered() throws Exception {
        // A closed loading dialog shows that the call has answered, whether with success or with
        // an error.
        ApiStub.await(() -> !screen.loadingDialog.isShowing());
    }

    @Test
    public void signInLandsOnHomeWithTokenSaved() throws Exception {
        signIn(ApiServer.ADMIN1_LOGIN, ApiServer.ADMIN1_PASSWORD);
        // The test waits on isLoggedIn rather than on the dialog, so the token is saved before it
        // is checked.
        ApiStub.await(() -> UserPrefs.isLoggedIn());

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The saved token must be one the server holds a live session for.
        assertEquals(true, ApiStub.server.isSessionValid(UserPrefs.getToken()));
    }

    @Test
    public void expiredPasswordStaysOnScreen() throws Exception {
        signIn(ApiServer.EXPIRED_LOGIN, ApiServer.EXPIRED_PASSWORD);
        Screens.awaitToast("密码过期");

        // An expired password leaves no sign-in, keeps the screen open and starts no other screen.
        assertFalse(UserPrefs.isLoggedIn());
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void errorCodes() throws Exception {
        TextView error = screen.findViewById(R.id.tv_phone_input_error);
        try {
            // The loop stops as soon as the error shows the lock text, and it never makes more
            // than 5 wrong attempts.
            for (int i = 0; i < 5 && !error.getText().toString().contains("锁定"); i++) {   // 5015 after 5 wrong
                signIn(ApiServer.EXPIRED_LOGIN, "Wrong12345");
                // Each attempt is waited out, so the loop condition reads the error text after
                // that attempt's reply.
                answered();
            }
            assertEquals(View.VISIBLE, error.getVisibility());
            assertTrue(error.getText().toString().contains("锁定"));
        } finally {
            ApiStub.server.advanceTime(31 * 60_000L);   // the lock ends for later tests
        }

        signIn(ApiServer.DISABLED_LOGIN, ApiServer.DISABLED_PASSWORD);                // 5011: toast
        answered();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // For this code only a toast appears, and the inline error left by the lock is hidden
        // again.
        assertEquals(View.GONE, error.getVisibility());

        signIn("nobody", "Nobody2024");                                                 // 5012: not a member
        // The stub server has no record of this account, so the screen answers with the non-member
        // dialog.
        Screens.awaitDialog(screen.getString(R.string.you_are_not_a_gofun_user_now));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();   // go to apply
        // Confirming the dialog starts WebActivity.
        assertEquals(WebActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsInlineError() throws Exception {
        // A wrong password for an account that is not locked shows the inline error and nothing
        // else.
        signIn(ApiServer.ADMIN2_LOGIN, "Wrong12345");
        TextView error = screen.findViewById(R.id.tv_phone_input_error);
        ApiStub.await(() -> error.getVisibility() == View.VISIBLE);

        assertEquals(false, UserPrefs.isLoggedIn());
        // No sign-in is saved and no screen is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
