/*
 * Global layout listener whose shown and hidden callbacks throw NullPointerException unless a
 * subclass overrides them.
 */
package app.ui.statusbar;

import android.view.ViewTreeObserver;

/**
 * 全局布局监听，显示/隐藏回调由子类实现
 */
public abstract class LayoutStateListener implements ViewTreeObserver.OnGlobalLayoutListener {


    public void onLayoutShown() {
        throw null;
    }

    public void onLayoutHidden() {
        throw null;
    }
}
