/*
 * Callback that LogoutPresenter calls after UserApi.logout succeeds.
 */
package app.login.mvp;

import app.mvp.BaseView;

/**
 * 登出 view
 */

public interface LogoutView extends BaseView {

    void onLogoutSuccess();
}
