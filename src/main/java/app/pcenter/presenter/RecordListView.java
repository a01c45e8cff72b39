/*
 * Display contract for the record list screen, receiving a page of RecordListBean entries from
 * RecordListPresenter.
 */
package app.pcenter.presenter;

import app.mvp.BaseView;

import com.jaldelin.gofunbusiness.module.pcenter.model.RecordListBean;
import com.scwang.smartrefresh.layout.util.BaseListBean;

public interface RecordListView extends BaseView {
    void showRecordList(BaseListBean<RecordListBean> dataBean);
}
