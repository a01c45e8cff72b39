/*
 * Lists one category of submitted feedback in a paged, pull-to-refresh list. The type argument set
 * by newInstance picks the category. initViews builds the row adapter and a RefreshHelper whose
 * loadPage asks the presenter for a page of that type. The presenter answers through
 * showFeedbackList, which hands the page to the helper, or through stopLoading. The helper's start
 * and finish hooks drive the base fragment's loading indicator.
 */
package com.jaldelin.gofunbusiness.module.pcenter.ui.feedback;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.module.pcenter.model.FeedBackListBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.BaseListBean;

import app.ui.decor.PaddingItemDecoration;
import app.util.StringUtils;
import app.util.DateUtils;
import core.app.business.base.BaseFragment;
import app.pcenter.presenter.FeedbackListPresenter;
import app.pcenter.presenter.FeedbackListView;
import core.refresh.layout.list.helper.RefreshHelper;
import core.adapter.recycler.common.RecordListAdapter;
import core.adapter.recycler.common.holder.ItemViewHolder;

public class FeedBackHistoryFragment extends BaseFragment<FeedbackListPresenter> implements FeedbackListView {

	@BindView(R.id.recycle_view)
	public RecyclerView recyclerView;
	@BindView(R.id.smart_refresh)
	public SmartRefreshLayout smartRefreshLayout;


	/**
	 * Category code sent with every page request; set from the arguments in initViews.
	 */
	public int type;
	public RefreshHelper<FeedBackListBean> refreshHelper;

	public static FeedBackHistoryFragment newInstance(int type)
	{
		FeedBackHistoryFragment fragment = new FeedBackHistoryFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		Bundle arguments = getArguments();
		if (arguments != null) {
			// A bundle without the key gives 2; with no bundle at all, the field keeps its default
			// of 0.
			type = arguments.getInt("type", 2);
		}
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		RecordListAdapter<FeedBackListBean> listAdapter = new RecordListAdapter<FeedBackListBean>(getContext(), R.layout.item_feet_back, null) {
			@Override
			public void convert(ItemViewHolder holder, FeedBackListBean model, int position) {
				holder.setText(R.id.feet_title, model.getTitle());
				holder.setText(R.id.feet_time, DateUtils.formatDate(model.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
				String remark = model.getRemark();
				holder.setText(R.id.feet_remark_text, remark);
				// The remark row is hidden whenever StringUtils.isStringEmpty reports the remark
				// empty, so such items show only title and time.
				holder.setVisible(R.id.feet_remark, !StringUtils.isStringEmpty(remark));
			}
		};
		recyclerView.addItemDecoration(new PaddingItemDecoration(16, 16));
		recyclerView.setAdapter(listAdapter);

		refreshHelper = new RefreshHelper<FeedBackListBean>(recyclerView, smartRefreshLayout, listAdapter) {
			@Override
			public void onLoadFinished() {
				loadingHelper.setLoading(false);
			}

			@Override
			public void onLoadStarted() {
				loadingHelper.setLoading(true);
			}

			@Override
			public void loadPage(int page, int rows, boolean isRefresh) {
				// The presenter gets the page, the row count and this fragment's type.
				presenter.loadFeedbackList(page, rows, type);
			}
		};
		refreshHelper.setRefreshEnabled(true);
		refreshHelper.setLoadMoreEnabled(true);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_record;
	}

	@Override
	public void stopLoading() {
		refreshHelper.load(false);
	}

	@Override
	public void showFeedbackList(BaseListBean<FeedBackListBean> model) {
		// A result that arrives before initViews has created the helper is dropped.
		if(refreshHelper != null)
		{
			refreshHelper.handleResult(model);
		}

	}
}
