package com.jaldelin.gofunbusiness.module.home.ui;

import static com.jaldelin.gofunbusiness.module.pcenter.SignedIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.jaldelin.gofunbusiness.ApiStub;
import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.module.pcenter.SignedIn;
import com.jaldelin.gofunbusiness.module.pcenter.ui.PersonalInfoActivity;
import com.jaldelin.gofunbusiness.module.pcenter.ui.SettingsActivity;
import com.jaldelin.gofunbusiness.module.pcenter.ui.feedback.FeedBackActivity;
import com.jaldelin.gofunbusiness.module.pcenter.ui.record.MyRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.api.ApiServer;

/**
 * The personal centre, opened by the home page's link gofungc://center.
 */
@RunWith(RobolectricTestRunner.class)
public class CenterActivityTest {

    @Test
    public void homeLinkOpensCentreWithMaskedNameAndItsEntries() throws Exception {
        // Signing in as ADMIN2 comes first, so the centre's profile call returns ADMIN2's data.
        SignedIn.as(ApiServer.ADMIN2_LOGIN, ApiServer.ADMIN2_PASSWORD);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        WebView page = home.webFragment.webView;
        // A true return means the app handles the link itself rather than letting the page load
        // it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "gofungc://center"));

        CenterActivity centre = Robolectric.buildActivity(CenterActivity.class, next()).setup().get();
        TextView name = centre.findViewById(R.id.tv_username);
        // ADMIN2's name is a phone number
        ApiStub.await(() -> name.getText().toString().equals("138****0002"));

        // The two arrays pair by index: entry i must start screens[i]. Adding an entry means
        // adding its screen at the same position.
        int[] entries = {R.id.cons, R.id.item_wallet, R.id.item_message, R.id.item_settings};
        Class<?>[] screens = {PersonalInfoActivity.class, MyRecordActivity.class, FeedBackActivity.class, SettingsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            centre.findViewById(entries[i]).performClick();
            // Idling runs any click handling that was posted, so its started intent is queued
            // before next() reads it.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
        // A tap on the root area outside the entries finishes the centre.
        centre.findViewById(R.id.center_root).performClick();
        assertTrue(centre.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();   // butterknife's click debounce resets
    }
}
