/*
 * Inflates a shared base layout (title bar, status-bar holder, content frame and empty-data panel)
 * and binds its views with ButterKnife. It exposes chained setters that show, hide or fill those
 * views. The constructor runs initView, which inflates, binds, routes taps on the back area to the
 * abstract onBackClicked, and hides the no-data panel. Callers then put their own screen body into
 * the content frame with inflateContent and read the whole tree from getRootView.
 */
package com.jaldelin.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldelin.gofunbusiness.R;

import app.util.ViewUtils;
import lib.common.base.listener.ClickListener;

public abstract class BaseUiHelper {

  @BindView(R.id.rl_back) public RelativeLayout rlBack;
  @BindView(R.id.tv_Title) public AppCompatTextView tvTitle;
  @BindView(R.id.tv_Right) public AppCompatTextView tvRight;
  @BindView(R.id.base_content) public FrameLayout baseContent;
  @BindView(R.id.rl_no_data) public RelativeLayout rlNoData;
  @BindView(R.id.title_bar) public View titleBar;
  @BindView(R.id.title_line) public View titleLine;
  @BindView(R.id.base_status_bar_holder) public View statusBarHolder;

  public ViewGroup rootView;

  public BaseUiHelper(Context context, ViewGroup parentV) {
    this(context, parentV, false);
  }

  /**
   * The isFragment flag only decides whether the base layout is attached to parentV during
   * inflation.
   */
  public BaseUiHelper(Context context, ViewGroup parentV, boolean isFragment) {
    initView(isFragment, parentV);
  }

  // 非Fragment时将布局直接添加到parentV中
  public final void initView(boolean isFragment, ViewGroup parentV) {
    // With attachToRoot set to !isFragment, a fragment gets the tree unattached so it can hand the
    // view back itself. Anything else has the tree added to parentV at once. The cast requires the
    // layout's root to be a ViewGroup.
    rootView = (ViewGroup) ViewUtils.inflate(R.layout.base_layout, parentV, !isFragment);
    // Binding must come before the listener below, because rlBack and the other bound fields stay
    // null until ButterKnife fills them.
    ButterKnife.bind(this, rootView);
    rlBack.setOnClickListener(new ClickListener() {
      @Override public void onViewClick(View view) {
        onBackClicked();
      }
    });
    // Each helper starts with the empty-data panel hidden, so callers only ever need to switch it
    // on.
    setNoDataVisible(false);
  }

  public ViewGroup getRootView() {
    return rootView;
  }

  /**
   * The layout is attached inside baseContent, so screen content sits below the title bar and
   * shares the frame with the no-data panel.
   */
  public View inflateContent(int layoutRes) {
    return ViewUtils.inflate(layoutRes, baseContent, true);
  }

  public BaseUiHelper setTitleBarVisible(boolean visible) {
    ViewUtils.setVisible(titleBar, visible);
    return this;
  }

  public BaseUiHelper setTitleLineVisible(boolean visible) {
    ViewUtils.setVisible(titleLine, visible);
    return this;
  }

  public BaseUiHelper setNoDataVisible(boolean visible) {
    ViewUtils.setVisible(rlNoData, visible);
    return this;
  }

  public BaseUiHelper setStatusBarVisible(boolean visible) {
    if (statusBarHolder != null) {
      ViewUtils.setVisible(statusBarHolder, visible);
    }
    return this;
  }

  public BaseUiHelper setTitle(String title) {
    // A null or empty title leaves the previous text in place. setRightText, by contrast, writes
    // whatever it is given.
    if (tvTitle != null && !TextUtils.isEmpty(title)) {
      tvTitle.setText(title);
    }
    return this;
  }

  public BaseUiHelper setRightText(String txt) {
    if (tvRight != null ) {
      tvRight.setText(txt);
    }
    return this;
  }

  public BaseUiHelper setRightClickListener(View.OnClickListener listener) {
    if (tvRight != null ) {
      tvRight.setOnClickListener(listener);
    }
    return this;
  }

  /**
   * Called for every tap on rlBack, as wired in initView.
   */
  public abstract void onBackClicked();
}
