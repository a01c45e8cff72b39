/*
 * Connects BottomWxShareDialog to its inflated views. It looks up three views: the close button
 * and the two share rows. The rows are stored in the dialog's fields, and each of the three views
 * gets a debouncing click listener that forwards to the dialog's onClick, which dispatches by id.
 * A missing view or a view of the wrong type raises an error naming the field. unbind is empty, so
 * the fields and listeners stay set.
 */
package com.jaldelin.gofunbusiness.view.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldelin.gofunbusiness.R;

public class BottomWxShareDialog_ViewBinding implements Unbinder {
  public BottomWxShareDialog_ViewBinding(final BottomWxShareDialog target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
    // only verifies the view type, the result is not kept
    ImageButton btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    // The debouncing listener ignores a second tap that arrives in quick succession, so a double
    // tap does not fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_ToFirends, "field 'llToFirends' and method 'onClick'");
    target.llToFirends = Utils.castView(view, R.id.ll_ToFirends, "field 'llToFirends'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_frendsCycle, "field 'llFrendsCycle' and method 'onClick'");
    target.llFrendsCycle = Utils.castView(view, R.id.ll_frendsCycle, "field 'llFrendsCycle'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

  }

  @Override
  public void unbind() {
  }
}
