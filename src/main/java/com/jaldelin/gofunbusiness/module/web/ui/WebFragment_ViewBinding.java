/*
 * Assigns WebFragment's webView from the web_view view in the source, failing if that view is
 * missing or is not a WebView. unbind does nothing.
 */
package com.jaldelin.gofunbusiness.module.web.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldelin.gofunbusiness.R;

public class WebFragment_ViewBinding implements Unbinder {
  public WebFragment_ViewBinding(WebFragment target, View source) {
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
  }
}
