package com.jaldelin.gofunbusiness.module.pcenter.ui.feedback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldelin.gofunbusiness.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the history list and its refresh container; both ids must exist in the fragment layout.
 */
public class FeedBackHistoryFragment_ViewBinding implements Unbinder {
  public FeedBackHistoryFragment target;

  public FeedBackHistoryFragment_ViewBinding(FeedBackHistoryFragment target, View source) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FeedBackHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
