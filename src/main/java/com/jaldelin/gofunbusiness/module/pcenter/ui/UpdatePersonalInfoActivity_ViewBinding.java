/*
 * Binds UpdatePersonalInfoActivity by storing the required edit_update field and routing debounced
 * clicks on img_close to the activity's onClick; the close icon gets a listener but no field.
 */
package com.jaldelin.gofunbusiness.module.pcenter.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.jaldelin.gofunbusiness.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdatePersonalInfoActivity_ViewBinding implements Unbinder {
    public UpdatePersonalInfoActivity_ViewBinding(final UpdatePersonalInfoActivity target, final View source) {
        target.editUpdate = Utils.findRequiredViewAsType(source, R.id.edit_update, "field 'editUpdate'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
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
