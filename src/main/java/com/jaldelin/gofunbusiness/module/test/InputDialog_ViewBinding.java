/*
 * Binds InputDialog's inputEt to input_et and sends clicks on the comit view to
 * InputDialog.onClick through a debouncing listener. Either lookup fails if its view is missing,
 * and unbind does nothing.
 */
package com.jaldelin.gofunbusiness.module.test;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldelin.gofunbusiness.R;

public class InputDialog_ViewBinding implements Unbinder {
  public InputDialog_ViewBinding(final InputDialog target, View source) {
    View view;
    // The field is assigned before the click listener is attached, so onClick always finds inputEt
    // set.
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'inputEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.comit, "method 'onClick'");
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
