/*
 * Wires FeedBackHistoryFragment to its view with ButterKnife: the constructor finds the
 * RecyclerView and the SmartRefreshLayout by id and assigns them to the fragment.
 * findRequiredViewAsType fails if an id is missing or a view has another type, so any layout
 * change must keep both ids.
 */
package com.jaldelin.gofunbusiness.module.pcenter.ui.feedback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldelin.gofunbusiness.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FeedBackHistoryFragment_ViewBinding implements Unbinder {
  public FeedBackHistoryFragment_ViewBinding(FeedBackHistoryFragment target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
  }
}
