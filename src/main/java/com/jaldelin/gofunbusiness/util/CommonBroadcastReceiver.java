package com.jaldelin.gofunbusiness.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the app's local receivers (see BroadcastManager); subclasses call super.onReceive
 * and then act on the intent's action.
 */
public class CommonBroadcastReceiver extends BroadcastReceiver {

    /**
     * Does nothing, so subclasses may call it at any point without effect.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
