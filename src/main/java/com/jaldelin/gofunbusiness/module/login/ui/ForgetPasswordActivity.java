/*
 * Requests a verification code so the user can reset a password. A login-button click needs the
 * agreement flag and an 11-character number, then asks the presenter to bind with type "2". On
 * success it opens VerifyCodeActivity with the number and a "forgetPassword" marker, then finishes
 * itself. Failures come back through showError, which maps each code to the inline error, a toast,
 * the non-member dialog or an error dialog. onCreate hides the account-login link and lightens the
 * status bar when fromPage equals "updatePassword".
 */
package com.jaldelin.gofunbusiness.module.login.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldelin.gofunbusiness.R;

import app.activity.ActivityStack;
import app.login.mvp.bind.BindPresenter;
import app.login.dialog.ConfirmDialog;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseLoginActivity<BindPresenter> implements app.login.mvp.bind.BindView {
    @BindView(R.id.tv_account_password_login)
    public AppCompatTextView tvAccountPasswordLogin;
    public String phone;
    public String fromPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Numeric keyboard only; the 11-character length check happens on click.
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // TextUtils.equals accepts null, so a null fromPage takes the visible branch.
        if (TextUtils.equals("updatePassword", fromPage)) {
            tvAccountPasswordLogin.setVisibility(View.GONE);
            titleUtils.setStatusBarLight(true);
        } else {
            tvAccountPasswordLogin.setVisibility(View.VISIBLE);
        }
        initListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void refresh() {
        super.refresh();
        // Reads the marker the opener put in the intent, for example "accountLogin" from
        // AccountPasswordActivity.
        fromPage = getIntent().getStringExtra("fromPage");
    }

    @Override
    public void updateLoginButton() {
        super.updateLoginButton();
        // Only the phone field counts here, because this screen has no password field.
        if (!TextUtils.isEmpty(phoneInput.getText().toString())) {
            loginButton.setClickable(true);
            loginButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            loginButton.setClickable(false);
            loginButton.setTextColor(getResources().getColor(R.color.white_38));
        }
    }

    /**
     * The generated binding class wires these three ids to this method.
     */
    @OnClick({R.id.tv_account_password_login, R.id.tv_login_green_button, R.id.img_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_account_password_login:          //账号密码登录
                ActivityStack.getInstance().finishActivity(self());
                break;
            case R.id.tv_login_green_button:
                if (!agreed) {
                    agreePromptView.setVisibility(View.VISIBLE);
                } else {
                    phone = phoneInput.getText().toString();
                    // Only the length is checked here, beyond what the numeric input type limits.
                    // For example, 10 characters shows the error and sends nothing.
                    if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                        phoneErrorText.setVisibility(View.VISIBLE);
                    } else {
                        phoneErrorText.setVisibility(View.GONE);
                        // Type "2", where PhoneLoginActivity sends "1".
                        presenter.bind(phone, "2");
                    }
                }
                break;
            case R.id.img_check:
                toggleAgreement();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBindSuccess() {

        showToast(getResources().getString(R.string.verifycode_send_success));
        Intent pageIntent = new Intent(this, VerifyCodeActivity.class);
        pageIntent.putExtra("phonenumber", phone);
        // Marks this flow as "forgetPassword", where PhoneLoginActivity sends "phoneLogin".
        pageIntent.putExtra("fromPage", "forgetPassword");
        startActivity(pageIntent);
        // Closes this screen after the code screen has been started.
        ActivityStack.getInstance().finishActivity(self());
    }

    @Override
    public void showError(final int errCode, final String errorMsg) {
        super.showError(errCode, errorMsg);
        // 5002 shows the server message in a dialog. Codes not listed get only the base handling.
        if (errCode == 5001) {                        //手机号错误
            phoneErrorText.setVisibility(View.VISIBLE);
        } else if (errCode == 5012) {          //非注册用户
            phoneErrorText.setVisibility(View.GONE);
            showNonMemberDialog();
        } else if (errCode == 5014) {          //验证码发送失败
            phoneErrorText.setVisibility(View.GONE);
            showToast(getResources().getString(R.string.verifycode_send_fail));
        } else if (errCode == 5002) {
            showErrorDialog(errorMsg);
        }
    }

    /**
     * 弹出错误提示Dialog
     */
    public void showErrorDialog(String errorMessage) {
        // A single-button dialog: with the title and confirm button hidden, only a cancel button
        // remains, and it dismisses the dialog.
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
}
