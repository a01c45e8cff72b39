package com.jaldelin.gofunbusiness.module.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldelin.gofunbusiness.ApiStub;
import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.module.login.ui.AccountPasswordActivity;
import com.jaldelin.gofunbusiness.module.test.DebugActivityTest;
import com.jaldelin.gofunbusiness.module.web.ui.WebActivity;
import com.jaldelin.gofunbusiness.module.web.ui.WebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.common.UserPrefs;
import stub.api.ApiServer;

/**
 * The router test screen, opened by its link gofungc://test typed into the debug console.
 */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    private static Intent next() {
        // This takes and removes the oldest queued started intent, and gives null when the queue
        // is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void signIn() throws Exception {
        AccountPasswordActivity login = Robolectric.buildActivity(AccountPasswordActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_phone)).setText(ApiServer.ADMIN1_LOGIN);
        ((EditText) login.findViewById(R.id.edit_password)).setText(ApiServer.ADMIN1_PASSWORD);
        login.findViewById(R.id.img_check).performClick();
        login.findViewById(R.id.tv_login_green_button).performClick();
        // The wait is on the saved sign-in rather than on the loading dialog, so the token is
        // stored before the test goes on.
        ApiStub.await(UserPrefs::isLoggedIn);
        // Without this clear, next() would return the screen that sign-in started instead of the
        // one opened by the console link.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void firstRowOpensItsLinkInTheWebScreen() throws Exception {
        // This runs before signIn so the login call reaches the stub server.
        ApiStub.use();
        signIn();
        // The debug3 entry opens the input dialog that the next line reads as the latest dialog.
        DebugActivityTest.click(DebugActivityTest.openConsole().findViewById(R.id.debug3));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_et)).setText("gofungc://test");
        DebugActivityTest.click(input.findViewById(R.id.comit));
        TestActivity screen = Robolectric.buildActivity(TestActivity.class, next()).setup().get();
        // MainPresenter's admin user call on refresh, answered by the stand-in
        ApiStub.await(() -> !screen.loadingDialog.isShowing());
        // Sign-in must still hold after TestActivity's refresh call has answered.
        assertTrue(UserPrefs.isLoggedIn());

        RecyclerView rows = screen.findViewById(R.id.rec);
        // Row 0 must already be bound here, because findViewHolderForAdapterPosition returns null
        // for a row that has not been laid out.
        DebugActivityTest.click(rows.findViewHolderForAdapterPosition(0).itemView);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, next()).setup().get();
        // The page lives in the fragment inside R.id.web_content, and the shadow of its web view
        // records the URL that row 0 loaded.
        WebFragment page = (WebFragment) web.getSupportFragmentManager().findFragmentById(R.id.web_content);
        assertEquals("http://www.baidu.com?sss=11", shadowOf(page.webView).getLastLoadedUrl());
    }
}
