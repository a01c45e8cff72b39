/*
 * Finds the debug1, debug2 and debug3 views in the source and gives each one a
 * DebouncingOnClickListener that forwards the clicked view to DebugActivity.onViewClicked. That
 * one method then tells the three buttons apart by id. findRequiredView fails if any of these ids
 * is missing from the layout, and unbind does nothing.
 */
package com.jaldelin.gofunbusiness.module.test;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldelin.gofunbusiness.R;

public class DebugActivity_ViewBinding implements Unbinder {
  public DebugActivity_ViewBinding(final DebugActivity target, View source) {
    // One local is reused for all three lookups; each listener captures only target and gets the
    // clicked view as p0.
    View view;
    view = Utils.findRequiredView(source, R.id.debug1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.debug2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.debug3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
