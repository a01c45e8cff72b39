/*
 * Shows a confirm dialog of fixed width with a title, a message and cancel and confirm buttons.
 * Callers store texts, listeners and visibility flags through the setters and then show the
 * dialog. onCreate copies that stored state into the inflated views once, and onClick runs the
 * matching listener before dismissing.
 */
package app.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jaldelin.gofunbusiness.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    public TextView titleView, contentView, cancelView, confirmView;
    public Context context;
    /**
     * If one of these strings is null or empty, the layout's own text stays in place, because
     * onCreate skips any value for which TextUtils.isEmpty is true.
     */
    public String title, content, cancelText, confirmText;
    public CancelListener cancelListener;
    public ConfirmListener confirmListener;
    /**
     * Only confirmVisible has an initializer here; titleHidden starts false, so by default both
     * the title and the confirm button are shown.
     */
    public boolean titleHidden, confirmVisible = true;


    public ConfirmDialog(Context context) {
        super(context, R.style.black_background_dialog_style);
        this.context = context;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDialogTitle(String title) {
        this.title = title;
    }

    public void hideTitle() {
        this.titleHidden = true;
    }

    public void setCancelButton(String cancelText, CancelListener cancelListener) {
        this.cancelText = cancelText;
        this.cancelListener = cancelListener;
    }

    public void setConfirmButton(String confirmText, ConfirmListener confirmListener) {
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
    }

    public void hideConfirm() {
        confirmVisible = false;
    }

    /**
     * Runs once, when the dialog is first created, so setter calls made after that point do not
     * change the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_custom_dialog);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // getDimension returns pixels as a float and the cast truncates it, so 311.8 px becomes a
        // window width of 311.
        lp.width = (int) context.getResources().getDimension(R.dimen.dimen_311_dip);
        getWindow().setAttributes(lp);
        titleView =  findViewById(R.id.tv_title);
        contentView =  findViewById(R.id.tv_content);
        cancelView =  findViewById(R.id.tv_cancel);
        confirmView =  findViewById(R.id.tv_confirm);
        // GONE takes the confirm button out of the layout, so only the cancel button is left.
        confirmView.setVisibility(confirmVisible ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        if (titleHidden) {
            titleView.setVisibility(View.GONE);
        }
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    /**
     * Both buttons share this handler. The listener runs before dismiss, so it still sees the
     * dialog showing; with a null listener the click just closes the dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (cancelListener != null) {
                    cancelListener.onCancel(ConfirmDialog.this);
                }
                dismiss();
                break;
            case R.id.tv_confirm:
                if (confirmListener != null) {
                    confirmListener.onConfirm(ConfirmDialog.this);
                }
                dismiss();
                break;
            default:
                break;
        }

    }

    public interface ConfirmListener {
        void onConfirm(Dialog dialog);
    }

    public interface CancelListener {
        void onCancel(Dialog dialog);
    }
}
