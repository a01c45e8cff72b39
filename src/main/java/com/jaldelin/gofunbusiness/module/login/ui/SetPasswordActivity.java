/*
 * Lets a user set a new password after code verification. Two masked fields have text watchers
 * that enable the confirm button only while both hold text, and each eye icon switches its own
 * field between masked and plain text. A confirm tap checks that the two entries match before it
 * passes the phone and the password to the presenter's login. The phone arrives in the "phone"
 * extra that refresh reads. Results come back through showError, which drives the two error
 * labels, and through onPasswordLoginSuccess, which hides the labels and closes the screen.
 */
package com.jaldelin.gofunbusiness.module.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.base.BaseGoFunActivity;

import app.activity.ActivityStack;
import app.login.mvp.PasswordLoginPresenter;
import app.login.mvp.PasswordLoginView;

public class SetPasswordActivity extends BaseGoFunActivity<PasswordLoginPresenter> implements PasswordLoginView {

    /**
     * The state of the field toggled last; each eye icon acts on its own field's state.
     */
    public boolean passwordVisible;
    @BindView(R.id.edit_password)
    public EditText editPassword;
    @BindView(R.id.edit_password_once_more)
    public EditText editPasswordOnceMore;
    @BindView(R.id.img_please_input_password)
    public ImageView imgPleaseInputPassword;
    @BindView(R.id.img_please_input_password_once_more)
    public ImageView imgPleaseInputPasswordOnceMore;
    /**
     * Phone number from the launching intent, which VerifyCodeActivity.onVerifySmsCodeSuccess puts
     * under "phone"; it stays null until refresh runs and is passed as is to presenter.login.
     */
    public String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editPassword.setHint(getResources().getString(R.string.please_enter_new_password));
        windowHelper.setText(R.id.tv_login_green_button, getResources().getString(R.string.confirm));
        // Both fields start masked, with the eye icons closed.
        TransformationMethod passwordTransformationMethod = PasswordTransformationMethod.getInstance();
        editPassword.setTransformationMethod(passwordTransformationMethod);
        editPasswordOnceMore.setTransformationMethod(passwordTransformationMethod);
        addPasswordWatchers();
    }

    @Override
    public void refresh() {
        Intent intent = getIntent();
        // getStringExtra yields null if the extra is absent, and submitNewPassword then sends that
        // null.
        phone = intent.getStringExtra("phone");
    }

    public final void addPasswordWatchers() {
        // Both watchers act only in afterTextChanged, so every edit of either field re-checks the
        // button against the current text of both fields.
        editPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitButton();
            }
        });

        editPasswordOnceMore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitButton();
            }
        });
    }

    /**
     * Only emptiness is checked here, not whether the entries match: "abc" and "" leave the button
     * disabled in the dimmed white_38 colour, while "abc" and "x" enable it in full white.
     */
    public final void refreshSubmitButton() {
        if (TextUtils.isEmpty(editPassword.getText().toString()) || TextUtils.isEmpty(editPasswordOnceMore.getText().toString())) {
            windowHelper.setEnabled(R.id.tv_login_green_button, false);
            windowHelper.setTextColor(R.id.tv_login_green_button, getResources().getColor(R.color.white_38));
        } else {
            windowHelper.setEnabled(R.id.tv_login_green_button, true);
            windowHelper.setTextColor(R.id.tv_login_green_button, getResources().getColor(R.color.white));
        }
    }

    @OnClick({ R.id.img_please_input_password, R.id.img_please_input_password_once_more, R.id.tv_login_green_button })
    public void onClick(View v) {
        // The binding class routes clicks on both eye icons and on the confirm button here, and
        // this switch dispatches them by view id.
        switch (v.getId()) {
            case R.id.img_please_input_password:
                togglePasswordVisibility(imgPleaseInputPassword, editPassword);
                break;
            case R.id.img_please_input_password_once_more:
                togglePasswordVisibility(imgPleaseInputPasswordOnceMore, editPasswordOnceMore);
                break;
            case R.id.tv_login_green_button:
                submitNewPassword();
                break;
            default:
                break;
        }
    }

    public final void submitNewPassword() {
        // TextUtils.equals compares exact content, so "abc" against "abc " is a mismatch; the
        // format-error label is then hidden, the mismatch label shown, and nothing is sent.
        if (!TextUtils.equals(editPassword.getText().toString(), editPasswordOnceMore.getText().toString())) {
            windowHelper.setVisible(R.id.tv_password_format_input_error, false);
            windowHelper.setVisible(R.id.tv_two_password_inconsistent, true);
        } else {
            // Only a matching pair reaches the presenter, whose outcome returns through
            // onPasswordLoginSuccess or showError.
            presenter.login(phone, editPassword.getText().toString());
        }
    }

    public final void togglePasswordVisibility(ImageView eyeIcon, EditText passwordField) {
        // The branch follows the field's current transformation, not passwordVisible. Fields start
        // with PasswordTransformationMethod, so the first tap takes the else branch and shows
        // plain text with the open-eye icon; a second tap finds HideReturnsTransformationMethod
        // and masks the field again.
        if (passwordField.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
            passwordVisible = false;
            eyeIcon.setImageDrawable(getResources().getDrawable(R.drawable.close_the_eyes));
            TransformationMethod passwordTransformationMethod = PasswordTransformationMethod.getInstance();
            passwordField.setTransformationMethod(passwordTransformationMethod);
        } else {
            passwordVisible = true;
            eyeIcon.setImageDrawable(getResources().getDrawable(R.drawable.open_the_eyes));
            TransformationMethod hideReturnsTransformationMethod = HideReturnsTransformationMethod.getInstance();
            passwordField.setTransformationMethod(hideReturnsTransformationMethod);
        }
    }

    @Override
    public void showError(int code, String message) {
        // The base handling runs for every code; 5009 also swaps the mismatch label for the
        // format-error label, and 5013 toasts the message and hides both labels.
        super.showError(code, message);
        if (code == 5009) {
            windowHelper.setVisible(R.id.tv_password_format_input_error, true);
            windowHelper.setVisible(R.id.tv_two_password_inconsistent, false);
        } else if (code == 5013) {
            showToast(message);
            windowHelper.setVisible(R.id.tv_password_format_input_error, false);
            windowHelper.setVisible(R.id.tv_two_password_inconsistent, false);
        }
    }

    @Override
    public void onPasswordLoginSuccess() {
        showToast(getResources().getString(R.string.update_success));
        windowHelper.setVisible(R.id.tv_password_format_input_error, false);
        windowHelper.setVisible(R.id.tv_two_password_inconsistent, false);
        ActivityStack.getInstance().finishActivity(self());
    }
}
