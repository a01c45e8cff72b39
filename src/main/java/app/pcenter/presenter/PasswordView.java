/*
 * Callback PasswordPresenter invokes after the password change request succeeds.
 */
package app.pcenter.presenter;

import app.mvp.BaseView;

public interface PasswordView extends BaseView {
    void onPasswordChanged();
}
