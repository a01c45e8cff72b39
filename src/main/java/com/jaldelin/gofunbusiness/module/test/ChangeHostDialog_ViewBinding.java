/*
 * Assigns ChangeHostDialog's mRvHosts from the rv_hosts view in the source, and
 * findRequiredViewAsType fails if that view is missing or is not a RecyclerView. unbind does
 * nothing.
 */
package com.jaldelin.gofunbusiness.module.test;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldelin.gofunbusiness.R;

public class ChangeHostDialog_ViewBinding implements Unbinder {
  public ChangeHostDialog_ViewBinding(ChangeHostDialog target, View source) {
    target.mRvHosts = Utils.findRequiredViewAsType(source, R.id.rv_hosts, "field 'mRvHosts'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
