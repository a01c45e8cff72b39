/*
 * Logs the user out through UserApi.logout. It shows loading first, then reports success or the
 * error code and message, and calls showRetry once the request finishes.
 */
package app.login.mvp;

import app.api.UserApi;
import app.mvp.BasePresenter;
import app.net.client.ResponseObserver;

public class LogoutPresenter<T extends LogoutView> extends BasePresenter<T> {


    public void logout() {
        view.showLoading();
        ResponseObserver<Object> subscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object model) {
                // The payload is ignored; any successful response calls onLogoutSuccess.
                view.onLogoutSuccess();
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
        UserApi.logout(subscriber);
        addDisposable(subscriber);
    }
}
