/*
 * Holds the process-wide application, a main-thread Handler, the debug flag and one error callback
 * in static fields, set once by init and read from anywhere later.
 */
package app.core;

import android.app.Application;
import android.os.Handler;

import app.util.LogUtil;

public class AppContext {
    public static Application   application;
    public static Handler       mainHandler;
    public static ErrorHandler  errorHandler;

    public static boolean       debug;

    /**
     * Must run before the getters or handleError are used, since until then every field is null or
     * false; the handler is bound to the application's main looper, and the debug flag is also
     * passed to LogUtil.
     */
    public static void init( Application app, boolean flag, ErrorHandler handler ) {
        application = app;
        debug = flag;
        mainHandler = new Handler( app.getMainLooper() );
        errorHandler = handler;
        LogUtil.setDebug( debug );
    }

    public static boolean isDebug() {
        return debug;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static Application getApplication() {
        return application;
    }


    /**
     * Calls are serialized on the class lock, and when no handler was given the error is silently
     * dropped.
     */
    public static void handleError( final int code, final String msg ) {
        synchronized ( AppContext.class ) {
            if ( errorHandler != null ) {
                errorHandler.onError( code, msg );
            }
        }
    }

    public interface ErrorHandler {
        void onError( int code, String msg );
    }

}
