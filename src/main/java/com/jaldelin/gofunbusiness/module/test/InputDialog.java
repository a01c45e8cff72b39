/*
 * A dialog with one text field and a submit button. A submit click reads the field and passes its
 * text to the registered InputCallback. The field and the click handler are wired by
 * ButterKnife.bind in the constructor, after setContentView.
 */
package com.jaldelin.gofunbusiness.module.test;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldelin.gofunbusiness.R;

public class InputDialog extends Dialog {

    @BindView(R.id.input_et)
    public EditText inputEt;

    public InputDialog(Context context) {
        super(context, R.style.black_background_dialog_style);
        setContentView(R.layout.dialog_input);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.comit})
    public void onClick(View view) {
        if (view.getId() == R.id.comit) {
            Editable text = inputEt.getText();
            // A null Editable becomes an empty string, so the callback never receives null.
            String inputStr = text == null ? "" : text.toString();
            // If no callback is set, the click is ignored.
            if (callback != null) {
                callback.onInput(inputStr);
            }
        }
    }

    /**
     * setCallback replaces this value; only one callback is held at a time.
     */
    public InputCallback callback;

    public void setCallback(InputCallback callBack) {
        this.callback = callBack;
    }

    public interface InputCallback {
        void onInput(String data);
    }
}
