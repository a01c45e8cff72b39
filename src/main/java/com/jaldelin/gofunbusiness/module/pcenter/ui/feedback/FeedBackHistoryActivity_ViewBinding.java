/*
 * Wires FeedBackHistoryActivity to its layout with ButterKnife: the constructor finds the tab
 * layout and the ViewPager2 by id and assigns them to the activity's fields, and unbind leaves
 * those fields set.
 */
package com.jaldelin.gofunbusiness.module.pcenter.ui.feedback;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.jaldelin.gofunbusiness.R;

public class FeedBackHistoryActivity_ViewBinding implements Unbinder {
  public FeedBackHistoryActivity_ViewBinding(FeedBackHistoryActivity target, View source) {
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'tabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
  }
}
