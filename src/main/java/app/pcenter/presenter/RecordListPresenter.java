/*
 * Loads one page of records for a company, filtered by pushTag, and delivers the list to
 * RecordListView. pageNum and pageSize are passed to UserApi unchanged. The observer maps success
 * to showRecordList and failure to showError. On request finish it calls showRetry, hideLoading
 * and showContent, which clears the loading state set before the call.
 */
package app.pcenter.presenter;

import app.api.UserApi;
import app.mvp.BasePresenter;
import app.net.client.ResponseObserver;

import com.jaldelin.gofunbusiness.module.pcenter.model.RecordListBean;
import com.scwang.smartrefresh.layout.util.BaseListBean;

public class RecordListPresenter extends BasePresenter<RecordListView> {
    public void loadRecordList(int pageNum,int pageSize,String companyId,int pushTag) {
        view.showLoading();
        ResponseObserver<BaseListBean<RecordListBean>> subscriber = new ResponseObserver<BaseListBean<RecordListBean>>() {
            @Override
            public void onSuccess(BaseListBean<RecordListBean> dataBean) {
                view.showRecordList(dataBean);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                view.showError(errorCode,errorMsg);
            }

            @Override
            public void onRequestFinish() {
                view.showRetry();
                view.hideLoading();
                view.showContent();
            }
        };

        UserApi.getRecordList(pageNum,pageSize,companyId,pushTag,subscriber);
        addDisposable(subscriber);
    }
}
