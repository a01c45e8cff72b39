/*
 * Binds the inline error text view to AccountPasswordActivity.tvPhoneInputError.
 * findRequiredViewAsType throws if that id is missing or is not an AppCompatTextView.
 */
package com.jaldelin.gofunbusiness.module.login.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldelin.gofunbusiness.R;

public class AccountPasswordActivity_ViewBinding implements Unbinder {
  public AccountPasswordActivity_ViewBinding(AccountPasswordActivity target, View source) {
    target.tvPhoneInputError = Utils.findRequiredViewAsType(source, R.id.tv_phone_input_error, "field 'tvPhoneInputError'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
  }
}
