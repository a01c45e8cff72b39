/*
 * Lets the user change their password using three masked fields: the current password, the new one
 * and the new one repeated. A watcher on each field keeps the confirm button enabled only while
 * all three are non-empty. A tap on confirm checks that the two new entries match, then hands them
 * to the presenter, which answers through onPasswordChanged or showError. Each eye icon toggles
 * masking for its own field only. UpdatePasswordActivity_ViewBinding fills the view fields this
 * class reads.
 */
package com.jaldelin.gofunbusiness.module.pcenter.ui;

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

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.base.BaseGoFunActivity;
import com.jaldelin.gofunbusiness.module.login.ui.ForgetPasswordActivity;
import com.jaldelin.gofunbusiness.module.login.ui.PhoneLoginActivity;

import app.util.ViewUtils;
import app.pcenter.presenter.PasswordPresenter;
import app.pcenter.presenter.PasswordView;

public class UpdatePasswordActivity extends BaseGoFunActivity<PasswordPresenter> implements PasswordView

{
    @BindView(R.id.edit_origin_password)
    public EditText editOriginPassword;

    @BindView(R.id.edit_password)
    public EditText editPassword;

    @BindView(R.id.tv_password_format_input_error)
    public AppCompatTextView tvPasswordFormatError;

    @BindView(R.id.edit_password_once_more)
    public EditText editPasswordOnceMore;

    @BindView(R.id.img_please_input_origin_password)
    public ImageView imgPleaseInputOriginPassword;

    @BindView(R.id.img_please_input_password)
    public ImageView imgPleaseInputPassword;

    @BindView(R.id.img_please_input_password_once_more)
    public ImageView imgPleaseInputPasswordOnceMore;
    /**
     * Set by togglePasswordVisibility to match whichever field was toggled last, so it describes
     * only that one field; nothing else in this class reads it.
     */
    public boolean passwordVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置修改密码标题
        uiHelper.setTitle(getResources().getString(R.string.update_password));

        // 密码输入
        editPassword.setHint(getResources().getString(R.string.please_enter_new_password));

        // The confirm button reuses the shared green login button id with new text, and
        // updateSubmitButton and onClick address it by that same id.
        windowHelper.setText(R.id.tv_login_green_button, this.getResources().getString(R.string.confirm));


        // 默认密码为隐藏
        editOriginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        editPasswordOnceMore.setTransformationMethod(PasswordTransformationMethod.getInstance());


        // No initial call to updateSubmitButton is made, so the button keeps its layout state
        // until the first edit in any field.
        this.addInputWatchers();

    }

    /**
     * 输入监听
     */
    public final void addInputWatchers() {
        editOriginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });

        editPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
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
                updateSubmitButton();
            }
        });
    }

    /**
     * Only emptiness is checked here, and matching is left to submitPasswordUpdate; for example,
     * "abc", "" and "x" leave the button disabled with white_38 text, while "abc", "d" and "e"
     * enable it with white text.
     */
    public final void updateSubmitButton() {
        if (!TextUtils.isEmpty(this.editOriginPassword.getText().toString()) &&
                !TextUtils.isEmpty(this.editPassword.getText().toString()) &&
                !TextUtils.isEmpty(editPasswordOnceMore.getText().toString())) {
            windowHelper.setEnabled(R.id.tv_login_green_button, true);
            windowHelper.setTextColor(R.id.tv_login_green_button, getResources().getColor(R.color.white));
        } else {
            windowHelper.setEnabled(R.id.tv_login_green_button, false);
            windowHelper.setTextColor(R.id.tv_login_green_button, getResources().getColor(R.color.white_38));
        }
    }


    @OnClick
    public void onClick(View view) {
        // Each eye icon id is paired with the field beside it; the confirm button and the
        // forgot-password link are matched by their own ids.
        final int id = view.getId();

        if (id == R.id.img_please_input_origin_password) {
            this.togglePasswordVisibility(imgPleaseInputOriginPassword, editOriginPassword);
        } else if (id == R.id.img_please_input_password) {
            this.togglePasswordVisibility(imgPleaseInputPassword, editPassword);
        } else if (id == R.id.img_please_input_password_once_more) {
            this.togglePasswordVisibility(imgPleaseInputPasswordOnceMore, editPasswordOnceMore);
        } else if (id == R.id.tv_login_green_button) {
            submitPasswordUpdate();
        } else if (id == R.id.tv_forget_password) {
            Intent intent = new Intent(this, ForgetPasswordActivity.class);
            // The started screen receives "updatePassword" under "fromPage" to mark where it was
            // opened from.
            intent.putExtra("fromPage", "updatePassword");
            ViewUtils.startActivity(intent);
        }
    }

    public final void submitPasswordUpdate() {
        // The comparison is exact text, so "abc123" against "abc124" shows the two_pwd_different
        // toast and sends nothing.
        if (!TextUtils.equals(editPassword.getText().toString(), editPasswordOnceMore.getText().toString())) {
            this.showToast(getResources().getString(R.string.two_pwd_different));
        } else {
            // The presenter takes the new password first and the original second; swapping them
            // would send the wrong values.
            presenter.changePassword(editPassword.getText().toString(), editOriginPassword.getText().toString());
        }
    }

    /**
     * Acts on whichever field is passed. Anything other than a password mask, including none,
     * counts as visible and is switched back to masked.
     */
    public final void togglePasswordVisibility(final ImageView imgEye, final EditText passwordField) {
        // A masked field switches to HideReturnsTransformationMethod, which shows the characters,
        // and gets the open-eye icon; otherwise the field is masked again and gets the closed-eye
        // icon.
        if (!(passwordField.getTransformationMethod() instanceof PasswordTransformationMethod)) {
            passwordVisible = false;
            imgEye.setImageDrawable(getResources().getDrawable(R.drawable.close_the_eyes));
            final TransformationMethod method = PasswordTransformationMethod.getInstance();
            passwordField.setTransformationMethod(method);
        } else {
            passwordVisible = true;
            imgEye.setImageDrawable(getResources().getDrawable(R.drawable.open_the_eyes));
            final HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
            passwordField.setTransformationMethod(method);
        }
    }

    /**
     * This screen has nothing to reload.
     */
    @Override
    public void refresh() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    public void onPasswordChanged() {
        // On success the inline format hint is cleared, a success toast shows and the phone login
        // screen is started.
        this.tvPasswordFormatError.setVisibility(View.GONE);

        this.showToast(getResources().getString(R.string.update_success));

        Intent intent = new Intent(this, PhoneLoginActivity.class);
        ViewUtils.startActivity(intent);
    }

    @Override
    public void showError(int code, String msg) {
        // Base handling runs first for every code. Code 5008 then shows the server message and
        // hides the format hint, 5009 shows the inline format hint with no toast, 5013 shows the
        // server message, and any other code gets only the base handling.
        super.showError(code, msg);

        if (code == 5008) {
            this.showToast(msg);
            this.tvPasswordFormatError.setVisibility(View.GONE);
        } else if (code == 5009) {
            this.tvPasswordFormatError.setVisibility(View.VISIBLE);
        } else if (code == 5013) {
            this.showToast(msg);
        }
    }
}
