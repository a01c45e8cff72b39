package app.util;

import app.core.AppContext;
import f.h.a.o;

public class ToastUtils {

    public static void cancelToast() {
        o.b(AppContext.getApplication());
    }

    public static void showToast(String string) {
        // Null, empty, or the text "null" shows nothing.
        if (StringUtils.isStringEmpty(string)) {
            return;
        }

        o.j(string);
    }

    public static void showToastRes(int res) {
        o.h(res);
    }
}
