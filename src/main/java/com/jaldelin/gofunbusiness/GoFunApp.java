/*
 * Application subclass that loads multidex support, stores itself in a static field for
 * getApplication, and initializes AppContext with an error handler. When that handler gets status
 * 401 it shows the message, clears saved login info and opens PhoneLoginActivity.
 */
package com.jaldelin.gofunbusiness;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.jaldelin.common.baseapp.BaseApplication;
import com.jaldelin.gofunbusiness.module.login.ui.PhoneLoginActivity;

import app.common.UserPrefs;
import app.core.AppContext;
import app.util.ViewUtils;
import app.util.ToastUtils;

public class GoFunApp extends BaseApplication {

    public static Application application = null;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
		// Installed right after super so the extra dex files are available before onCreate runs.
		MultiDex.install(this);
	}

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before AppContext.init so anything reached during init already sees a non-null
        // getApplication().
        application = this;
        AppContext.init(this, false, new AppContext.ErrorHandler() {
            // Only 401 is handled; any other status passes through with no toast or navigation.
            @Override
            public void onError(int status, String errMsg) {
                // 401: login expired, clear the session and go back to login
                if (status == 401) {
                    ToastUtils.showToast(errMsg);
                    UserPrefs.clearLoginInfo();
                    ViewUtils.startActivity(PhoneLoginActivity.class);
                }

            }
        });

    }



    public static Application getApplication(){
        return application;
    }

}
