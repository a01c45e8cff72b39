/*
 * Renames the signed-in admin: updateAccountName shows the loading dialog, sends the new name
 * through UserApi and routes the outcome back to the attached UpdateInfoView, ending in
 * onUpdateSuccess or showError.
 */
package app.client.business.module.profile.presenter;

import app.api.UserApi;
import app.mvp.BasePresenter;
import app.net.client.ResponseObserver;

public class UpdateInfoPresenter extends BasePresenter<UpdateInfoView> {

    /**
     * 修改姓名
     */
    public void updateAccountName(String accountName) {
        view.showLoading();
        ResponseObserver<Object> subscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object dataBean) {
                view.onUpdateSuccess();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                view.showError(errorCode,errorMsg);
            }

            @Override
            public void onRequestFinish() {
                // Runs after success and after failure alike; BaseActivity's showRetry hides the
                // loading dialog opened above, so the dialog closes whichever way the request
                // ends.
                view.showRetry();
            }
        };
        UserApi.updateAdminUserName(accountName,subscriber);
        addDisposable(subscriber);
    }
}
