/*
 * Fills the bound fields of a BaseUiHelper from an inflated view tree. ButterKnife.bind uses this
 * class for that helper.
 */
package com.jaldelin.common.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldelin.gofunbusiness.R;

public class BaseUiHelper_ViewBinding implements Unbinder {
  /**
   * Each lookup searches source by id and throws if the view is missing or of the wrong type. The
   * quoted string names the field in that error message. Only eight of the looked-up views are
   * stored on the target. The rest only confirm that the layout contains them.
   */
  public BaseUiHelper_ViewBinding(BaseUiHelper target, View source) {
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_Right, "field 'tvRight'", AppCompatTextView.class);
    // views without a field are still looked up, so they must be present in the layout
    Utils.findRequiredViewAsType(source, R.id.img_Right, "field 'imgRight'", ImageView.class);
    target.baseContent = Utils.findRequiredViewAsType(source, R.id.base_content, "field 'baseContent'", FrameLayout.class);
    Utils.findRequiredViewAsType(source, R.id.no_data_iv, "field 'noDataIv'", ImageView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    // base_root is checked with no type, so any View passes.
    Utils.findRequiredView(source, R.id.base_root, "field 'baseRoot'");
    target.titleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    Utils.findRequiredViewAsType(source, R.id.no_data_tx, "field 'noDataText'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    // The dialog layer is also required by the lookup, although BaseUiHelper keeps no reference to
    // it.
    Utils.findRequiredView(source, R.id.base_dialog_layer, "field 'dialogLayer'");
    target.statusBarHolder = Utils.findRequiredView(source, R.id.base_status_bar_holder, "field 'statusBarHolder'");
  }

  /**
   * Clears nothing; the target's fields keep the views they were given.
   */
  @Override public void unbind() {
  }
}
