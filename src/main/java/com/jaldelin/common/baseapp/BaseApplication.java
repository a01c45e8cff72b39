/*
 * Stores the Application in a static field during onCreate so code without a Context can reach it;
 * before then getInstance returns null and getAppContext throws.
 */
package com.jaldelin.common.baseapp;

import android.app.Application;
import android.content.Context;

/**
 * Base Application: keeps the running instance for static access.
 */
public class BaseApplication extends Application {

    public static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }
}
