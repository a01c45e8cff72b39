package com.jaldelin.gofunbusiness.common;

import android.os.Build;

/**
 * Android version checks for code paths that differ by release.
 */
public class VersionUtils {

    /**
     * true from Android 10 (Q) on, where the app cannot write a camera photo to the storage root,
     * so the file choosers use the plain content picker.
     */
    public static boolean isAboveQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
