/*
 * Tests the code screen reached from phone sign-in through Screens.codeScreen, reading its resend
 * label to follow the 60-second countdown that the main looper's clock drives. One test checks
 * that a tap during the count is ignored and a tap after it sends a new code. errorCodes goes
 * through a wrong code, an expired code, failed delivery and too many sends. The last test checks
 * that an expired-password answer keeps the user signed out and on the screen.
 */
package com.jaldelin.gofunbusiness.module.login.ui;

import static com.jaldelin.gofunbusiness.module.login.ui.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.jaldelin.gofunbusiness.ApiStub;
import com.jaldelin.gofunbusiness.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.common.UserPrefs;
import stub.api.ApiServer;

/**
 * The code screen of the SMS sign-in (and of the forgotten password): resend after the
 * countdown, the error codes it handles, and an expired password staying on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeActivityTest {

    @Before
    public void start() throws Exception {
        ApiStub.use();
    }

    /**
     * tv_retrieve shows the countdown and, once it ends, serves as the resend button.
     */
    private static String label(VerifyCodeActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_retrieve)).getText().toString();
    }

    /**
     * Idles a full 60 seconds so any running countdown ends, and asserts the label reads retrieve
     * again, so the next tap reaches an active button.
     */
    private static void waitOut(VerifyCodeActivity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(screen.getString(R.string.retrieve), label(screen));
    }

    @Test
    public void resendOnlyAfterCountdown() throws Exception {
        VerifyCodeActivity screen = codeScreen(ApiServer.ADMIN2_PHONE);
        String first = ApiStub.server.lastCode(ApiServer.ADMIN2_PHONE);
        // Right after the send the label shows 60; after 59 seconds more it shows 1, so the count
        // drops by one each second.
        assertEquals(screen.getString(R.string.how_money_seconds_after_resend, 60), label(screen));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(screen.getString(R.string.how_money_seconds_after_resend, 1), label(screen));
        tap(screen, R.id.tv_retrieve);                  // still counting: ignored
        // A null loadingDialog shows the ignored tap made no request.
        assertNull(screen.loadingDialog);

        waitOut(screen);
        ShadowToast.reset();                            // the first send's toast is still the latest
        tap(screen, R.id.tv_retrieve);
        awaitToast(screen.getString(R.string.verifycode_send_success));
        // A resend issues a new code and restarts the count at 60.
        assertNotEquals(first, ApiStub.server.lastCode(ApiServer.ADMIN2_PHONE));
        assertEquals(screen.getString(R.string.how_money_seconds_after_resend, 60), label(screen));
    }

    @Test
    public void errorCodes() throws Exception {
        VerifyCodeActivity screen = codeScreen(ApiServer.EXPIRED_PHONE);
        String code = ApiStub.server.lastCode(ApiServer.EXPIRED_PHONE);
        // Picks a six-digit code that cannot match: 111111 if the real code happens to be 000000,
        // otherwise 000000.
        type(screen, R.id.txt_pin_entry, code.equals("000000") ? "111111" : "000000");    // 5004
        awaitDialog(screen.getString(R.string.verifycode_error));

        // Moves the server clock on 301 000 ms (5 minutes and 1 second), so the correct code is
        // now refused as expired.
        ApiStub.server.advanceTime(5 * 60_000L + 1000);                                  // 5003
        type(screen, R.id.txt_pin_entry, code);
        awaitDialog(screen.getString(R.string.verifycode_expire));

        // The countdown from the first send must run out before a resend tap counts.
        waitOut(screen);
        ApiStub.server.setDeliveryDown(true);                                            // 5014
        try {
            tap(screen, R.id.tv_retrieve);
            awaitToast(screen.getString(R.string.verifycode_send_fail));
        } finally {
            ApiStub.server.setDeliveryDown(false);
        }

        // Each try first idles 60 seconds so the previous send's countdown has ended; without that
        // the tap would be ignored and no request made.
        String text = tooManyCodes(() -> {                                               // 5002
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            tap(screen, R.id.tv_retrieve);
        });
        assertTrue(text, text.contains("10分钟"));
    }

    @Test
    public void expiredPasswordStaysOnScreen() throws Exception {
        VerifyCodeActivity screen = codeScreen(ApiServer.EXPIRED_PHONE);
        type(screen, R.id.txt_pin_entry, ApiStub.server.lastCode(ApiServer.EXPIRED_PHONE));
        // The correct code for EXPIRED_PHONE brings a password-expired toast instead of a sign-in.
        awaitToast("密码过期");

        assertFalse(UserPrefs.isLoggedIn());
        assertFalse(screen.isFinishing());
        // No activity was started, so the user is taken nowhere.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
