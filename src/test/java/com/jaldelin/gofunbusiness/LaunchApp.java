/*
 * Boots the app in Robolectric the way a device launch does and writes PNG snapshots of what the
 * first screen shows. start points the app at the stub server through ApiStub.use and finds the
 * launcher activity from the package manager's launch intent. It runs that activity through setup,
 * drains the main looper, and then passes the activity's decor view, plus any dialog still
 * showing, to save. save draws each view into a bitmap and writes it under target/screenshots.
 */
package com.jaldelin.gofunbusiness;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not a test: `mvn test -Dtest=LaunchApp`): starts the manifest's
 * launcher as Android does (GoFunApp first), against the API stand-in, and saves a picture of what it shows under
 * target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        // This must run before the activity is built, so that any call made during setup already
        // goes to the stub server's host.
        ApiStub.use();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the manifest's launch intent, so the snapshot follows whichever
        // activity the manifest marks as launcher. asSubclass throws ClassCastException if that
        // class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Draining the looper runs work posted during setup, such as a dialog shown afterwards,
        // before anything is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        save(activity.getWindow().getDecorView(), launcher.getSimpleName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is only saved if one was shown and is still open, and it gets a -dialog
        // suffix so it does not overwrite the activity's picture.
        if (dialog != null && dialog.isShowing()) {
            save(dialog.getWindow().getDecorView(), launcher.getSimpleName() + "-dialog");
        }
    }

    static void save(View view, String name) throws Exception {
        // A view that has not been laid out can report 0 width or height, and createBitmap rejects
        // 0, so each side is clamped to at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        // This creates target/screenshots on first use. mkdirs also returns false when the
        // directory already exists, so its result is not checked.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
