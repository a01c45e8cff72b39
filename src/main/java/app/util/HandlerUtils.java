/*
 * Starts a HandlerThread when the class loads and posts runnables, now or after a delay, through
 * the handler AppContext gives as its main handler.
 */
package app.util;

import android.os.Handler;
import android.os.HandlerThread;

import app.core.AppContext;

public class HandlerUtils {
    public static HandlerThread handlerThread;

    static {
        // 启动子线程
        handlerThread = new HandlerThread("acme");
        handlerThread.start();
    }

    public static void post(Runnable runnable) {
        // A zero delay still queues the runnable for a later loop pass instead of running it
        // inline.
        postDelayed(runnable, 0L);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }

    public static Handler getHandler() {
        return AppContext.getMainHandler();
    }
}
