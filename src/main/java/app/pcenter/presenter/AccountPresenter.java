/*
 * Starts the check-code requests for binding a phone number or an email through UserApi and
 * reports the outcome to the attached AccountView. Each method shows loading, builds a
 * ResponseObserver that maps success to the view's bound callback, failure to showError and
 * request finish to showRetry, then passes it to UserApi and registers it with addDisposable.
 */
package app.pcenter.presenter;

import app.api.UserApi;
import app.mvp.BasePresenter;
import app.net.client.ResponseObserver;

public class AccountPresenter<T extends AccountView> extends BasePresenter<T> {

    /**
     * 绑定新手机号
     */
    public void bindSim(String sim) {
        view.showLoading();
        ResponseObserver<String> subscriber = new ResponseObserver<String>() {
            @Override
            public void onSuccess(String dataBean) {
                view.onSimBound();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                view.showError(errorCode,errorMsg);
            }

            @Override
            public void onRequestFinish() {
                view.showRetry();
            }
        };
        UserApi.getPhoneCheckCode(sim,subscriber);
        addDisposable(subscriber);
    }

    /**
     * 绑定新email
     */
    public void bindEmail(String email) {
        view.showLoading();
        ResponseObserver<Object> subscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object dataBean) {
                // onEmailBound is called only when the response carries a non-null body; a null
                // body produces no view callback from onSuccess.
                if (dataBean != null) {
                    view.onEmailBound();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                view.showError(errorCode,errorMsg);
            }

            @Override
            public void onRequestFinish() {
                view.showRetry();
            }
        };
        UserApi.getEmailCheckCode(email,subscriber);
        addDisposable(subscriber);
    }
}
