/*
 * Tests the change-password screen reached from personal info, with ADMIN2 signed in before each
 * test. submit fills the old, new and repeated password fields, idles the main looper, clears
 * toasts and taps confirm, so each check sees only the toast from that tap. A successful change
 * sends the user to phone sign-in; the test then signs in with the new password and changes it
 * back, because other tests sign ADMIN2 in with the seeded one.
 */
package com.jaldelin.gofunbusiness.module.pcenter.ui;

import static com.jaldelin.gofunbusiness.ApiStub.started;
import static com.jaldelin.gofunbusiness.module.pcenter.SignedIn.call;
import static com.jaldelin.gofunbusiness.module.pcenter.SignedIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jaldelin.gofunbusiness.ApiStub;
import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.module.login.ui.ForgetPasswordActivity;
import com.jaldelin.gofunbusiness.module.login.ui.PhoneLoginActivity;
import com.jaldelin.gofunbusiness.module.pcenter.SignedIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.UserApi;
import stub.api.ApiServer;

/**
 * Changing the password from personal info (ADMIN2, put back afterwards).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatePasswordActivityTest {

    private UpdatePasswordActivity screen;

    @Before
    public void start() throws Exception {
        SignedIn.as(ApiServer.ADMIN2_LOGIN, ApiServer.ADMIN2_PASSWORD);
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        info.findViewById(R.id.item_password).performClick();
        // Built from the Intent personal info started when its password entry was tapped.
        screen = Robolectric.buildActivity(UpdatePasswordActivity.class, next()).setup().get();
    }

    private void submit(String old, String password, String again) {
        ((TextView) screen.findViewById(R.id.edit_origin_password)).setText(old);
        ((TextView) screen.findViewById(R.id.edit_password)).setText(password);
        ((TextView) screen.findViewById(R.id.edit_password_once_more)).setText(again);
        // Idles so the screen handles the typed text before the tap; with the fields still empty
        // the confirm button is disabled, as the first test checks.
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the latest toast so one left by an earlier tap cannot satisfy a wait for the same
        // text.
        ShadowToast.reset();
        screen.findViewById(R.id.tv_login_green_button).performClick();
    }

    @Test
    public void changedPasswordSendsToSignInAgain() throws Exception {
        assertFalse(screen.findViewById(R.id.tv_login_green_button).isEnabled());
        submit(ApiServer.ADMIN2_PASSWORD, "Newpass2025", "Newpass2025");
        assertEquals(PhoneLoginActivity.class.getName(), started().getComponent().getClassName());

        // Signing in with the new password shows the server stored it.
        SignedIn.as(ApiServer.ADMIN2_LOGIN, "Newpass2025");
        // Changes it back to ADMIN2_PASSWORD for later tests.
        call(o -> UserApi.updatePersonCenterPwd(ApiServer.ADMIN2_PASSWORD, "Newpass2025", o));
    }

    @Test
    public void errorsStayOnTheScreen() throws Exception {
        submit(ApiServer.ADMIN2_PASSWORD, "Newpass2025", "Newpass2026");
        // Mismatched new passwords are refused on the phone at once, so no wait is needed.
        assertEquals(screen.getString(R.string.two_pwd_different), ShadowToast.getTextOfLatestToast());

        submit("Wrong2025", "Newpass2025", "Newpass2025");   // 5008
        ApiStub.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        View formatError = screen.findViewById(R.id.tv_password_format_input_error);
        submit(ApiServer.ADMIN2_PASSWORD, "short", "short");   // 5009
        // The 5009 answer shows the inline format error, not a toast.
        ApiStub.await(() -> formatError.getVisibility() == View.VISIBLE);
        submit(ApiServer.ADMIN2_PASSWORD, ApiServer.ADMIN2_PASSWORD, ApiServer.ADMIN2_PASSWORD);   // 5013
        ApiStub.await(() -> "新密码不能与原密码相同".equals(ShadowToast.getTextOfLatestToast()));

        screen.findViewById(R.id.tv_forget_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // butterknife's click debounce resets
        Intent forgot = next();
        assertEquals(ForgetPasswordActivity.class.getName(), forgot.getComponent().getClassName());
        // The forget link records where it came from in the fromPage extra.
        assertEquals("updatePassword", forgot.getStringExtra("fromPage"));
    }
}
