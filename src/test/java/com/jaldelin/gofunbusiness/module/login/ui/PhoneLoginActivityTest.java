/*
 * Tests the phone sign-in screen, built fresh in start() after ApiStub.use() and kept in screen
 * for each test. A full sign-in asks for a code, builds the code screen from the started Intent,
 * types the code the server last issued, then checks the token, company and city stored in
 * UserPrefs. The other tests cover the checks made on the phone (agreement tick, eleven digits),
 * the server's error codes, and the double back press that exits, observed through ExitTrap.
 */
package com.jaldelin.gofunbusiness.module.login.ui;

import static com.jaldelin.gofunbusiness.ApiStub.started;
import static com.jaldelin.gofunbusiness.module.login.ui.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.jaldelin.gofunbusiness.ApiStub;
import com.jaldelin.gofunbusiness.ExitTrap;
import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.module.home.ui.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.common.UserPrefs;
import stub.api.ApiServer;

/**
 * Sign in with an SMS code, PhoneLoginActivity -> VerifyCodeActivity -> HomeActivity, and
 * the phone screen's rules and error codes.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {

    /**
     * Rebuilt by start() before every test, so no test sees the screen state of an earlier one.
     */
    private PhoneLoginActivity screen;

    @Before
    public void start() throws Exception {
        ApiStub.use();
        screen = open(PhoneLoginActivity.class, null);
    }

    @Test
    public void smsCodeSignInLandsOnHome() throws Exception {
        askCode(screen, ApiServer.ADMIN1_PHONE);
        VerifyCodeActivity verify = open(VerifyCodeActivity.class, started());
        type(verify, R.id.txt_pin_entry, ApiStub.server.lastCode(ApiServer.ADMIN1_PHONE));

        assertEquals(HomeActivity.class.getName(), started().getComponent().getClassName());
        // The token saved in UserPrefs must be one the server still holds as a live session.
        assertTrue(ApiStub.server.isSessionValid(UserPrefs.getToken()));
        assertEquals(ApiServer.ADMIN1_COMPANY, UserPrefs.getCompanyName());
        assertEquals("北京市", UserPrefs.getCityName());
    }

    @Test
    public void noTickOrNotElevenDigitsSendsNothing() {
        type(screen, R.id.edit_phone, ApiServer.ADMIN1_PHONE);
        tap(screen, R.id.tv_login_green_button);
        // With the agreement unticked, the tap only shows the agree prompt, even with a valid
        // number.
        assertTrue(visible(screen, R.id.img_agree_prompt));

        tap(screen, R.id.img_check);
        assertFalse(visible(screen, R.id.img_agree_prompt));
        // Ten digits, one short of the eleven the screen requires.
        type(screen, R.id.edit_phone, "1380000000");
        tap(screen, R.id.tv_login_green_button);
        assertTrue(visible(screen, R.id.tv_phone_input_error));
        assertNull(ShadowDialog.getLatestDialog());   // no request, so no loading dialog
    }

    @Test
    public void errorCodes() throws Exception {
        askCode(screen, "23800000001");                            // 5001: inline error
        ApiStub.await(() -> visible(screen, R.id.tv_phone_input_error));

        type(screen, R.id.edit_phone, "13900000009");               // 5012: not a member
        tap(screen, R.id.tv_login_green_button);
        awaitDialog(screen.getString(R.string.you_are_not_a_gofun_user_now));
        assertFalse(visible(screen, R.id.tv_phone_input_error));

        // The finally block turns delivery back on even if the await times out, so the 5002 step
        // below can still send codes.
        ApiStub.server.setDeliveryDown(true);                       // 5014: toast
        try {
            type(screen, R.id.edit_phone, ApiServer.EXPIRED_PHONE);
            tap(screen, R.id.tv_login_green_button);
            awaitToast(screen.getString(R.string.verifycode_send_fail));
        } finally {
            ApiStub.server.setDeliveryDown(false);
        }

        // The taps reuse the number typed for the 5014 step; tooManyCodes stops at the first
        // dialog and makes at most 21 taps (i from 0 to 20).
        String text = tooManyCodes(() -> tap(screen, R.id.tv_login_green_button));   // 5002: dialog
        assertTrue(text, text.contains("10分钟"));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        // The first press does not exit; it shows the press-again toast and leaves the screen
        // open.
        assertFalse(ExitTrap.exits(this::back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // Lets 2001 ms pass, just over the two-second window, so the next press counts as a first
        // press again and only the one right after it exits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        assertFalse(ExitTrap.exits(this::back));
        assertTrue(ExitTrap.exits(this::back));
    }

    /**
     * Sends a full key press, down then up, through dispatchKeyEvent, so the screen's key handling
     * runs as it would for the hardware back key.
     */
    private void back() {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
