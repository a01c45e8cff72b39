/*
 * Display contract that receives a single RecordDetailBean from RecordDetailPresenter's request.
 */
package app.pcenter.presenter;

import app.mvp.BaseView;

import com.jaldelin.gofunbusiness.module.pcenter.model.RecordDetailBean;

public interface RecordDetailView extends BaseView {
    void showRecordDetail(RecordDetailBean dataBean);
}
