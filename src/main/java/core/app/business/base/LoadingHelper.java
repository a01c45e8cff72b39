package core.app.business.base;

import android.app.Dialog;
import android.content.Context;

import app.util.DialogUtils;

/**
 * Shows the loading dialog while something loads; the dialog is made on first use.
 */
public class LoadingHelper {
    public Context context;
    public Dialog loadingDialog;

    public LoadingHelper(Context context) {
        this.context = context;
    }

    public void setLoading(boolean loading) {
        if (loading) {
            // One dialog per helper, reused by every later load.
            if (loadingDialog == null) {
                loadingDialog = DialogUtils.createDialog(context);
            }
            DialogUtils.showDialog(loadingDialog);
        } else {
            // Also reached when nothing has loaded yet, with loadingDialog still null.
            DialogUtils.dismissDialog(loadingDialog);
        }
    }
}
