/*
 * Submits a feedback title and content through UserApi and notifies SubmitFeedbackView on success.
 * The response body is ignored. Failure goes to showError and request finish to showRetry, and the
 * observer is registered with addDisposable after the request starts.
 */
package app.pcenter.presenter;

import app.api.UserApi;
import app.mvp.BasePresenter;
import app.net.client.ResponseObserver;

public class SubmitFeedbackPresenter extends BasePresenter<SubmitFeedbackView> {

    public void submitFeedback(String title, String content) {
        view.showLoading();
        ResponseObserver<Object> subscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object dataBean) {
                view.onSubmitSuccess();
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
        UserApi.saveSuggest(title,content,subscriber);
        addDisposable(subscriber);
    }
}
