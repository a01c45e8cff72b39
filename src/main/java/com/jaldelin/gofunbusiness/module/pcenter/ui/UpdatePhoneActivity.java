/*
 * One screen handles both phone and email changes, chosen by the "updatetype" extra that refresh
 * reads. "phone" limits input to 11 digits, and "email" changes the title and hint. The green
 * button stores the field text in inputValue and asks the presenter to bindSim or bindEmail. The
 * presenter answers through onSimBound or onEmailBound, which open VerifyCodeActivity with
 * inputValue, or through showError. For email, a 103 result from the verify screen is passed back
 * to this screen's caller before it closes.
 */
package com.jaldelin.gofunbusiness.module.pcenter.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.base.BaseGoFunActivity;
import com.jaldelin.gofunbusiness.module.login.ui.VerifyCodeActivity;

import app.activity.ActivityStack;
import app.util.ViewUtils;
import app.login.dialog.ConfirmDialog;
import app.pcenter.presenter.AccountPresenter;
import app.pcenter.presenter.AccountView;

public class UpdatePhoneActivity extends BaseGoFunActivity<AccountPresenter> implements View.OnClickListener,
        AccountView

{
    @BindView(R.id.edit_phone)
    public EditText editPhone;

    @BindView(R.id.tv_login_green_button)
    public AppCompatTextView tvGreenButton;

    /**
     * Stays null until refresh reads it; onClick sends nothing for any value other than "phone" or
     * "email".
     */
    public String updateType;
    /**
     * Captured at click time; the bound callbacks send this value rather than the field's current
     * text, so later edits don't change what gets verified.
     */
    public String inputValue;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.addPhoneInputWatcher();
    }

    public final void addPhoneInputWatcher() {
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty field makes the button clickable with white text, and an empty one
                // makes it unclickable with white_38 text.
                if (!TextUtils.isEmpty(editPhone.getText().toString())) {
                    tvGreenButton.setClickable(true);
                    tvGreenButton.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tvGreenButton.setClickable(false);
                    tvGreenButton.setTextColor(getResources().getColor(R.color.white_38));
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_phone;
    }

    @Override
    @OnClick
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_login_green_button) {
            inputValue = editPhone.getText().toString();
            if (TextUtils.equals(updateType, "phone")) {
                // The phone number must be exactly 11 characters; for example, a 10-digit entry
                // shows the please_input_current_phone toast and sends nothing. The length filter
                // only stops longer input.
                if (TextUtils.isEmpty(inputValue) || inputValue.length() != 11) {
                    showToast(getResources().getString(R.string.please_input_current_phone));
                } else {
                    presenter.bindSim(inputValue);
                }
            } else if (TextUtils.equals(updateType, "email")) {
                // The email goes to the presenter without any local format check.
                presenter.bindEmail(inputValue);
            }
        }
    }

    @Override
    public void refresh() {
        // 取得参数，获取修改类型
        updateType = this.getIntent().getStringExtra("updatetype");
        switch (updateType) {
            case "phone":
                editPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
                // setFilters replaces any existing filters with this single 11-character cap.
                editPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                uiHelper.setTitle(getResources().getString(R.string.update_phone));
                break;
            case "email":
                uiHelper.setTitle(getResources().getString(R.string.update_email));
                editPhone.setHint(getResources().getString(R.string.please_input_new_email));
                break;
        }
    }

    @Override
    public void showError(int code, String msg) {
        super.showError(code, msg);
        // After base handling, 5001 and 5006 show the server message, 5012 opens the not-a-member
        // dialog, 5014 shows the local send-failure text, and any other code gets only the base
        // handling.
        if (code == 5001) {
            showToast(msg);
        } else if (code == 5012) {
            this.showNotMemberDialog();
        } else if (code == 5014) {
            showToast(this.getResources().getString(R.string.verifycode_send_fail));
        } else if (code == 5006) {
            showToast(msg);
        }
    }

    public void showNotMemberDialog() {
        final ConfirmDialog customDialog = new ConfirmDialog(this);
        customDialog.setDialogTitle(this.getResources().getString(R.string.you_are_not_a_gofun_user_now));
        customDialog.setCancelButton(this.getResources().getString(R.string.not_applied_now), new ConfirmDialog.CancelListener() {
            @Override
            public void onCancel(Dialog dialog) {
                // The cancel button only dismisses the dialog.
                dialog.dismiss();
            }
        });

        customDialog.setConfirmButton(this.getResources().getString(R.string.go_to_apply), new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog) {
            }
        });

        customDialog.show();
    }

    @Override
    public void onSimBound() {
        showToast(getResources().getString(R.string.verifycode_send_success));
        // The verify screen gets the phone number plus "updatePhone" under "fromPage"; this path
        // starts it without a result callback.
        Intent intent = new Intent(this, VerifyCodeActivity.class);
        intent.putExtra("phonenumber", inputValue);
        intent.putExtra("fromPage", "updatePhone");
        ViewUtils.startActivity(intent);
    }

    @Override
    public void onEmailBound() {
        showToast(getResources().getString(R.string.verifycode_send_success));
        Intent intent = new Intent(this, VerifyCodeActivity.class);
        intent.putExtra("email", inputValue);
        intent.putExtra("fromPage", "updateEmail");
        // Only the email path waits for a result. A non-null result with code 103 and data passes
        // "newemail" back under the same key and code, then closes this screen; any other result
        // leaves it open.
        ViewUtils.startActivityForResult(intent, new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result == null) {
                    return;
                }

                if (result.getResultCode() == 103 && result.getData() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("newemail", result.getData().getStringExtra("newemail"));
                    setResult(103, intent);
                    ActivityStack.getInstance().finishActivity(UpdatePhoneActivity.this);
                }
            }
        });
    }
}
