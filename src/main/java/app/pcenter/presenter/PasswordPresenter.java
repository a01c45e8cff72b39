/*
 * Sends a password change to UserApi, new password first and old password second, and tells
 * PasswordView when it succeeds. The observer routes failure to showError and calls showRetry on
 * request finish, and it is registered through addDisposable after the call is issued.
 */
package app.pcenter.presenter;

import app.api.UserApi;
import app.mvp.BasePresenter;
import app.net.client.ResponseObserver;

public class PasswordPresenter<T extends PasswordView> extends BasePresenter<T> {

    /**
     * 修改密码
     */
    public void changePassword(String newPwd, String oldPwd) {
        view.showLoading();
        ResponseObserver<Object> subscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object baseResponse) {
                view.onPasswordChanged();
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
        UserApi.updatePersonCenterPwd(newPwd,oldPwd,subscriber);
        addDisposable(subscriber);
    }
}
