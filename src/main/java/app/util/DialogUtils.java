/*
 * Creates the non-cancelable loading dialog and shows or dismisses dialogs only when that can
 * succeed. Showing needs the dialog not to be showing and the Activity behind its context to be
 * neither finishing nor destroyed; showDialogIfAlive also needs a caller-given context that is an
 * unfinished Activity.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import app.loading.LoadingDialog;

public class DialogUtils {
    public static LoadingDialog createDialog(Context c) {
        return buildDialog(c);
    }

    public static LoadingDialog buildDialog(Context c){
        LoadingDialog loadingDialog = new LoadingDialog(c);
        // With cancelable false the back key does not close the dialog, so callers must dismiss it
        // themselves.
        loadingDialog.setCancelable(false);
        return loadingDialog;
    }

    public static void dismissDialog(Dialog dialog) {
        DialogUtils.dismissIfShowing(dialog);
    }

    public static void dismissIfShowing(Dialog dialog) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    public static void showDialog(Dialog dialog) {
        if (dialog != null && !dialog.isShowing() && isDialogContextAlive(dialog))
            dialog.show();
    }

    public static void showDialogIfAlive(Dialog dialog, Context context) {
        if (isActivityAlive(context) && isDialogContextAlive(dialog))
            DialogUtils.showDialog(dialog);
    }

    public static boolean isActivityAlive(Context context) {
        return context != null && (context instanceof Activity) && !((Activity) context).isFinishing();
    }

    public static boolean isDialogContextAlive(Dialog dialog) {
        if (dialog == null) return false;
        // Removes one wrapper layer only, so the Activity must be the direct base context of the
        // dialog's context or the result is false.
        Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
        return context instanceof Activity && !((Activity) context).isFinishing() &&  !((Activity) context).isDestroyed();
    }
}
