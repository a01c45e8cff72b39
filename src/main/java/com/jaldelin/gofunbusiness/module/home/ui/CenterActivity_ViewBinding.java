/*
 * Connects the clickable views in the CenterActivity layout to CenterActivity.onClick. For each of
 * six ids it looks up the required view in source and attaches a DebouncingOnClickListener that
 * forwards the tapped view to target. onClick then dispatches on the view id, so the ids here and
 * the cases there must be kept in step.
 */
package com.jaldelin.gofunbusiness.module.home.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldelin.gofunbusiness.R;

public class CenterActivity_ViewBinding implements Unbinder {
  /**
   * A single local view variable is reused for each lookup. The debouncing listener collapses
   * rapid repeat taps, so a double tap does not open a screen twice.
   */
  public CenterActivity_ViewBinding(final CenterActivity target, View source) {
    View view;
    // findRequiredView throws if the id is missing from source, and the string names the bound
    // method in that error. Every id listed here must therefore exist in the layout.
    view = Utils.findRequiredView(source, R.id.center_root, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_root, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_wallet, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_message, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_settings, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
