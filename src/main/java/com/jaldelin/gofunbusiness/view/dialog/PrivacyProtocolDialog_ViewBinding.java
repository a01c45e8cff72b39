/*
 * Connects PrivacyProtocolDialog to its layout. It stores the title, protocol and content text
 * views and the refuse button in the dialog's fields, and it requires the max-height container and
 * the accept button to exist with the right type. The refuse and accept views get debouncing click
 * listeners that forward to the dialog's onClick. A missing view or a wrong type raises an error
 * naming the field, and unbind is empty.
 */
package com.jaldelin.gofunbusiness.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldelin.common.view.CommonTextView;
import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.view.MaxHeightView;

public class PrivacyProtocolDialog_ViewBinding implements Unbinder {

  public PrivacyProtocolDialog_ViewBinding(final PrivacyProtocolDialog target, View source) {
    View view;
    // This runs during ButterKnife.bind in initViews, so the fields are set before the dialog
    // writes its title and content.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", CommonTextView.class);
    target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mTvProtocol'", CommonTextView.class);
    target.mTvProtocolContent = Utils.findRequiredViewAsType(source, R.id.tv_protocol_content, "field 'mTvProtocolContent'", CommonTextView.class);
    // only verifies the view, the result is not kept
    MaxHeightView maxHeightView = Utils.findRequiredViewAsType(source, R.id.max_height_view, "field 'mMaxHeightView'", MaxHeightView.class);
    view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'mTvRefuse' and method 'onClick'");
    target.mTvRefuse = Utils.castView(view, R.id.tv_refuse, "field 'mTvRefuse'", CommonTextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_accept, "field 'mTvAccept' and method 'onClick'");
    // only verifies the view type, the result is not kept
    CommonTextView acceptView = Utils.castView(view, R.id.tv_accept, "field 'mTvAccept'", CommonTextView.class);
    // Accept and refuse share the dialog's onClick, which tells them apart by view id.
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
