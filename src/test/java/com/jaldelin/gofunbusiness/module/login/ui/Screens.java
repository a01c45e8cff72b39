package com.jaldelin.gofunbusiness.module.login.ui;

import static com.jaldelin.gofunbusiness.ApiStub.started;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldelin.gofunbusiness.ApiStub;
import com.jaldelin.gofunbusiness.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.login.dialog.ConfirmDialog;

/** What a user does on the sign-in screens, shared by this package's tests. */
final class Screens {

    /**
     * setText fires the field's text watchers just as typing would, so buttons enable and counters
     * update.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps and lets the main looper run (butterknife's click debounce resets there). */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean visible(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out and clickable.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Number typed, agreement ticked, code asked for: the button's tap. */
    static void askCode(Activity a, String phone) {
        type(a, R.id.edit_phone, phone);
        tap(a, R.id.img_check);
        tap(a, R.id.tv_login_green_button);
    }

    /** The phone screen, a code sent to phone, and the code screen it opens. */
    static VerifyCodeActivity codeScreen(String phone) throws Exception {
        // started() after the send is the intent for the code screen.
        askCode(open(PhoneLoginActivity.class, null), phone);
        return open(VerifyCodeActivity.class, started());
    }

    /** The text of the message dialog on top, or null. */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a showing ConfirmDialog counts. While the loading dialog is on top, this returns
        // null.
        return d instanceof ConfirmDialog && d.isShowing() ? ((TextView) d.findViewById(R.id.tv_content)).getText().toString() : null;
    }

    /** Waits for the call to answer with this message dialog. */
    static void awaitDialog(String text) throws Exception {
        ApiStub.await(() -> text.equals(dialogText()));
    }

    static void awaitToast(String text) throws Exception {
        ApiStub.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Repeats the tap until the server refuses more codes to this target (5002). */
    static String tooManyCodes(Runnable tapSend) throws Exception {
        // At most 21 taps. The loop stops as soon as any message dialog shows, which may be an
        // answer other than 5002.
        for (int i = 0; i <= 20 && dialogText() == null; i++) {
            tapSend.run();
            // Waits until the loading dialog has gone or a message dialog has appeared, so every
            // tap gets its answer before the next.
            ApiStub.await(() -> !ShadowDialog.getLatestDialog().isShowing() || dialogText() != null);
        }
        String text = dialogText();
        ApiStub.server.advanceTime(11 * 60_000L);   // the 10-minute send window ends for later tests
        return text;
    }
}
