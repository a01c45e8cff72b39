/*
 * Covers the privacy consent dialog that SplashActivity shows on first start. startFirstRun builds
 * the splash screen and returns its showing dialog, and click presses a dialog view and then
 * drains the main looper so the handling it posted runs. Accepting stores consent and starts phone
 * sign-in. Refusing once replaces the text with a reminder, and refusing again exits. When consent
 * is already stored, no dialog appears. The first two tests need UserPrefs to start without
 * consent, or the dialog assertion fails.
 */
package com.jaldelin.gofunbusiness.module.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jaldelin.gofunbusiness.ExitTrap;
import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.module.login.ui.PhoneLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.common.UserPrefs;

/**
 * Start and privacy consent, from the launcher as the manifest joins it.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Dialog startFirstRun() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // This is the last dialog shown, or null if the splash showed none, which fails on the
        // next line.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling runs work the click posted, such as starting the next screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void acceptSavesConsentAndOpensPhoneSignIn() {
        Dialog dialog = startFirstRun();
        click(dialog, R.id.tv_accept);

        // Accepting saves consent before the next screen starts.
        assertTrue(UserPrefs.isAcceptPrivacyProtocol());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refuseShowsReminderThenExits() {
        Dialog dialog = startFirstRun();
        click(dialog, R.id.tv_refuse);

        TextView content = dialog.findViewById(R.id.tv_protocol_content);
        // The first refusal keeps the dialog open and replaces its content with the reminder text,
        // without saving consent.
        assertEquals(dialog.getContext().getString(R.string.privacy_protocol_tips), content.getText().toString());
        assertTrue(dialog.isShowing());
        assertFalse(UserPrefs.isAcceptPrivacyProtocol());

        // A second refusal on the same dialog calls System.exit, which ExitTrap catches.
        assertTrue(ExitTrap.exits(() -> dialog.findViewById(R.id.tv_refuse).performClick()));
        // runs butterknife's click debounce reset, which the exit cut short
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void laterRunSkipsDialog() {
        UserPrefs.setAcceptPrivacyProtocol(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // With consent already saved, the splash shows no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
