/*
 * Opens the debug console through its link and checks two of its tools: the host list, whose
 * production row saves the API and H5 hosts and exits the app, and the token editor, which trims
 * input, refuses blanks and can clear the token. Each screen is built from the intent that the
 * previous step started, and every click idles the main looper so its effects are in place before
 * the next assertion.
 */
package com.jaldelin.gofunbusiness.module.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldelin.gofunbusiness.ExitTrap;
import com.jaldelin.gofunbusiness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.UrlHandler;
import app.common.UserPrefs;

/**
 * The debug console, opened by its link gofungc://debug.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    /**
     * The link has to start DebugActivity; its intent is taken from the application's queue of
     * started activities, so the console gets the extras the link put in.
     */
    public static DebugActivity openConsole() {
        UrlHandler.handleUrl("gofungc://debug");
        return Robolectric.buildActivity(DebugActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /**
     * Idling runs whatever the click posted to the main thread, such as showing a dialog or
     * starting an activity.
     */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void productionHostRowIsSavedAndAppExits() {
        click(openConsole().findViewById(R.id.debug2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.rv_hosts);
        // Row 3 may not be laid out yet; scrolling and idling give it a view holder for
        // findViewHolderForAdapterPosition to return.
        rows.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();

        // only saved, never called: the stand-in on 127.0.0.1 is the only server tests reach
        assertTrue(ExitTrap.exits(() -> rows.findViewHolderForAdapterPosition(3).itemView.performClick()));
        assertEquals("https://api.service.example:8443/", UserPrefs.getApiHost());
        assertEquals("https://h5.service.example/", UserPrefs.getH5Host());
    }

    @Test
    public void tokenEditorRefusesBlankSavesAndClears() {
        click(openConsole().findViewById(R.id.debug1));
        TokenTestActivity editor = Robolectric.buildActivity(TokenTestActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        EditText input = editor.findViewById(R.id.modify_name_et);

        // Two spaces count as blank: nothing is saved, the editor stays open and no sign-in state
        // appears.
        input.setText("  ");
        click(editor.findViewById(R.id.modify_name_save_tv));
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertFalse(UserPrefs.isLoggedIn());

        // Input is trimmed before saving, so " t0ken " is stored as "t0ken", and a successful save
        // closes the editor.
        input.setText(" t0ken ");
        click(editor.findViewById(R.id.modify_name_save_tv));
        assertEquals("t0ken", UserPrefs.getToken());
        assertTrue(editor.isFinishing());

        click(editor.findViewById(R.id.modify_name_clear_tv));
        assertEquals("", UserPrefs.getToken());
    }
}
