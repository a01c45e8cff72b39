/*
 * Entry login screen that sends a verification code to a phone number, and it clears saved login
 * info every time it is created or resumed. A login-button click needs the agreement flag and an
 * 11-character number, then asks the presenter to bind with type "1". Success opens
 * VerifyCodeActivity while this screen stays open, and failures come back through showError. A
 * link opens AccountPasswordActivity on top of this screen. Two back presses within two seconds
 * exit the app.
 */
package com.jaldelin.gofunbusiness.module.login.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.jaldelin.gofunbusiness.R;

import app.activity.ActivityStack;
import app.util.StatusBarUtils;
import app.login.mvp.bind.BindPresenter;
import app.login.mvp.bind.BindView;
import app.login.dialog.ConfirmDialog;
import app.common.UrlHandler;
import app.common.UserPrefs;

/**
 * 手机号登录页面
 */

public class PhoneLoginActivity extends BaseLoginActivity<BindPresenter> implements View.OnClickListener, BindView {

    public AppCompatTextView applyAccountText;
    /**
     * Stays true for two seconds after the first back press; a delayed post from handleBackPress
     * resets it.
     */
    public boolean exitPending;
    public AppCompatTextView accountPasswordLoginText;
    public String phone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyAccountText = findViewById(R.id.tv_apply_account);
        accountPasswordLoginText = findViewById(R.id.tv_account_password_login);
        // Numeric keyboard only; the length is checked on click.
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        initListeners();
        UserPrefs.clearLoginInfo();
    }

    @Override
    public void initStatusBar() {
        StatusBarUtils.setDarkStatusBar(this, true);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Adds a second watcher with the same rule as updateLoginButton, which the base watcher
        // already calls on each edit.
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(phoneInput.getText().toString())) {
                    loginButton.setClickable(true);
                    loginButton.setTextColor(getResources().getColor(R.color.white));
                } else {
                    loginButton.setClickable(false);
                    loginButton.setTextColor(getResources().getColor(R.color.white_38));
                }
            }
        });
        // phoneInput also goes to onClick, but onClick has no case for its id, so taps on it reach
        // default.
        phoneInput.setOnClickListener(this);
        checkIcon.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        applyAccountText.setOnClickListener(this);
        accountPasswordLoginText.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_check:                //协议是否勾选
                toggleAgreement();
                break;
            // Opens the account screen on top of this one, which stays underneath.
            case R.id.tv_account_password_login:       //账号密码登录
                Intent loginIntent = new Intent();
                loginIntent.setClass(this, AccountPasswordActivity.class);
                startActivity(loginIntent);
                break;
            case R.id.tv_login_green_button:       //登录按钮
                if (!agreed) {
                    agreePromptView.setVisibility(View.VISIBLE);
                } else {
                    phone = phoneInput.getText().toString();
                    // An 11-character number goes to the presenter with type "1"; anything else
                    // shows the inline error and sends nothing. The error stays visible until
                    // onBindSuccess or a 5012 reply hides it.
                    if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                        phoneErrorText.setVisibility(View.VISIBLE);
                    } else {
                        presenter.bind(phone, "1");
                    }
                }
                break;
            case R.id.tv_apply_account:             //申请账号
                UrlHandler.goWebView("https://h5.mobility.example/business?type=logup");
                break;
            default:
                break;
        }
    }

    @Override
    public void updateLoginButton() {
        super.updateLoginButton();
        if (!TextUtils.isEmpty(phoneInput.getText().toString())) {
            loginButton.setClickable(true);
            loginButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            loginButton.setClickable(false);
            loginButton.setTextColor(getResources().getColor(R.color.white_38));
        }
    }

    @Override
    public void onBindSuccess() {

        // Hides any length error left by an earlier click.
        phoneErrorText.setVisibility(View.GONE);
        showToast(getResources().getString(R.string.verifycode_send_success));
        Intent pageIntent = new Intent(this, VerifyCodeActivity.class);
        pageIntent.putExtra("phonenumber", phone);
        // Unlike ForgetPasswordActivity, this screen is not finished after it starts the code
        // screen.
        pageIntent.putExtra("fromPage", "phoneLogin");
        startActivity(pageIntent);
    }

    @Override
    public void showError(final int errCode, final String errorMsg) {
        super.showError(errCode, errorMsg);
        // 5014 only shows a toast and leaves the inline error as it was. Codes not listed get only
        // the base handling.
        if (errCode == 5001) {                        //手机号错误
            phoneErrorText.setVisibility(View.VISIBLE);
        } else if (errCode == 5012) {          //非注册用户
            phoneErrorText.setVisibility(View.GONE);
            showNonMemberDialog();
        } else if (errCode == 5014) {          //验证码发送失败
            showToast(getResources().getString(R.string.verifycode_send_fail));
        } else if (errCode == 5002) {
            showErrorDialog(errorMsg);
        }
    }

    /**
     * 弹出错误提示Dialog
     */
    public void showErrorDialog(String errorMessage) {
        ConfirmDialog errorDialog = new ConfirmDialog(this);
        errorDialog.setContent(errorMessage);
        errorDialog.hideTitle();
        errorDialog.setCancelButton(getResources().getString(R.string.know), new ConfirmDialog.CancelListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
        errorDialog.hideConfirm();
        errorDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key without calling super, so Activity's default key handling
        // never runs. Back is handled only through handleBackPress.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return false;
        }
        return false;
    }

    public final void handleBackPress() {
        // For example, presses at 0 s and 1.5 s exit the app. A second press at 2.5 s finds the
        // flag reset and shows the toast again.
        if (!exitPending) {
            exitPending = true;
            showToast("再按一次退出程序");
            titleUtils.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000L);
        } else {
            // Exits through the shared activity stack rather than finishing only this screen.
            ActivityStack.getInstance().appExit(this, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time this screen returns to the front, for example after
        // AccountPasswordActivity finishes, so saved login info is cleared again.
        UserPrefs.clearLoginInfo();
    }
}
