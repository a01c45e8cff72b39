package app.loading;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A plain dialog showing a progress spinner while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // The spinner is the whole content; there is no message text.
        setContentView(new ProgressBar(context));
    }
}
