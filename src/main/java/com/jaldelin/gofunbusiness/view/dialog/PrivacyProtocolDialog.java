/*
 * A full-screen dialog that cannot be cancelled, which presents a privacy protocol and asks the
 * user to agree or refuse. The constructor binds the views and fills in the title, the body and a
 * line of clickable protocol names from the PrivacyProtocol model; tapping a name passes its file
 * URL to the listener. Agreeing notifies the listener, stores the acceptance in UserPrefs and
 * dismisses the dialog. Refusing goes through refuseStep: the first tap swaps in a reminder text
 * and turns the refuse button into an exit button, and the second tap reports onDisagree but
 * leaves the dialog open.
 */
package com.jaldelin.gofunbusiness.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldelin.common.view.CommonTextView;
import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.model.PrivacyProtocol;
import com.jaldelin.gofunbusiness.model.ProtocolItem;

import app.common.UserPrefs;
import app.util.ResourceUtils;

import java.util.List;

public class PrivacyProtocolDialog extends Dialog {

    public interface OnProtocolListener {
        void onDisagree();

        void onAgree();

        void onLinkClick(String url);
    }

    @BindView(R.id.tv_title)
    public CommonTextView mTvTitle;
    @BindView(R.id.tv_protocol)
    public CommonTextView mTvProtocol;
    @BindView(R.id.tv_protocol_content)
    public CommonTextView mTvProtocolContent;

    @BindView(R.id.tv_refuse)
    public CommonTextView mTvRefuse;

    public OnProtocolListener protocolCallback;
    public PrivacyProtocol protocol;
    /**
     * 0 until the first refusal and 1 after it. Any later refusal goes to onDisagree.
     */
    public int refuseStep = 0;

    /**
     * privacyProtocol must be non-null, because initViews reads it right away. With cancelling
     * turned off, neither the back key nor a tap outside closes the dialog, which leaves the two
     * buttons as the only exits.
     */
    public PrivacyProtocolDialog(Context context, PrivacyProtocol privacyProtocol,
                                 String protocolId, OnProtocolListener callback) {
        super(context, R.style.protocol_dialog_with_dim);
        this.protocolCallback = callback;
        protocol = privacyProtocol;
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        initViews();

    }

    public final void initViews() {
        setContentView(R.layout.dialog_pricacy_protocol);
        ButterKnife.bind(this);
        mTvTitle.setText(protocol.getTitle());
        mTvProtocolContent.setText(protocol.getContent());
        bindProtocolItems();
    }

    /**
     * The line is built as a prefix string followed by the protocol names, joined with no
     * separator; null items and empty names are skipped. For example, [A, null, "", B] gives the
     * prefix plus "AB" with two spans. When the list is null or empty, mTvProtocol keeps its
     * layout text and gets no link handling.
     */
    public final void bindProtocolItems() {
        List<ProtocolItem> items = protocol.getContractVoList();
        SpannableStringBuilder str = new SpannableStringBuilder();
        if (null != items && items.size() > 0) {
            str.append(ResourceUtils.getString(R.string.privacy_protocol_tips_1));
            for (int i = 0; i < items.size(); i++) {
                final ProtocolItem protocolItem = items.get(i);
                if (protocolItem == null) {
                    continue;
                }
                String protocolName = protocolItem.getName();

                if (!TextUtils.isEmpty(protocolName)) {

                    SpannableStringBuilder spannableString = new SpannableStringBuilder(protocolName);
                    // The span covers the whole name, and the final local variable makes each span
                    // report its own item's URL.
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (protocolCallback != null) {
                                protocolCallback.onLinkClick(
                                        protocolItem.getFileUrl());
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(ResourceUtils.getColor(R.color.n02D644));
                            ds.setUnderlineText(false);
                        }
                    }, 0, protocolName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    str.append(spannableString);
                }
            }
            mTvProtocol.setText(str);
            // A transparent highlight hides the background that appears on a pressed link.
            // LinkMovementMethod is what routes taps to the ClickableSpans.
            mTvProtocol.setHighlightColor(ResourceUtils.getColor(android.R.color.transparent));
            mTvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }

    @Override
    public void show() {
        // The dialog skips showing only when the host activity is gone and the dialog is not
        // already on screen.
        if (!isActivityAlive(this) && !isShowing()) {
            return;
        }
        super.show();
        // The window attributes are applied after super.show. Clearing the decor padding and using
        // match_parent lets the dimmed content fill the screen edge to edge.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(params);
        }
    }

    public static boolean isActivityAlive(Dialog dialog) {
        if (dialog == null) {
            return false;
        }
        // The cast unwraps one layer of the dialog's context. Since the constructor passes a
        // theme, that layer is the theme wrapper, and its base is the context the dialog was
        // created with. The method returns true only when that base is an Activity that is neither
        // finishing nor destroyed.
        Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
        return context instanceof Activity && !((Activity) context).isFinishing()
                && !((Activity) context).isDestroyed();
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_accept:
                if (protocolCallback != null) {
                    // The listener runs before the acceptance flag is stored and before the dialog
                    // is dismissed.
                    protocolCallback.onAgree();
                }
                UserPrefs.setAcceptPrivacyProtocol(true);
                dismiss();
                break;
            case R.id.tv_refuse:
                // first refusal shows a reminder, the second one exits
                if (refuseStep == 0) {
                    mTvTitle.setText(ResourceUtils.getString(R.string.gofun_tips));
                    mTvProtocol.setVisibility(View.GONE);
                    mTvRefuse.setText(R.string.navi_exit);
                    mTvProtocolContent.setText(ResourceUtils.getString(R.string.privacy_protocol_tips));
                    refuseStep = 1;
                } else {
                    // The dialog is not dismissed here, so closing it is left to the listener.
                    if (protocolCallback != null) {
                        protocolCallback.onDisagree();
                    }
                }
                break;
        }
    }


}
