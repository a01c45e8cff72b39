/*
 * Fetches the record detail for a company id through UserApi and passes the resulting
 * RecordDetailBean to RecordDetailView. Success goes to showRecordDetail, failure to showError and
 * request finish to showRetry. Unlike the list presenters, it does not call hideLoading or
 * showContent in its own callbacks.
 */
package app.pcenter.presenter;

import app.api.UserApi;
import app.mvp.BasePresenter;
import app.net.client.ResponseObserver;

import com.jaldelin.gofunbusiness.module.pcenter.model.RecordDetailBean;

public class RecordDetailPresenter extends BasePresenter<RecordDetailView> {
    public void loadRecordDetail(String companyId) {
        view.showLoading();
        ResponseObserver<RecordDetailBean> subscriber = new ResponseObserver<RecordDetailBean>() {
            @Override
            public void onSuccess(RecordDetailBean dataBean) {
                view.showRecordDetail(dataBean);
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
        UserApi.getPersonCenterDetail(companyId,subscriber);
        addDisposable(subscriber);
    }
}
