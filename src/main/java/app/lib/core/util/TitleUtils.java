package app.lib.core.util;

import android.app.Activity;
import android.os.Handler;

import app.util.HandlerUtils;
import app.util.StatusBarUtils;

/**
 * Status bar and main-thread helpers of a screen.
 */
public class TitleUtils {

    /**
     * The screen these helpers act on; set once in the constructor.
     */
    public Activity activity;

    public TitleUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Light status bar: dark icons and text on a light background.
     */
    public void setStatusBarLight(boolean light) {
        StatusBarUtils.setDarkStatusBar(activity, light);
    }

    public Handler getHandler() {
        // Comes from HandlerUtils; this class keeps no handler of its own.
        return HandlerUtils.getHandler();
    }
}
