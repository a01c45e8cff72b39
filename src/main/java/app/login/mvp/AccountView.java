/*
 * Callbacks AccountPresenter uses to report each successful account request; loading and errors
 * come through the inherited BindView methods.
 */
package app.login.mvp;

import app.login.mvp.bind.BindView;
import com.jaldelin.gofunbusiness.module.login.model.LoginBean;

/**
 * 账号相关 view
 */

public interface AccountView extends BindView {

    void onCheckSimSuccess();

    void onVerifySmsCodeSuccess();

    void onVerifyPhoneSuccess();

    void onSendEmailSuccess();

    void onLoginSuccess(LoginBean loginBean);

    void onVerifyEmailSuccess();
}
