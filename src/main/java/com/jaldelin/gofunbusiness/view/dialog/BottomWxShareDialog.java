/*
 * A bottom sheet offering two share targets. Each target is a row that reports a fixed share type,
 * 0 or 1, to an OnShareSelectListener and then closes the sheet; a close button only dismisses.
 * The rows are bound by ButterKnife in the constructor. updateVisibility then filters shareTypes
 * against the allowed types 0, 1 and 4, and shows a row when the filtered list is empty or
 * contains that row's type. shareTypes starts empty, so both rows begin visible, and any caller
 * that changes shareTypes must call updateVisibility again.
 */
package com.jaldelin.gofunbusiness.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.jaldelin.gofunbusiness.R;

import app.util.StringUtils;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomWxShareDialog extends BottomSheetDialog {

    public interface OnShareSelectListener {
        void onSelect(int shareType);

    }

    @BindView(R.id.ll_ToFirends)
    public RelativeLayout llToFirends;
    @BindView(R.id.ll_frendsCycle)
    public RelativeLayout llFrendsCycle;
    public OnShareSelectListener callback;
    /**
     * The visibility rules read this list only inside updateVisibility, and that method also
     * modifies it.
     */
    public List<Integer> shareTypes = new ArrayList<>();
    public final ArrayList<Integer> allowedTypes;

    public BottomWxShareDialog(Context context) {
        super(context);
        this.allowedTypes = new ArrayList<Integer>();
        this.allowedTypes.add(0);
        this.allowedTypes.add(1);
        this.allowedTypes.add(4);
        setContentView(R.layout.wb_share_dialog);
        ButterKnife.bind(this);
        this.updateVisibility();
    }

    public final void updateVisibility() {
        // drop unsupported share types
        for (int i = shareTypes.size() - 1; i >= 0; i--) {
            Integer shareType = shareTypes.get(i);
            if (!this.allowedTypes.contains(shareType)) {
                this.shareTypes.remove(shareType);
            }
        }
        boolean noShareTypes = StringUtils.isListEmpty(this.shareTypes);
        ViewUtils.setVisible(this.llToFirends, noShareTypes || this.shareTypes.contains(0));
        ViewUtils.setVisible(this.llFrendsCycle, noShareTypes || this.shareTypes.contains(1));
    }

    @Override
    public void show() {
        super.show();
    }

    public void setCallback(OnShareSelectListener selectCallBack) {
        this.callback = selectCallBack;
    }

    @OnClick()
    public void onClick(View view) {
        // Clicks arrive here through the binding's listeners, and the view id selects the share
        // type.
        switch (view.getId()) {
            case R.id.ll_ToFirends:
                if (callback != null) {
                    callback.onSelect(0);
                }
                dismiss();
                break;
            case R.id.ll_frendsCycle:
                if (callback != null) {
                    callback.onSelect(1);
                }
                dismiss();
                break;
            case R.id.btn_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
