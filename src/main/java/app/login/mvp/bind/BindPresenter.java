/*
 * bind sends a login name and a business type through UserApi.sendCheckCode, showing loading
 * first. It then reports success, the error, or showRetry to a BindView, and subclasses add their
 * own requests on top of it.
 */
package app.login.mvp.bind;

import app.api.UserApi;
import app.mvp.BasePresenter;
import app.net.client.ResponseObserver;

/**
 * Base for presenters whose view extends BindView, such as AccountPresenter.
 */
public class BindPresenter<T extends BindView> extends BasePresenter<T> {


    public void bind(String loginName, String businessType) {
        view.showLoading();
        ResponseObserver<String> subscriber = new ResponseObserver<String>() {
            @Override
            public void onSuccess(String model) {
                view.onBindSuccess();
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
        UserApi.sendCheckCode(loginName, businessType, subscriber);
        addDisposable(subscriber);
    }
}
