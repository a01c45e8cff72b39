package app.util.internal;

/**
 * The major Java version this runs on, from the java.version property: "1.8.0_292" is 8,
 * "17.0.2" is 17. Unreadable values count as 6.
 */
public final class RuntimeVersion {

    public static int getMajorVersion() {
        String version = System.getProperty("java.version");
        try {
            String[] parts = version.split("[._+-]");
            int first = Integer.parseInt(parts[0]);
            if (first == 1 && parts.length > 1) {
                return Integer.parseInt(parts[1]);
            }
            return first;
        } catch (Exception e) {
            return 6;
        }
    }
}
