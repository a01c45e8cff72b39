package app.ui.statusbar;

import com.gyf.immersionbar.NavigationBarType;

/**
 * Told by NavigationBarObserver when the navigation bar is shown, hidden or changes type.
 */
public interface NavigationBarCallback {
    void onNavigationBarChanged(boolean isVisible, NavigationBarType type);
}
