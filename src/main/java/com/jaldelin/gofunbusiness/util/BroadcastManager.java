/*
 * Wraps the app-wide LocalBroadcastManager. registerWithLifecycle subscribes a receiver to a set
 * of actions and attaches a lifecycle observer that unregisters it when the activity is destroyed.
 * The two send methods post the "LOGIN_SUCCESS" and "LOGIN_OUT" actions that such receivers can
 * listen for. Every call goes through the application context from GoFunApp, so registration and
 * unregistration reach the same manager instance regardless of which activity is involved.
 */
package com.jaldelin.gofunbusiness.util;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jaldelin.gofunbusiness.GoFunApp;

public class BroadcastManager {

    /**
     * A null receiver or activity returns without registering anything. With no actions the filter
     * is empty, and LocalBroadcastManager indexes receivers by action, so the receiver is
     * registered but is never delivered anything.
     */
    public static void registerWithLifecycle(final BroadcastReceiver receiver, FragmentActivity activity, String... actions) {
        if (receiver == null || activity == null) {
            return;
        }
        // unregister the receiver once the activity is destroyed
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // The catch keeps a failing unregister from throwing out of the destroy
                    // callback.
                    try {
                        LocalBroadcastManager.getInstance(GoFunApp.getAppContext()).unregisterReceiver(receiver);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        // The observer is attached before this registration, so the receiver already has an
        // unregister path when it starts receiving.
        LocalBroadcastManager.getInstance(GoFunApp.getAppContext()).registerReceiver(receiver, filter);
    }

    /**
     * 发送登录成功广播
     */
    public static void sendLoginSuccess() {
        Intent intent = new Intent();
        intent.setAction("LOGIN_SUCCESS");
        LocalBroadcastManager.getInstance(GoFunApp.getAppContext()).sendBroadcast(intent);
    }

    /**
     * 登出成功
     */
    public static void sendLoginOut() {
        Intent intent = new Intent();
        intent.setAction("LOGIN_OUT");
        LocalBroadcastManager.getInstance(GoFunApp.getAppContext()).sendBroadcast(intent);
    }

}
