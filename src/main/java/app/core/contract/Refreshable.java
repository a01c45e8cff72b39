package app.core.contract;

/**
 * Implementations give the layout of their screen and reload on refresh.
 */
public interface Refreshable {
    int getLayoutId();

    void refresh();
}
