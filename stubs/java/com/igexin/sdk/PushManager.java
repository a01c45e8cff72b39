// Stand-in for the Getui push SDK's PushManager (com.igexin.sdk), which is not served here.
// Push is a server commanding devices; this host has none, so the stand-in only keeps the client
// id it made when initialized.
package com.igexin.sdk;

import android.content.Context;

import java.util.UUID;

public class PushManager {
    private static final PushManager instance = new PushManager();

    public String clientId;
    private IUserLoggerInterface logger;

    public static PushManager getInstance() {
        return instance;
    }

    /**
     * Registers this device: makes its client id.
     */
    public void initialize(Context context) {
        if (clientId == null) {
            // Made locally as 32 hex digits, unlike Getui, whose server assigns the client id.
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        log("initialize, clientid = " + clientId);
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    public void turnOnPush(Context context) {
        log("turnOnPush");
    }

    public void turnOffPush(Context context) {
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
