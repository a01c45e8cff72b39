/*
 * Sends a login name and password in one request and tells the view when it succeeds. Errors go to
 * showError, and showRetry runs when the request finishes.
 */
package app.login.mvp;

import app.api.UserApi;
import app.mvp.BasePresenter;
import app.net.client.ResponseObserver;

/**
 * 密码登陆presenter
 */

public class PasswordLoginPresenter<T extends PasswordLoginView> extends BasePresenter<T> {


    /**
     * Sends loginName and password through UserApi.updatePwd; the success payload is ignored.
     */
    public void login(String loginName, String password) {
        view.showLoading();
        ResponseObserver<Object> subscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object model) {
                // Any successful response triggers this, whatever the payload, including null.
                view.onPasswordLoginSuccess();
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }

            @Override
            public void onRequestFinish() {
                view.showRetry();
            }

        };
        // Unlike LoginPresenter, no LoginBean comes back here, so the view gets no login data.
        UserApi.updatePwd(loginName, password,subscriber);
        addDisposable(subscriber);
    }
}
