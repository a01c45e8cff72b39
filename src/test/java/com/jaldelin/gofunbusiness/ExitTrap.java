package com.jaldelin.gofunbusiness;

/**
 * Turns System.exit (ActivityStack.appExit) into an exception a test can catch.
 */
@SuppressWarnings("removal")
public final class ExitTrap extends SecurityManager {

    public static final class ExitException extends SecurityException {
        public ExitException() {
            super("System.exit");
        }
    }

    @Override
    public void checkExit(int status) {
        throw new ExitException();
    }

    /**
     * Left empty so that installing this manager and putting the previous one back are both
     * allowed; only exit is refused.
     */
    @Override
    public void checkPermission(java.security.Permission perm) {
    }

    /** Runs the action and tells whether it called System.exit. */
    public static boolean exits(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new ExitTrap());
        try {
            action.run();
            return false;
        } catch (ExitException e) {
            return true;
        } finally {
            // Restored in finally, so neither a trapped exit nor any other exception leaves the
            // trap in place for later code.
            System.setSecurityManager(previous);
        }
    }
}
