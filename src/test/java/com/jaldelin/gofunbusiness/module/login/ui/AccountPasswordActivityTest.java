package com.jaldelin.gofunbusiness.module.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldelin.gofunbusiness.ApiStub;
import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.module.home.ui.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.UserPrefs;
import stub.api.ApiServer;

/**
 * Job 3: sign in with account and password against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPasswordActivityTest {

    private AccountPasswordActivity screen;

    @Before
    public void start() throws Exception {
        ApiStub.use();
        screen = Robolectric.buildActivity(AccountPasswordActivity.class).setup().get();
    }

    private void signIn(String account, String password) {
        ((EditText) screen.findViewById(R.id.edit_phone)).setText(account);
        ((EditText) screen.findViewById(R.id.edit_password)).setText(password);
        screen.findViewById(R.id.img_check).performClick();
        screen.findViewById(R.id.tv_login_green_button).performClick();
    }

    @Test
    public void signInLandsOnHomeWithTokenSaved() throws Exception {
        signIn(ApiServer.ADMIN1_LOGIN, ApiServer.ADMIN1_PASSWORD);
        ApiStub.await(() -> UserPrefs.isLoggedIn());

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, ApiStub.server.isSessionValid(UserPrefs.getToken()));
    }

    @Test
    public void wrongPasswordShowsInlineError() throws Exception {
        signIn(ApiServer.ADMIN2_LOGIN, "Wrong12345");
        TextView error = screen.findViewById(R.id.tv_phone_input_error);
        ApiStub.await(() -> error.getVisibility() == View.VISIBLE);

        assertEquals(false, UserPrefs.isLoggedIn());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
