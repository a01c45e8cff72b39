/*
 * Signs ADMIN1 in, keeps the token, taps sign-out on the settings screen, and checks three
 * results: phone sign-in is started, UserPrefs no longer reports a sign-in, and the server no
 * longer holds the old token as a live session.
 */
package com.jaldelin.gofunbusiness.module.pcenter.ui;

import static com.jaldelin.gofunbusiness.ApiStub.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.jaldelin.gofunbusiness.ApiStub;
import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.module.login.ui.PhoneLoginActivity;
import com.jaldelin.gofunbusiness.module.pcenter.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.UserPrefs;
import stub.api.ApiServer;

/**
 * Signing out from the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void signOutEndsSessionClearsSignInAndOpensPhoneSignIn() throws Exception {
        SignedIn.as(ApiServer.ADMIN1_LOGIN, ApiServer.ADMIN1_PASSWORD);
        // Kept before sign-out so the session check at the end still has the old token.
        String token = UserPrefs.getToken();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.tv_sign_out).performClick();
        assertEquals(PhoneLoginActivity.class.getName(), started().getComponent().getClassName());
        assertFalse(UserPrefs.isLoggedIn());
        assertFalse(ApiStub.server.isSessionValid(token));
    }
}
