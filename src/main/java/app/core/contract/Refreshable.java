package app.core.contract;

/**
 * Implementations report their item count and reload on refresh.
 */
public interface Refreshable {
    int getItemCount();

    void refresh();
}
