/*
 * Signs a user in with an account name and password. The base class looks up the shared account
 * field, login button and agreement views in onCreate. This class then finds its own views, masks
 * the password and wires listeners, so initListeners must run after both sets of lookups. Each
 * edit to either field re-runs updateLoginButton, which enables the button only when both fields
 * hold text. A login click is blocked until the agreement flag is set, then goes to the presenter,
 * which answers through onLoginSuccess or showError.
 */
package com.jaldelin.gofunbusiness.module.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.module.home.ui.HomeActivity;
import com.jaldelin.gofunbusiness.module.login.model.LoginBean;

import app.activity.ActivityStack;
import app.util.StatusBarUtils;
import app.util.ViewUtils;
import app.login.mvp.LoginPresenter;
import app.login.mvp.LoginView;
import app.common.UrlHandler;
import app.common.UserPrefs;

/**
 * 账号密码登录页面
 */
public class AccountPasswordActivity extends BaseLoginActivity<LoginPresenter> implements View.OnClickListener, LoginView {

    public AppCompatTextView verificationCodeLoginText;            //验证码登录
    public AppCompatTextView applyAccountText;                     //申请账号
    public AppCompatTextView forgetPasswordText;                   //忘记密码？
    public EditText passwordInput;                                 //密码输入框
    public ImageView passwordToggleView;                           //请输入密码

    /**
     * Starts false, which matches the masked state set in onCreate; togglePasswordVisibility flips
     * it.
     */
    public boolean passwordVisible;                                //密码显示和关闭
    public ImageView passwordToggleIcon;                           //密码图标
    @BindView(R.id.tv_phone_input_error)
    public AppCompatTextView tvPhoneInputError;
    /**
     * Holds the account text as it was when login was clicked. onLoginSuccess saves login info
     * under this value, so later edits to the field don't change what is stored.
     */
    public String account;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first, because it finds phoneInput, loginButton and the other shared views that
        // initListeners below uses.
        super.onCreate(savedInstanceState);
        passwordInput = findViewById(R.id.edit_password);
        verificationCodeLoginText = findViewById(R.id.tv_verification_code_login);
        forgetPasswordText = findViewById(R.id.tv_forget_password);
        passwordToggleIcon = findViewById(R.id.img_please_input_password);
        // This is the same view as passwordToggleIcon. Clicks arrive through this reference, and
        // togglePasswordVisibility swaps the drawable through the other.
        passwordToggleView = findViewById(R.id.img_please_input_password);
        applyAccountText = findViewById(R.id.tv_apply_account);
        loginButton.setText(getResources().getString(R.string.login));

        // Starts masked, so the password stays hidden until the eye icon is tapped.
        TransformationMethod passwordMethod = PasswordTransformationMethod.getInstance();
        passwordInput.setTransformationMethod(passwordMethod);
        initListeners();
    }

    @Override
    public void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, R.color.white, true);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Here the shared field takes a phone number or an account name, so its hint changes and
        // input is capped at 20 characters. LengthFilter cuts a longer paste down to 20.
        phoneInput.setHint(getResources().getString(R.string.please_input_phone_or_account));
        phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Re-checks the button after each password edit; the base class watcher does the same
            // for the account field.
            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();
            }
        });

        // A single listener (this) serves all six views, and onClick picks the action by view id.
        checkIcon.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        verificationCodeLoginText.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
        passwordToggleView.setOnClickListener(this);
        applyAccountText.setOnClickListener(this);
        // Attaching the click listener made the button clickable; both fields start empty.
        updateLoginButton();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_password;
    }

    @Override
    public void refresh() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_check:                    //是否同意协议
                toggleAgreement();
                break;
            case R.id.tv_verification_code_login:   //验证码登录
                // Finishes this screen through the shared activity stack instead of opening a new
                // one.
                ActivityStack.getInstance().finishActivity(self());
                break;
            case R.id.tv_apply_account:             //申请账号
                UrlHandler.goWebView("https://h5.mobility.example/business?type=logup");
                break;
            case R.id.img_please_input_password:    //打开或关闭密码
                togglePasswordVisibility();
                break;
            case R.id.tv_forget_password:           //忘记密码
                // Tells ForgetPasswordActivity which screen opened it.
                Intent forgetPasswordIntent = new Intent();
                forgetPasswordIntent.putExtra("fromPage", "accountLogin");
                forgetPasswordIntent.setClass(this, ForgetPasswordActivity.class);
                startActivity(forgetPasswordIntent);
                break;
            case R.id.tv_login_green_button:            //登录按钮
                // Without agreement it shows the prompt and sends nothing; toggleAgreement hides
                // the prompt again once the box is checked.
                if (!agreed) {
                    agreePromptView.setVisibility(View.VISIBLE);
                } else {
                    // Both values are sent as typed, with no trimming or local format check.
                    account = phoneInput.getText().toString();
                    presenter.login(account, passwordInput.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void updateLoginButton() {
        super.updateLoginButton();
        // The button is enabled only when both fields are non-empty. For example, a filled account
        // with an empty password leaves it unclickable with the dimmed white_38 text color.
        if (!TextUtils.isEmpty(phoneInput.getText().toString()) && !TextUtils.isEmpty(passwordInput.getText().toString())) {
            loginButton.setClickable(true);
            loginButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            loginButton.setClickable(false);
            loginButton.setTextColor(getResources().getColor(R.color.white_38));
        }
    }

    public final void togglePasswordVisibility() {
        // HideReturnsTransformationMethod shows the characters plainly and
        // PasswordTransformationMethod masks them. The icon switches between the closed and open
        // eye to match.
        if (passwordVisible) {
            passwordVisible = false;
            passwordToggleIcon.setImageDrawable(getResources().getDrawable(R.drawable.close_the_eyes));
            TransformationMethod passwordMethod = PasswordTransformationMethod.getInstance();
            passwordInput.setTransformationMethod(passwordMethod);
        } else {
            passwordVisible = true;
            passwordToggleIcon.setImageDrawable(getResources().getDrawable(R.drawable.open_the_eyes));
            TransformationMethod passwordMethod = HideReturnsTransformationMethod.getInstance();
            passwordInput.setTransformationMethod(passwordMethod);
        }
    }

    @Override
    public void onLoginSuccess(LoginBean loginBean) {
        // Clears any inline error left by an earlier failed attempt.
        tvPhoneInputError.setVisibility(View.GONE);
        // A null bean skips both the code check and the saving step, but still opens the home
        // screen.
        if (loginBean != null) {
            // Returns before saving or navigating, so the user stays on this screen with only a
            // toast.
            if (loginBean.getCode() == 4) {     //密码过期
                showToast("密码过期");
                return;
            }
            UserPrefs.saveLoginInfo(loginBean, account);
        }
        // Reached for a non-null bean whose code is not 4, or for a null bean.
        Intent mainIntent = new Intent(AccountPasswordActivity.this, HomeActivity.class);
        ViewUtils.startActivity(mainIntent);
    }

    @Override
    public void showError(int errCode, final String errorMsg) {
        super.showError(errCode, errorMsg);
        // Codes 5015 and 5010 show the server message under the field, and 5011 shows it as a
        // toast. 5012 hides the inline text and opens the application dialog. Any other code gets
        // only the base handling.
        if (errCode == 5015) {
            tvPhoneInputError.setVisibility(View.VISIBLE);
            tvPhoneInputError.setText(errorMsg);
        } else if (errCode == 5010) {
            tvPhoneInputError.setVisibility(View.VISIBLE);
            tvPhoneInputError.setText(errorMsg);
        }else if (errCode == 5011) {
            tvPhoneInputError.setVisibility(View.GONE);
            showToast(errorMsg);
        } else if (errCode == 5012) {        //非注册用户
            tvPhoneInputError.setVisibility(View.GONE);
            showNonMemberDialog();
        }
    }
}
