package app.util.reflect;

import java.lang.reflect.AccessibleObject;

/**
 * Used from Java 9 on, where setAccessible throws for members of a module that is not opened to
 * this one; such a member stays inaccessible instead of failing the caller.
 */
public final class Java9AccessibleHelper extends AccessibleHelper {
    @Override
    public void makeAccessible(AccessibleObject ao) {
        try {
            ao.setAccessible(true);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
