/*
 * Shows short toasts from the application context, cancelling the previous one first so only the
 * latest stays on screen; null, empty or "null" text is skipped.
 */
package app.util;

import app.core.AppContext;
import android.widget.Toast;

public class ToastUtils {
    public static Toast toast;

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    public static void showToast(String string) {
        if (StringUtils.isStringEmpty(string)) {
            return;
        }

        cancelToast();
        toast = Toast.makeText(AppContext.getApplication(), string, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToastRes(int res) {
        showToast(AppContext.getApplication().getString(res));
    }
}
