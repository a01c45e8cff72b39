package app.util;

import android.app.Activity;
import android.view.View;

import app.ui.statusbar.b;
import app.ui.statusbar.g_2;

public class StatusBarUtils {
    
    /**
     * Passes white to both T and A, and true to V. It calls u() last, as every method here does.
     */
    public static void initTitleBar(Activity activity, View view) {
        g_2 statusBarConfig = g_2.d0(activity);
        statusBarConfig.X(view);
        statusBarConfig.T(android.R.color.white);
        statusBarConfig.V(true);
        statusBarConfig.A(android.R.color.white);
        statusBarConfig.u();
    }

    /**
     * The navigation bar colour is always android.R.color.white.
     */
    public static void setStatusBarColor(Activity activity, int statusBarColorResId, boolean isDark) {
        setStatusAndNavBarColor(activity, statusBarColorResId, android.R.color.white, isDark);
    }

    public static void setStatusAndNavBarColor(Activity activity, int statusBarColorResId, int navBarColorResId, boolean isDark) {
        g_2 statusBarConfig = g_2.d0(activity);
        statusBarConfig.V(isDark);
        statusBarConfig.T(statusBarColorResId);
        statusBarConfig.A(navBarColorResId);
        statusBarConfig.u();
    }
    
    /**
     * Calls Z() first and sets the navigation bar to white. Unlike setStatusBarColor, it sets no
     * status bar colour.
     */
    public static void setDarkStatusBar(Activity activity, boolean isDark) {
        g_2 statusBarConfig = g_2.d0(activity);
        statusBarConfig.Z();
        statusBarConfig.V(isDark);
        statusBarConfig.A(android.R.color.white);
        statusBarConfig.u();
    }

    /**
     * Same sequence as setDarkStatusBar, but passes b.FLAG_HIDE_NAVIGATION_BAR to r() instead of
     * setting a navigation bar colour.
     */
    public static void setNavigationHidden(Activity activity, boolean isDark) {
        g_2 statusBarConfig = g_2.d0(activity);
        statusBarConfig.Z();
        statusBarConfig.V(isDark);
        statusBarConfig.r(b.FLAG_HIDE_NAVIGATION_BAR);
        statusBarConfig.u();
    }

}
