/*
 * Drives the forgotten-password flow through Robolectric screens against ApiStub's server.
 * newPasswordScreen taps the account screen's link, asks for a code, types the code the server
 * last issued to that phone and lands on SetPasswordActivity, where submit fills both password
 * fields and taps confirm. Each screen is built from the Intent the one before it started, so
 * started() must be read right after the tap that launches it. What a test changes on the server
 * stays for later tests, so the reset test puts ADMIN2's seeded password back and tooManyCodes
 * moves the server clock past its send window.
 */
package com.jaldelin.gofunbusiness.module.login.ui;

import static com.jaldelin.gofunbusiness.ApiStub.started;
import static com.jaldelin.gofunbusiness.module.login.ui.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jaldelin.gofunbusiness.ApiStub;
import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.module.home.ui.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.UserPrefs;
import stub.api.ApiServer;

/**
 * Forgotten password, AccountPasswordActivity -> ForgetPasswordActivity -> VerifyCodeActivity
 * -> SetPasswordActivity, then sign in with the new password; the error codes of the two new screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    @Before
    public void start() throws Exception {
        ApiStub.use();
    }

    /** From the account screen's link to the new-password screen, a code sent to phone and typed. */
    private static SetPasswordActivity newPasswordScreen(AccountPasswordActivity account, String phone) throws Exception {
        tap(account, R.id.tv_forget_password);
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class, started());
        askCode(forget, phone);
        VerifyCodeActivity verify = open(VerifyCodeActivity.class, started());
        // Asking for a code closes the forget screen; errorCodes relies on this and reopens it
        // from the link for each try.
        assertTrue(forget.isFinishing());
        // Typing the full code into the pin entry is what submits it: no tap follows before
        // started() yields the new-password screen.
        type(verify, R.id.txt_pin_entry, ApiStub.server.lastCode(phone));
        return open(SetPasswordActivity.class, started());
    }

    private static void submit(SetPasswordActivity screen, String password, String again) {
        type(screen, R.id.edit_password, password);
        type(screen, R.id.edit_password_once_more, again);
        tap(screen, R.id.tv_login_green_button);
    }

    @Test
    public void resetThenSignInWithNewPassword() throws Exception {
        AccountPasswordActivity account = open(AccountPasswordActivity.class, null);
        SetPasswordActivity screen = newPasswordScreen(account, ApiServer.ADMIN2_PHONE);
        submit(screen, "Lina2025new", "Lina2025new");
        // Waits for the screen to close before signing in, so the sign-in below does not run ahead
        // of the reset.
        ApiStub.await(screen::isFinishing);

        type(account, R.id.edit_phone, ApiServer.ADMIN2_LOGIN);
        type(account, R.id.edit_password, "Lina2025new");
        // Ticks the agreement before the sign-in tap, as askCode does on the phone screens.
        tap(account, R.id.img_check);
        tap(account, R.id.tv_login_green_button);
        // A sign-in with the new password starts HomeActivity and leaves UserPrefs marked as
        // signed in.
        assertEquals(HomeActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(UserPrefs.isLoggedIn());

        // the seeded password back, for later tests
        screen = newPasswordScreen(open(AccountPasswordActivity.class, null), ApiServer.ADMIN2_PHONE);
        // Restores ADMIN2_PASSWORD, because other test classes sign ADMIN2 in with it.
        submit(screen, ApiServer.ADMIN2_PASSWORD, ApiServer.ADMIN2_PASSWORD);
        ApiStub.await(screen::isFinishing);
    }

    @Test
    public void newPasswordErrors() throws Exception {
        SetPasswordActivity screen = newPasswordScreen(open(AccountPasswordActivity.class, null), ApiServer.DISABLED_PHONE);
        submit(screen, "Zhao2025new", "Zhao2025nex");                    // mismatch: inline, nothing sent
        assertTrue(visible(screen, R.id.tv_two_password_inconsistent));
        assertNull(screen.loadingDialog);

        submit(screen, "abcdefgh", "abcdefgh");                          // 5009: format error inline
        ApiStub.await(() -> visible(screen, R.id.tv_password_format_input_error));
        // The server's answer hides the earlier mismatch message, so only the format error shows.
        assertFalse(visible(screen, R.id.tv_two_password_inconsistent));

        submit(screen, ApiServer.DISABLED_PASSWORD, ApiServer.DISABLED_PASSWORD);   // 5013: toast
        // The 5013 answer is a toast, so the wait is for the format error to clear; the screen
        // stays open because the password was refused.
        ApiStub.await(() -> !visible(screen, R.id.tv_password_format_input_error));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void errorCodes() throws Exception {
        tap(open(AccountPasswordActivity.class, null), R.id.tv_forget_password);
        // Keeps the link's Intent so the 5002 loop can open a fresh ForgetPasswordActivity from a
        // copy of it each time.
        Intent link = started();
        ForgetPasswordActivity screen = open(ForgetPasswordActivity.class, link);
        askCode(screen, "23800000001");                                  // 5001: inline error
        ApiStub.await(() -> visible(screen, R.id.tv_phone_input_error));

        type(screen, R.id.edit_phone, "13900000009");                    // 5012: not a member
        tap(screen, R.id.tv_login_green_button);
        awaitDialog(screen.getString(R.string.you_are_not_a_gofun_user_now));
        // The 5012 dialog replaces the inline phone error.
        assertFalse(visible(screen, R.id.tv_phone_input_error));

        // The finally block turns delivery back on even if the await times out, so later steps and
        // tests can still get codes.
        ApiStub.server.setDeliveryDown(true);                            // 5014: toast
        try {
            type(screen, R.id.edit_phone, ApiServer.EXPIRED_PHONE);
            tap(screen, R.id.tv_login_green_button);
            awaitToast(screen.getString(R.string.verifycode_send_fail));
        } finally {
            ApiStub.server.setDeliveryDown(false);
        }

        // 5002: dialog; a sent code closes the screen, so each try comes through the link again
        String text = tooManyCodes(() -> askCode(open(ForgetPasswordActivity.class, new Intent(link)), ApiServer.EXPIRED_PHONE));
        // tooManyCodes returns the dialog text once the server refuses further sends; the wording
        // must name the ten-minute window.
        assertTrue(text, text.contains("10分钟"));
    }
}
