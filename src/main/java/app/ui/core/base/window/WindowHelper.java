/*
 * Looks views up by id inside rootView and changes them; every setter goes through findView, so
 * the id must exist under that root and, for setText and setTextColor, name a TextView.
 */
package app.ui.core.base.window;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.util.ViewUtils;

/**
 * Finds views of a screen's window by id and sets their text, state and colours.
 */
public class WindowHelper {

    public Activity activity;
    public View rootView;

    public WindowHelper(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    public View findView(int id) {
        return rootView.findViewById(id);
    }

    /**
     * colorRes is a colour resource id resolved through the activity's resources, while
     * setTextColor below takes a ready colour value.
     */
    public void setViewBackground(int id, int colorRes) {
        findView(id).setBackgroundColor(activity.getResources().getColor(colorRes));
    }

    public void setText(int id, CharSequence text) {
        ((TextView) findView(id)).setText(text);
    }

    public void setTextColor(int id, int color) {
        ((TextView) findView(id)).setTextColor(color);
    }

    public void setEnabled(int id, boolean enabled) {
        findView(id).setEnabled(enabled);
    }

    public void setVisible(int id, boolean visible) {
        ViewUtils.setVisible(findView(id), visible);
    }
}
