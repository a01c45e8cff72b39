// Stand-in for Meituan's Walle channel reader (com.meituan:walle-library), which is not served
// here. The real one reads the channel written into the APK's signing block; a build run on this
// host has no such block, so there is no channel and callers use their default.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    /**
     * The channel written into the installed APK, or null when it has none.
     */
    public static String getChannel(Context context) {
        return null;
    }
}
