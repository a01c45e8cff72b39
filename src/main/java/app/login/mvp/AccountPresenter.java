/*
 * Runs the account requests: checking SMS, phone and email codes, requesting phone and email
 * codes, and logging in with a code. Each method shows loading and builds a ResponseObserver that
 * sends success to its own AccountView callback, sends failures to showError and calls showRetry
 * from onRequestFinish. It then starts the UserApi request and passes the observer to
 * addDisposable. bind is inherited from BindPresenter, so the view has to handle both the account
 * callbacks and the bind callbacks.
 */
package app.login.mvp;

import app.api.UserApi;
import app.login.mvp.bind.BindPresenter;
import app.net.client.ResponseObserver;
import com.jaldelin.gofunbusiness.module.login.model.LoginBean;

/**
 * 账号验证相关接口
 */

public class AccountPresenter extends BindPresenter<AccountView> {

    /**
     * The code argument is passed to UserApi.checkCode second, before businessType, so its order
     * differs from this method's signature.
     */
    public void verifySmsCode(String phone, String businessType, String code) {
        view.showLoading();
        // Every method in this class repeats this observer shape; only the success callback and
        // the payload type change.
        ResponseObserver<Object> subscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object model) {
                // The payload is not read; any successful response fires the callback.
                view.onVerifySmsCodeSuccess();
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
        UserApi.checkCode(phone, code, businessType, subscriber);
        addDisposable(subscriber);
    }

    public void verifyPhoneCode(String phone, String code) {
        view.showLoading();
        ResponseObserver<Object> subscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object model) {
                view.onVerifyPhoneSuccess();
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
        // Phone code checks take no businessType, unlike verifySmsCode.
        UserApi.checkPhoneCode(phone, code, subscriber);
        addDisposable(subscriber);
    }

    public void verifyEmailCode(String email, String code) {
        view.showLoading();
        ResponseObserver<Object> subscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object model) {
                view.onVerifyEmailSuccess();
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
        // Email code checks also take no businessType.
        UserApi.checkEmailCode(email, code, subscriber);
        addDisposable(subscriber);
    }

    public void loginWithCode(String phone, String password, String code) {
        view.showLoading();
        // This is the only method here with a typed observer, so the LoginBean payload is handed
        // straight to onLoginSuccess.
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
        // phone, password and code are passed in the order of this method's signature, unlike
        // verifySmsCode.
        UserApi.login(phone, password, code, subscriber);
        addDisposable(subscriber);
    }

    public void checkSim(String simNo) {
        view.showLoading();
        ResponseObserver<Object> subscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object model) {
                // A null payload is neither reported as a success nor sent to showError.
                if (model != null) {
                    view.onCheckSimSuccess();
                }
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
        // simNo is the only request argument passed to UserApi.getPhoneCheckCode.
        UserApi.getPhoneCheckCode(simNo, subscriber);
        addDisposable(subscriber);
    }

    public void sendEmailCode(String email) {
        view.showLoading();
        ResponseObserver<Object> subscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object model) {
                // Same null guard as checkSim: a null payload skips onSendEmailSuccess.
                if (model != null) {
                    view.onSendEmailSuccess();
                }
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
        UserApi.getEmailCheckCode(email, subscriber);
        addDisposable(subscriber);
    }

}
