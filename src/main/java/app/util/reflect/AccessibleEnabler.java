/*
 * Removes Java language access checks on a reflected member by calling setAccessible(true);
 * AccessibleHelper picks it before Java 9.
 */
package app.util.reflect;

import java.lang.reflect.AccessibleObject;

public final class AccessibleEnabler extends AccessibleHelper {
    @Override
    public void makeAccessible (AccessibleObject ao) {
        ao.setAccessible(true);
    }
}
