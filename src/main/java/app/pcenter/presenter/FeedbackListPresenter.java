/*
 * Loads one page of feedback entries filtered by state and hands the list result to
 * FeedbackListView. The observer forwards success to showFeedbackList and failure to showError. On
 * request finish it calls showRetry, hideLoading and showContent in that order, so the loading
 * state set before the request is cleared from that callback.
 */
package app.pcenter.presenter;

import app.api.UserApi;
import app.mvp.BasePresenter;
import app.net.client.ResponseObserver;

import com.jaldelin.gofunbusiness.module.pcenter.model.FeedBackListBean;
import com.scwang.smartrefresh.layout.util.BaseListBean;

public class FeedbackListPresenter extends BasePresenter<FeedbackListView> {
    public void loadFeedbackList(int pageNum, int pageSize, int state) {
        view.showLoading();
        ResponseObserver<BaseListBean<FeedBackListBean>> subscriber = new ResponseObserver<BaseListBean<FeedBackListBean>>() {
            @Override
            public void onSuccess(BaseListBean<FeedBackListBean> dataBean) {
                view.showFeedbackList(dataBean);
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
        UserApi.getSuggestList(pageNum,pageSize,state,subscriber);
        addDisposable(subscriber);
    }
}
