/*
 * Receives the LoginBean from a successful LoginPresenter.login call.
 */
package app.login.mvp;

import app.mvp.BaseView;
import com.jaldelin.gofunbusiness.module.login.model.LoginBean;

/**
 * 登陆view
 *
 */

public interface LoginView extends BaseView {

    void onLoginSuccess(LoginBean model);

}
