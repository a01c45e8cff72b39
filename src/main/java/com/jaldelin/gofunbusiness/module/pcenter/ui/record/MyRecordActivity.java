/*
 * Shows the company's records through RefreshHelper. The helper's loadPage asks
 * RecordListPresenter for a page with the company id and pushTag. Each answer comes back through
 * showRecordList into handleResult. hideLoading ends the pull or load-more spinner. A second
 * presenter, RecordDetailPresenter, is attached in onCreate and detached in onDestroy by this
 * class itself; a row tap asks it for detail, and showRecordDetail writes the company name into
 * windowHelper's tv_record_detail.
 */
package com.jaldelin.gofunbusiness.module.pcenter.ui.record;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.base.BaseGoFunActivity;
import com.jaldelin.gofunbusiness.module.pcenter.model.RecordDetailBean;
import com.jaldelin.gofunbusiness.module.pcenter.model.RecordListBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.BaseListBean;

import app.common.UserPrefs;
import app.pcenter.presenter.RecordDetailPresenter;
import app.pcenter.presenter.RecordDetailView;
import app.pcenter.presenter.RecordListPresenter;
import app.pcenter.presenter.RecordListView;
import app.util.DateUtils;
import core.adapter.recycler.common.RecordListAdapter;
import core.adapter.recycler.common.holder.ItemViewHolder;
import core.refresh.layout.list.helper.RefreshHelper;

/**
 * 我的记录: the company's records page by page (pull to refresh, load more); a tapped record
 * loads its detail.
 */
public class MyRecordActivity extends BaseGoFunActivity<RecordListPresenter> implements RecordListView, RecordDetailView {

    /**
     * The pushTag filter sent with every page request.
     */
    public int pushTag = 0;

    /**
     * Built with the field, outside the base class's presenter handling, so its attach and detach
     * are done by hand here.
     */
    public RecordDetailPresenter detailPresenter = new RecordDetailPresenter();
    /**
     * Set in onCreate; showRecordList and hideLoading both call it, so they need onCreate to have
     * run.
     */
    public RefreshHelper<RecordListBean> refreshHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uiHelper.setTitle(getString(R.string.my_record));
        // Attached before any row exists, so a tap can never reach a detached presenter.
        detailPresenter.attachView(this);

        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        SmartRefreshLayout smartRefreshLayout = findViewById(R.id.smart_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with a null list, which shows no rows until handleResult puts the first page into
        // adapter.datas.
        RecordListAdapter<RecordListBean> listAdapter = new RecordListAdapter<RecordListBean>(this, R.layout.item_record, null) {
            @Override
            public void convert(ItemViewHolder holder, RecordListBean model, int position) {
                holder.setText(R.id.record_title, model.getTitle());
                // The creation time is written to the second, with a 24-hour clock.
                holder.setText(R.id.record_time, DateUtils.formatDate(model.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                holder.setText(R.id.record_content, model.getContent());
            }
        };
        listAdapter.setOnItemClickListener(new RecordListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                detailPresenter.loadRecordDetail(UserPrefs.getCompanyId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // False leaves long clicks unconsumed.
                return false;
            }
        });
        recyclerView.setAdapter(listAdapter);

        // The helper's constructor posts the first-page request itself, so the list loads with no
        // further call here.
        refreshHelper = new RefreshHelper<RecordListBean>(recyclerView, smartRefreshLayout, listAdapter) {
            @Override
            public void loadPage(int page, int rows, boolean isRefresh) {
                // page starts at 1 and rows is RefreshHelper's 10. pushTag is read at each
                // request, so a new value applies from the next page asked for.
                presenter.loadRecordList(page, rows, UserPrefs.getCompanyId(), pushTag);
            }
        };
        refreshHelper.setRefreshEnabled(true);
        refreshHelper.setLoadMoreEnabled(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_record;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void showRecordList(BaseListBean<RecordListBean> dataBean) {
        refreshHelper.handleResult(dataBean);
    }

    /**
     * The list request has ended, success or not: ends the running refresh or load-more.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        // Needed after a failure too: handleResult then never runs, and only this ends the running
        // refresh or load-more.
        refreshHelper.load(false);
    }

    @Override
    public void showRecordDetail(RecordDetailBean dataBean) {
        // A null detail leaves the text as it was.
        if (dataBean != null) {
            windowHelper.setText(R.id.tv_record_detail, dataBean.getCompanyName());
        }
    }

    @Override
    public void onDestroy() {
        // The base class knows only the list presenter, so the detail presenter is let go here,
        // before super.onDestroy.
        detailPresenter.onDetached();
        super.onDestroy();
    }
}
