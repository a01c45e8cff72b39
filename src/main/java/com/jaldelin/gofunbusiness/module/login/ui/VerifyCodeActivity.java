/*
 * Collects a one-time code for one of four flows chosen by the "fromPage" extra: changing the
 * phone, changing the email, logging in by phone, or resetting a forgotten password. The flow
 * decides the title and hint, which presenter call receives a completed PIN, and which call the
 * resend link makes. Presenter results come back through the AccountView callbacks, which navigate
 * onward, return a result, restart the countdown, or show dialogs and toasts for error codes. The
 * countdown listener's text on the resend link decides whether a resend tap goes through.
 */
package com.jaldelin.gofunbusiness.module.login.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.jaldelin.common.view.PinEntryEditText;
import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.base.BaseGoFunActivity;
import com.jaldelin.gofunbusiness.module.home.ui.HomeActivity;
import com.jaldelin.gofunbusiness.module.login.model.LoginBean;

import app.activity.ActivityStack;
import app.common.UserPrefs;
import app.login.dialog.ConfirmDialog;
import app.login.mvp.AccountPresenter;
import app.login.mvp.AccountView;

import app.util.CountdownTimer;
import com.jaldelin.common.util.PhoneUtils;
import app.util.ViewUtils;

public class VerifyCodeActivity extends BaseGoFunActivity<AccountPresenter> implements View.OnClickListener, AccountView {

    public PinEntryEditText pinEntry;
    public String phoneNumber;
    public String email;
    public AppCompatTextView retrieveView;
    public String fromPage;
    /**
     * Set only for phoneLogin ("1") and forgetPassword ("2"), read only by the forgetPassword
     * branch of the PIN listener, and null in the other flows.
     */
    public String codeType;
    public AppCompatTextView tvPhoneHint;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_code;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pinEntry = findViewById(R.id.txt_pin_entry);
        tvPhoneHint = findViewById(R.id.tv_input_phone_get_code);
        retrieveView = findViewById(R.id.tv_retrieve);

        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("phonenumber");
        email = intent.getStringExtra("email");
        fromPage = intent.getStringExtra("fromPage");
        // The hint shows the masked phone by default; the updateEmail branch below overwrites it
        // with the unmasked email in the same format string.
        String maskPhone = PhoneUtils.maskPhone(phoneNumber);
        String inputPhoneGetCodeString = getResources().getString(R.string.input_phone_get_code);
        String showPhoneText = String.format(inputPhoneGetCodeString, maskPhone);
        tvPhoneHint.setText(showPhoneText);

        // A switch on a String throws on null, so the intent must carry fromPage. Any other value
        // falls to default, which leaves the title and codeType unchanged and makes later PINs and
        // resend taps do nothing.
        switch (fromPage) {
            case "updatePhone":
                uiHelper.setTitle(getResources().getString(R.string.update_phone));
                break;
            case "updateEmail":
                tvPhoneHint.setText(String.format(inputPhoneGetCodeString, email));
                uiHelper.setTitle(getResources().getString(R.string.update_email));
                break;
            case "phoneLogin":
                codeType = "1";
                break;
            case "forgetPassword":
                codeType = "2";
                break;
            default:
                break;
        }

        startCountdown();
        retrieveView.setOnClickListener(this);
        // Runs when the PIN view reports a full code; each flow sends it with its own identifier,
        // and the result arrives in the matching success callback or in showError.
        pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                switch (fromPage) {
                    case "updatePhone":
                        presenter.verifyPhoneCode(phoneNumber, String.valueOf(str));
                        break;
                    case "updateEmail":
                        presenter.verifyEmailCode(email, String.valueOf(str));
                        break;
                    case "phoneLogin":
                        presenter.loginWithCode(phoneNumber, "", String.valueOf(str));
                        break;
                    case "forgetPassword":
                        // In the forgotten-password flow the entered code goes to verifySmsCode with
                        // type "2", and success opens SetPasswordActivity.
                        presenter.verifySmsCode(phoneNumber, codeType, String.valueOf(str));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_retrieve) {
            // A resend goes through only while the link shows exactly the retrieve string, which
            // the countdown listener sets at zero; while the link shows a seconds label, the tap
            // is ignored.
            if (!TextUtils.equals(retrieveView.getText().toString(), getResources().getString(R.string.retrieve))) {
                return;
            }
            switch (fromPage) {
                case "updatePhone":
                    presenter.checkSim(phoneNumber);
                    break;
                case "updateEmail":
                    presenter.sendEmailCode(email);
                    break;
                case "phoneLogin":
                    // The phone flows resend through bind with the same type values codeType uses,
                    // and onBindSuccess then toasts and restarts the countdown.
                    presenter.bind(phoneNumber, "1");
                    break;
                case "forgetPassword":
                    presenter.bind(phoneNumber, "2");
                    break;
                default:
                    break;
            }
            // Clears any partly typed PIN so that the new code is entered from scratch.
            pinEntry.setText("");
        }
    }

    public final void startCountdown() {
        CountdownTimer verifyCodeTimer = new CountdownTimer();
        verifyCodeTimer.setListener(new CountdownTimer.CountdownListener() {
            public void run(int secondsLeft) {
                // Zero restores the retrieve text that unlocks onClick; any other value fills the
                // seconds format, so 42 shows that string with 42 in place.
                if (secondsLeft == 0) {
                    retrieveView.setText(getResources().getString(R.string.retrieve));
                } else {
                    String howMoneySecondsAfterResend = getResources().getString(R.string.how_money_seconds_after_resend);
                    String showSeconds = String.format(howMoneySecondsAfterResend, secondsLeft);
                    retrieveView.setText(showSeconds);
                }
            }
        });
    }

    @Override
    public void onVerifySmsCodeSuccess() {
        Intent intent = new Intent(this, SetPasswordActivity.class);
        intent.putExtra("phone", phoneNumber);
        ViewUtils.startActivity(intent);
        // Hands the verified phone to SetPasswordActivity under "phone", the key its refresh
        // reads, and then removes this screen.
        ActivityStack.getInstance().finishActivity(self());
    }

    @Override
    public void onVerifyPhoneSuccess() {
        showToast(getResources().getString(R.string.update_success));
        Intent intent = new Intent(this, PhoneLoginActivity.class);
        ViewUtils.startActivity(intent);
    }

    @Override
    public void onVerifyEmailSuccess() {
        showToast(getResources().getString(R.string.update_success));
        Intent intent = new Intent();
        intent.putExtra("newemail", email);
        // Returns the new email to the caller under "newemail" with result code 103 before
        // closing.
        setResult(103, intent);
        ActivityStack.getInstance().finishActivity(self());
    }

    @Override
    public void onLoginSuccess(LoginBean bean) {
        if (bean != null) {
            // A bean with code 4 stops here with a toast, so nothing is saved and no screen opens.
            // A null bean skips saving but still opens HomeActivity.
            if (bean.getCode() == 4) {
                showToast("密码过期");
                return;
            }
            UserPrefs.saveLoginInfo(bean, phoneNumber);
        }
        ViewUtils.startActivity(new Intent(this, HomeActivity.class));
        ActivityStack.getInstance().finishActivity(self());
    }

    @Override
    public void onCheckSimSuccess() {
        startCountdown();
    }

    @Override
    public void onSendEmailSuccess() {
        startCountdown();
    }

    @Override
    public void showError(int code, String message) {
        super.showError(code, message);
        final ConfirmDialog verifyCodeErrorDialog = new ConfirmDialog(this);
        // After the base handling, 5003, 5004 and 5005 each show a confirm dialog with a fixed
        // message, 5014 shows a toast, and 5002 shows the given message through
        // showCustomErrorDialog; all other codes get only the base handling.
        if (code == 5003) {
            verifyCodeErrorDialog.setContent(getResources().getString(R.string.verifycode_expire));
            verifyCodeErrorDialog.show();
        } else if (code == 5004) {
            verifyCodeErrorDialog.setContent(getResources().getString(R.string.verifycode_error));
            verifyCodeErrorDialog.show();
        } else if (code == 5005) {
            verifyCodeErrorDialog.setContent(getResources().getString(R.string.verifycode_not_input));
            verifyCodeErrorDialog.show();
        } else if (code == 5014) {
            showToast(getResources().getString(R.string.verifycode_send_fail));
        } else if (code == 5002) {
            showCustomErrorDialog(message);
        }
    }

    /**
     * Builds a dialog with no title whose only button is the cancel one, labelled with the know
     * string, which just dismisses it.
     */
    public void showCustomErrorDialog(String message) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setContent(message);
        dialog.hideTitle();
        dialog.setCancelButton(getResources().getString(R.string.know), new ConfirmDialog.CancelListener() {
            @Override
            public void onCancel(final Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.hideConfirm();
        dialog.show();
    }

    @Override
    public void onBindSuccess() {
        showToast(getResources().getString(R.string.verifycode_send_success));
        startCountdown();
    }
}
