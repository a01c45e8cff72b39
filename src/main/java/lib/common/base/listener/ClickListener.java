package lib.common.base.listener;

import android.view.View;

/**
 * A click listener whose clicks arrive in onViewClick.
 */
public abstract class ClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // Every click is passed on unchanged to onViewClick.
        onViewClick(view);
    }

    public abstract void onViewClick(View view);
}
