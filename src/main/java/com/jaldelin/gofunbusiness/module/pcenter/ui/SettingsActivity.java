/*
 * Sign-out screen. Tapping the sign-out view asks LogoutPresenter to log out. A success comes back
 * through onLogoutSuccess, which drops the stored sign-in and opens phone sign-in. A failure comes
 * back through showError, which shows the message as a toast.
 */
package com.jaldelin.gofunbusiness.module.pcenter.ui;

import android.os.Bundle;
import android.view.View;

import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.base.BaseGoFunActivity;
import com.jaldelin.gofunbusiness.module.login.ui.PhoneLoginActivity;

import app.common.UserPrefs;
import app.login.mvp.LogoutPresenter;
import app.login.mvp.LogoutView;
import app.util.ViewUtils;

/**
 * 设置: sign out.
 */
public class SettingsActivity extends BaseGoFunActivity<LogoutPresenter> implements LogoutView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uiHelper.setTitle(getString(R.string.settings));
        findViewById(R.id.tv_sign_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing changes on screen here; the outcome arrives later through
                // onLogoutSuccess or showError.
                presenter.logout();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void refresh() {
    }

    /**
     * Signed out on the server: the stored sign-in is cleared and the phone sign-in screen opens.
     */
    @Override
    public void onLogoutSuccess() {
        // The sign-in is cleared before the next screen opens, so phone sign-in starts without the
        // old account.
        UserPrefs.clearLoginInfo();
        ViewUtils.startActivity(PhoneLoginActivity.class);
    }

    @Override
    public void showError(int code, String msg) {
        super.showError(code, msg);
        // The base class handles the error first; the toast then shows the server's text.
        showToast(msg);
    }
}
