/*
 * Contract for list data grouped under sticky titles: each item gives a tag and a flag that turns
 * grouping on.
 */
package app.ui.decor.suspension;

public interface SuspensionItem {
    String getSuspensionTag();

    boolean isShowSuspension();
}
