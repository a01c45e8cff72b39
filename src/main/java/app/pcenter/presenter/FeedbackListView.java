/*
 * Display contract for the feedback list screen, receiving a page of FeedBackListBean entries from
 * FeedbackListPresenter.
 */
package app.pcenter.presenter;

import app.mvp.BaseView;

import com.jaldelin.gofunbusiness.module.pcenter.model.FeedBackListBean;
import com.scwang.smartrefresh.layout.util.BaseListBean;

public interface FeedbackListView extends BaseView {
    void showFeedbackList(BaseListBean<FeedBackListBean> dataBean);
}
