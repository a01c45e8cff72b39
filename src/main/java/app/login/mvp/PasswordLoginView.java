/*
 * The single callback that PasswordLoginPresenter.login calls on a successful response.
 */
package app.login.mvp;

import app.mvp.BaseView;

/**
 * 密码登陆view
 *
 */

public interface PasswordLoginView extends BaseView {

    void onPasswordLoginSuccess();

}
