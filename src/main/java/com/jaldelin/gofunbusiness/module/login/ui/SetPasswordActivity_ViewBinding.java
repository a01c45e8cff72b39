/*
 * Wires SetPasswordActivity's views when bound: it finds the two password fields and the two eye
 * icons by id and stores them in the target's public fields. The eye icons and the confirm button
 * then get debouncing click listeners that forward to the target's onClick. The confirm button
 * gets only a listener, not a field.
 */
package com.jaldelin.gofunbusiness.module.login.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldelin.gofunbusiness.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {

    public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
        // findRequiredViewAsType fails with the quoted description if the id is missing or the
        // view has another type, so the layout must contain every id bound here.
        target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
        target.editPasswordOnceMore = Utils.findRequiredViewAsType(source, R.id.edit_password_once_more, "field 'editPasswordOnceMore'", EditText.class);

        // One found view is both cast into the field and given the click listener, which is why
        // the description names both the field and the method.
        View view = Utils.findRequiredView(source, R.id.img_please_input_password, "field 'imgPleaseInputPassword' and method 'onClick'");
        target.imgPleaseInputPassword = Utils.castView(view, R.id.img_please_input_password, "field 'imgPleaseInputPassword'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_please_input_password_once_more, "field 'imgPleaseInputPasswordOnceMore' and method 'onClick'");
        target.imgPleaseInputPasswordOnceMore = Utils.castView(view, R.id.img_please_input_password_once_more, "field 'imgPleaseInputPasswordOnceMore'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_login_green_button, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }

}
