/*
 * Binds UpdatePhoneActivity by storing the required edit_phone and tv_login_green_button views and
 * routing debounced clicks on the button to onClick. The activity also implements
 * View.OnClickListener, so this one onClick serves both.
 */
package com.jaldelin.gofunbusiness.module.pcenter.ui;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.jaldelin.gofunbusiness.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
    public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, final View source) {
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_login_green_button, "field 'tvGreenButton' and method 'onClick'");
        // The same view object is stored as tvGreenButton and given the listener, so the watcher's
        // clickable changes apply to the button that forwards clicks.
        target.tvGreenButton = Utils.castView(view, R.id.tv_login_green_button, "field 'tvGreenButton'", AppCompatTextView.class);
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
