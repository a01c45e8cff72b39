// Stand-in for the Getui push SDK's PushManager (com.igexin.sdk), which is not served here.
// Push is a server commanding devices; this host has none, so the stand-in only keeps what the
// app can see: whether push is on and the client id it made when initialized.
package com.igexin.sdk;

import android.content.Context;

import java.util.UUID;

public class PushManager {
    private static final PushManager instance = new PushManager();

    public String clientId;
    public boolean pushOn;
    private IUserLoggerInterface logger;

    public static PushManager getInstance() {
        return instance;
    }

    /**
     * Registers this device: makes its client id and turns push on.
     */
    public void initialize(Context context) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        pushOn = true;
        log("initialize, clientid = " + clientId);
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    public void turnOnPush(Context context) {
        pushOn = true;
        log("turnOnPush");
    }

    public void turnOffPush(Context context) {
        pushOn = false;
        log("turnOffPush");
    }

    /**
     * The client id made at initialize, or null before it.
     */
    public String getClientid(Context context) {
        return clientId;
    }

    private void log(String message) {
        if (logger != null) {
            logger.log(message);
        }
    }
}
