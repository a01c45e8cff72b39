/*
 * Logs in with a name and password. login shows loading and calls UserApi.login, then hands the
 * LoginBean to the view or sends the error code and message to showError. The type parameter lets
 * views that extend LoginView reuse it.
 */
package app.login.mvp;

import app.api.UserApi;
import app.mvp.BasePresenter;
import app.net.client.ResponseObserver;
import com.jaldelin.gofunbusiness.module.login.model.LoginBean;

/**
 * 登陆presenter
 */

public class LoginPresenter<T extends LoginView> extends BasePresenter<T> {


    public void login(String loginName, String password) {
        view.showLoading();
        ResponseObserver<LoginBean> subscriber = new ResponseObserver<LoginBean>() {
            @Override
            public void onSuccess(LoginBean model) {
                view.onLoginSuccess(model);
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
        // The third argument, which AccountPresenter.loginWithCode fills with a code, is an empty
        // string here.
        UserApi.login(loginName, password, "",subscriber);
        addDisposable(subscriber);
    }
}
