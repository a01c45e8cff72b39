package app.util.internal;

public final class Preconditions {

    /**
     * Returns obj, or throws NullPointerException when it is null.
     */
    public static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }
}
