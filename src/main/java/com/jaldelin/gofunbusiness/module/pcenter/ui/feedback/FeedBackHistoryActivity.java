/*
 * Shows past feedback as swipeable pages, one FeedBackHistoryFragment per tab. refresh fills
 * tabEntities and fragments in step, so tab n and page n match. The tab layout and the ViewPager2
 * then keep each other in sync: a tab tap moves the pager, and a page swipe selects the tab. The
 * title bar's right text closes this screen through the app's activity stack.
 */
package com.jaldelin.gofunbusiness.module.pcenter.ui.feedback;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.base.BaseGoFunActivity;

import app.activity.ActivityStack;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import app.util.ViewUtils;
import core.app.business.entity.TabEntity;

import java.util.ArrayList;

public class FeedBackHistoryActivity extends BaseGoFunActivity {

	@BindView(R.id.page_title)
	public CommonTabLayout tabLayout;
	@BindView(R.id.view_pager)
	public ViewPager2 viewPager;


	/**
	 * Parallel lists: index n holds a tab label and the fragment shown on page n.
	 */
	public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
	public ArrayList<FeedBackHistoryFragment> fragments = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uiHelper.setTitle(getResources().getString(R.string.suggest_feedback));
		uiHelper.setRightText(getResources().getString(R.string.feedback));
		uiHelper.setRightClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ActivityStack.getInstance().finishActivity(self());
			}
		});
		tabLayout.setTabData(tabEntities);
		tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabReselect(int position) {

			}

			@Override
			public void onTabSelect(int position) {
				viewPager.setCurrentItem(position);
			}
		});

		FragmentStateAdapter pagerAdapter = new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
			@Override
			public Fragment createFragment(int position) {
				// Hands out the instance refresh created at that index instead of building a new
				// one.
				return fragments.get(position);
			}

			@Override
			public int getItemCount() {
				return fragments.size();
			}
		};
		viewPager.setAdapter(pagerAdapter);
		viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				tabLayout.setCurrentTab(position);
			}
		});
		ViewUtils.initViewPager(viewPager);
	}

	@Override
	public void refresh() {
		// Counting down from 3, with only cases 2 and 0 handled, yields two tabs: position 0 gets
		// type 2 and position 1 gets type 0, while i = 3 and i = 1 add nothing.
		for (int i = 3; i >= 0; i --) {
			switch (i) {
				case 0:
					tabEntities.add(new TabEntity("待处理"));
					fragments.add(FeedBackHistoryFragment.newInstance(i));
					break;
				case 2:
					tabEntities.add(new TabEntity("已处理"));
					fragments.add(FeedBackHistoryFragment.newInstance(i));
					break;
			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_history;
	}
}
