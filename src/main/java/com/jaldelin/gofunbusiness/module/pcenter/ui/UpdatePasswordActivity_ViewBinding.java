/*
 * Connects UpdatePasswordActivity to its layout. It looks up the three password fields, the
 * format-error text and the three eye icons, and stores them in the activity's public fields. It
 * routes clicks on the eye icons, the confirm button and the forgot-password link to the
 * activity's single onClick. Every listener is a DebouncingOnClickListener, which drops taps that
 * arrive in quick succession. All lookups are required, so a layout missing any of these ids fails
 * at binding time, naming the quoted field.
 */
package com.jaldelin.gofunbusiness.module.pcenter.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.jaldelin.gofunbusiness.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
    public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, final View source) {
        target.editOriginPassword = Utils.findRequiredViewAsType(source, R.id.edit_origin_password, "field 'editOriginPassword'", EditText.class);
        target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
        target.tvPasswordFormatError = Utils.findRequiredViewAsType(source, R.id.tv_password_format_input_error, "field 'tvPasswordFormatError'", AppCompatTextView.class);
        target.editPasswordOnceMore = Utils.findRequiredViewAsType(source, R.id.edit_password_once_more, "field 'editPasswordOnceMore'", EditText.class);
        // One View local is reused for each lookup, so the same view object gets both the cast
        // field assignment and the click listener.
        View view;
        view = Utils.findRequiredView(source, R.id.img_please_input_origin_password, "field 'imgPleaseInputOriginPassword' and method 'onClick'");
        target.imgPleaseInputOriginPassword = Utils.castView(view, R.id.img_please_input_origin_password, "field 'imgPleaseInputOriginPassword'", ImageView.class);
        // Every eye icon forwards the clicked view itself, and onClick tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_please_input_password, "field 'imgPleaseInputPassword' and method 'onClick'");
        target.imgPleaseInputPassword = Utils.castView(view, R.id.img_please_input_password, "field 'imgPleaseInputPassword'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_please_input_password_once_more, "field 'imgPleaseInputPasswordOnceMore' and method 'onClick'");
        target.imgPleaseInputPasswordOnceMore = Utils.castView(view, R.id.img_please_input_password_once_more, "field 'imgPleaseInputPasswordOnceMore'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The confirm button and the forgot-password link get a listener but no field; the
        // activity reaches the button through windowHelper by id.
        view = Utils.findRequiredView(source, R.id.tv_login_green_button, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onClick'");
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
