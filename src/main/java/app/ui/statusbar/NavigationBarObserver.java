/*
 * Watches the system setting navigationbar_is_min and tells the added OnNavigationBarListener
 * callbacks when it changes. A single shared instance comes from the holder class. register hooks
 * that instance to the application's ContentResolver once, and onChange reads the setting and
 * passes the result to every callback. The main-looper Handler given to ContentObserver makes
 * onChange run on the main thread.
 */
package app.ui.statusbar;

import android.app.Application;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.gyf.immersionbar.NavigationBarType;
import com.gyf.immersionbar.OnNavigationBarListener;

import java.util.ArrayList;

public final class NavigationBarObserver extends ContentObserver{
    /**
     * Prevents the observer from being registered a second time.
     */
    public Boolean isRegistered = false;
    public Application application;

    public ArrayList<OnNavigationBarListener> callbacks;

    public NavigationBarObserver() {
        super(new Handler(Looper.getMainLooper()));
    }

    public static NavigationBarObserver getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static final NavigationBarObserver INSTANCE = new NavigationBarObserver();

        public static NavigationBarObserver getInstance() {
            return INSTANCE;
        }
    }

    public void register(Application application) {
        // The application is stored even when registration is skipped, so onChange reads through
        // whichever one was passed last.
        this.application = application;
       if (application != null
                && application.getContentResolver() != null
                && !isRegistered) {
           final Uri uri = Settings.System.getUriFor("navigationbar_is_min");
           if (uri != null) {
               this.application.getContentResolver().registerContentObserver(uri, true, this);
               isRegistered = true;
           }
       }
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (application == null || application.getContentResolver() == null) {
            return;
        }
        if (callbacks == null || callbacks.isEmpty()) {
            return;
        }
        // A missing setting reads as 0. A value of 0 gives visible and CLASSIC, 1 gives hidden and
        // GESTURES, and any other value gives hidden and CLASSIC.
        int navigationIsMini = Settings.System.getInt(application.getContentResolver(), "navigationbar_is_min", 0);
        boolean isVisible = (navigationIsMini == 0);
        NavigationBarType navigationBarType = NavigationBarType.CLASSIC;
        if (navigationIsMini == 1) {
            navigationBarType = NavigationBarType.GESTURES;
        }
        for (OnNavigationBarListener callback : callbacks) {
            callback.onNavigationBarChange(isVisible, navigationBarType);
        }
    }

    public void addCallback(OnNavigationBarListener callback) {
        if (callback == null) {
            return;
        }
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        // Duplicates are ignored, so each callback is notified once per change.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(OnNavigationBarListener callback) {
        if (callback == null || callbacks == null) {
            return;
        }
        callbacks.remove(callback);
    }
}
