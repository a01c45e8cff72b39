/*
 * Picks once, when the class loads, one shared helper for making reflected members accessible:
 * AccessibleEnabler when the running Java major version is below 9, otherwise
 * Java9AccessibleHelper. Callers get it through getInstance and call makeAccessible.
 */
package app.util.reflect;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;

public abstract class AccessibleHelper {
    // before Java 9 setAccessible can be called directly
    public final static AccessibleHelper instance = JavaVersion.getMajorJavaVersion() < 9
            ? new AccessibleEnabler() : new Java9AccessibleHelper();

    public static AccessibleHelper getInstance() {
        return instance;
    }

    public abstract void makeAccessible( AccessibleObject ao );

}
