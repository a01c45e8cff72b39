/*
 * Writes tagged messages to logcat, splitting long ones into pieces of at most 4096 characters.
 * logDebug, logError and logErrorDefault print only while debugEnabled is true, whereas
 * logWithDefaultTag and printLog print regardless. Every path ends in printLog, which maps the
 * LogLevel onto the android.util.Log call of the same letter.
 */
package app.util;

import android.util.Log;

import app.core.AppContext;

public class LogUtil {
    /**
     * Starts from AppContext.debug when the class loads; setDebug changes it for every later call.
     */
    public static boolean debugEnabled = AppContext.debug;

    public static void setDebug(boolean debug) {
        debugEnabled = debug;
    }

    public static void logDebug(String TAG, String msg) {
        if (debugEnabled) {
            printLog(TAG, msg, LogLevel.d);
        }
    }

    public static void logError(String TAG, String msg) {
        if (debugEnabled) {
            printLog(TAG, msg, LogLevel.e);
        }
    }

    public static void logErrorDefault(String msg) {
        if (debugEnabled) {
            logWithDefaultTag(msg, LogLevel.e);
        }
    }

    public static void logWithDefaultTag(String log, LogLevel level) {
        String tag = "===ACME===>";
        printLog(tag, log, level);
    }

    public static void printLog(String TAG, String log, LogLevel level) {

        // log must not be null. For 10000 characters the first 4096 go under TAG; the remaining
        // 5904 exceed 4096 again and recurse through logWithDefaultTag, which logs 4096 more and
        // then the last 1808 under the default tag.
        if (log.length() > 4096) {
            String show = log.substring(0, 4096);
            switch (level) {
                case d:
                    Log.d(TAG, show);
                    break;
                case e:
                    Log.e(TAG, show);
                    break;
                case v:
                    Log.v(TAG, show);
                    break;
                case w:
                    Log.w(TAG, show);
                    break;
                case i:
                    Log.i(TAG, show);
                    break;
            }
            if (log.length() - 4096 > 4096) {
                String partLog = log.substring(4096, log.length());
                logWithDefaultTag(partLog, level);
            } else {
                String surplusLog = log.substring(4096, log.length());
                switch (level) {
                    case d:
                        Log.d(TAG, surplusLog);
                        break;
                    case e:
                        Log.e(TAG, surplusLog);
                        break;
                    case v:
                        Log.v(TAG, surplusLog);
                        break;
                    case w:
                        Log.w(TAG, surplusLog);
                        break;
                    case i:
                        Log.i(TAG, surplusLog);
                        break;
                }
            }
        } else {
            switch (level) {
                case d:
                    Log.d(TAG, log);
                    break;
                case e:
                    Log.e(TAG, log);
                    break;
                case v:
                    Log.v(TAG, log);
                    break;
                case w:
                    Log.w(TAG, log);
                    break;
                case i:
                    Log.i(TAG, log);
                    break;
            }
        }

    }

    /**
     * Each constant picks the android.util.Log method of the same letter in printLog.
     */
    public enum LogLevel {
        /**
         * VERBOSE：很详细的信息，开发时使用
         */
        v,
        /**
         * DEBUG：调试信息
         */
        d,
        /**
         * INFO：比DEBUG级别高的信息
         */
        i,
        /**
         * WARN：有隐患的操作，错误即将或可能发生
         */
        w,
        /**
         * ERROR：发生错误
         */
        e;
    }
}
