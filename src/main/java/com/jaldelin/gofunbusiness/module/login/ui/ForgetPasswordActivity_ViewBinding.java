/*
 * Binds the account-login link to tvAccountPasswordLogin and sends clicks on that link, the login
 * button and the check icon to ForgetPasswordActivity.onClick. findRequiredView throws if any of
 * the three ids is missing from the layout.
 */
package com.jaldelin.gofunbusiness.module.login.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldelin.gofunbusiness.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.tv_account_password_login, "field 'tvAccountPasswordLogin' and method 'onClick'");
    target.tvAccountPasswordLogin = Utils.castView(view, R.id.tv_account_password_login, "field 'tvAccountPasswordLogin'", AppCompatTextView.class);
    // Each DebouncingOnClickListener forwards to target.onClick and suppresses rapid repeated
    // clicks on its view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_green_button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_check, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
