/*
 * Shared base for the login screens. It looks up the account field, login button, agreement check
 * icon, error text, agreement prompt and privacy link, and it holds the agreement flag. Subclasses
 * call super.onCreate before touching these views and then call initListeners themselves. The
 * account field's watcher calls updateLoginButton, an empty hook that each subclass overrides to
 * enable or dim the button. toggleAgreement and showNonMemberDialog are helpers that subclass
 * click and error handlers call.
 */
package com.jaldelin.gofunbusiness.module.login.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.base.BaseGoFunActivity;

import app.mvp.BasePresenter;
import app.login.dialog.ConfirmDialog;
import app.common.UrlHandler;

/**
 * 抽出公用Activity
 */

public class BaseLoginActivity<T extends BasePresenter> extends BaseGoFunActivity<T> {

    public EditText phoneInput;                      //电话输入框
    public AppCompatTextView loginButton;            //登录按钮
    public ImageView checkIcon;                      //勾选协议(默认未选中)
    public AppCompatTextView phoneErrorText;         //手机号错误
    public View agreePromptView;                     //显示协议
    /**
     * Starts false, so every login click shows the prompt until the check icon is tapped.
     */
    public boolean agreed;                           //是否同意协议
    public AppCompatTextView privacyText;            //隐私

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass may change this afterwards, as ForgetPasswordActivity does.
        titleUtils.setStatusBarLight(false);
        phoneInput = findViewById(R.id.edit_phone);
        loginButton = findViewById(R.id.tv_login_green_button);
        checkIcon = findViewById(R.id.img_check);
        phoneErrorText = findViewById(R.id.tv_phone_input_error);
        agreePromptView = findViewById(R.id.img_agree_prompt);
        privacyText = findViewById(R.id.tv_privacy);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_login;
    }

    @Override
    public void refresh() {

    }

    /**
     * Not called in this class; each subclass calls it after finding its own views.
     */
    public void initListeners() {
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs the subclass override, so the button follows the rule of the current
                // screen.
                updateLoginButton();
            }
        });

        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlHandler.goWebView("https://h5.mobility.example/business?type=privacy");
            }
        });
    }

    /**
     * Empty here; each subclass decides when the button is enabled.
     */
    public void updateLoginButton() {

    }

    /**
     * 勾选协议
     */
    public void toggleAgreement() {
        // Unchecking only swaps the icon. Checking also hides the agreement prompt that a blocked
        // login click showed.
        if (agreed) {
            agreed = false;
            checkIcon.setImageDrawable(getResources().getDrawable(R.drawable.check_circle));
        } else {
            agreed = true;
            checkIcon.setImageDrawable(getResources().getDrawable(R.drawable.checked_circle));
            agreePromptView.setVisibility(View.GONE);
        }
    }

    /**
     * 非注册用户Dialog
     */
    public void showNonMemberDialog(){
        // The cancel button dismisses the dialog, and the confirm button opens the
        // account-application web page.
        ConfirmDialog nonMemberDialog = new ConfirmDialog(BaseLoginActivity.this);
        nonMemberDialog.setContent(getResources().getString(R.string.you_are_not_a_gofun_user_now));
        nonMemberDialog.hideTitle();
        nonMemberDialog.setCancelButton(getResources().getString(R.string.not_applied_now), new ConfirmDialog.CancelListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
        nonMemberDialog.setConfirmButton(getResources().getString(R.string.go_to_apply), new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                UrlHandler.goWebView("https://h5.mobility.example/business?type=logup");
            }
        });
        nonMemberDialog.show();
    }
}
