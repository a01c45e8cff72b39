package app.util;

import android.app.Activity;
import android.view.View;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class StatusBarUtils {
    
    /**
     * Passes white to both statusBarColor and navigationBarColor, and true to statusBarDarkFont. It
     * calls init() last, as every method here does.
     */
    public static void initTitleBar(Activity activity, View view) {
        ImmersionBar statusBarConfig = ImmersionBar.with(activity);
        statusBarConfig.titleBar(view);
        statusBarConfig.statusBarColor(android.R.color.white);
        statusBarConfig.statusBarDarkFont(true);
        statusBarConfig.navigationBarColor(android.R.color.white);
        statusBarConfig.init();
    }

    /**
     * The navigation bar colour is always android.R.color.white.
     */
    public static void setStatusBarColor(Activity activity, int statusBarColorResId, boolean isDark) {
        setStatusAndNavBarColor(activity, statusBarColorResId, android.R.color.white, isDark);
    }

    public static void setStatusAndNavBarColor(Activity activity, int statusBarColorResId, int navBarColorResId, boolean isDark) {
        ImmersionBar statusBarConfig = ImmersionBar.with(activity);
        statusBarConfig.statusBarDarkFont(isDark);
        statusBarConfig.statusBarColor(statusBarColorResId);
        statusBarConfig.navigationBarColor(navBarColorResId);
        statusBarConfig.init();
    }
    
    /**
     * Calls transparentStatusBar() first and sets the navigation bar to white. Unlike
     * setStatusBarColor, it sets no status bar colour.
     */
    public static void setDarkStatusBar(Activity activity, boolean isDark) {
        ImmersionBar statusBarConfig = ImmersionBar.with(activity);
        statusBarConfig.transparentStatusBar();
        statusBarConfig.statusBarDarkFont(isDark);
        statusBarConfig.navigationBarColor(android.R.color.white);
        statusBarConfig.init();
    }

    /**
     * Same sequence as setDarkStatusBar, but passes BarHide.FLAG_HIDE_NAVIGATION_BAR to hideBar()
     * instead of setting a navigation bar colour.
     */
    public static void setNavigationHidden(Activity activity, boolean isDark) {
        ImmersionBar statusBarConfig = ImmersionBar.with(activity);
        statusBarConfig.transparentStatusBar();
        statusBarConfig.statusBarDarkFont(isDark);
        statusBarConfig.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR);
        statusBarConfig.init();
    }

    /**
     * Light mode: transparent status bar with dark icons when isLight is true.
     */
    public static void setLightMode(Activity activity, boolean isLight) {
        setDarkStatusBar(activity, isLight);
    }

}
