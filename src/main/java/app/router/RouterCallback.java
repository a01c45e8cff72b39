package app.router;

import android.content.Context;
import android.net.Uri;

/**
 * Hooks of one {@link Router#open} call.
 */
public interface RouterCallback {

    /**
     * Asked first; returning true means the caller has handled the link itself.
     */
    boolean shouldHandle(Context context, Uri uri);

    /**
     * Called when no screen matches the link; open then returns false.
     */
    void onNotFound(Context context, Uri uri);

    void onError(Context context, Uri uri, Throwable error);
}
