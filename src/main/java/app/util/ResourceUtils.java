/*
 * Resolves string and color resource ids through the application's Resources, so callers need no
 * Context of their own.
 */
package app.util;

import android.app.Application;

import app.core.AppContext;

public class ResourceUtils {


    public static String getString(int resId) {
        return getApplication().getResources().getString(resId);
    }

    public static Application getApplication() {
        return AppContext.getApplication();
    }


    public static int getColor(int id) {
        return getApplication().getResources().getColor(id);
    }

}
