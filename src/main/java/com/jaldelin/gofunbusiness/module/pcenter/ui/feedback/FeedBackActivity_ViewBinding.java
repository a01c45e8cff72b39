/*
 * Wires FeedBackActivity to its layout with ButterKnife: the constructor looks up the two edit
 * texts and the counter by id, stores them in the activity's public fields, and routes clicks on
 * the commit button to the activity's onClick.
 */
package com.jaldelin.gofunbusiness.module.pcenter.ui.feedback;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldelin.common.view.CommonTextView;
import com.jaldelin.gofunbusiness.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", CommonTextView.class);
    // The debouncing listener filters clicks that arrive in quick succession.
    Utils.findRequiredView(source, R.id.feed_commit, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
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
