/*
 * A debug screen with three buttons. One opens TokenTestActivity, one shows ChangeHostDialog, and
 * one shows an InputDialog whose submitted text goes to UrlHandler.handleUrl. The clicks reach
 * onViewClicked through DebugActivity_ViewBinding.
 */
package com.jaldelin.gofunbusiness.module.test;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.base.BaseGoFunActivity;

import app.common.UrlHandler;
import app.util.ViewUtils;

public class DebugActivity extends BaseGoFunActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uiHelper.setTitle("调试台");
    }

    @OnClick({R.id.debug1, R.id.debug2, R.id.debug3})
    public void onViewClicked(View view) {
        // The choice is made by the clicked view's id, and an id other than the three bound ones
        // does nothing.
        switch (view.getId()) {
            case R.id.debug1:
                ViewUtils.startActivity(TokenTestActivity.class);
                break;
            case R.id.debug2:
                new ChangeHostDialog(this).show();
                break;
            case R.id.debug3:
                showInputDialog();
                break;
        }
    }

    /**
     * Each call builds a new dialog. The callback is set before show, so a submit always finds a
     * callback and passes its text to handleUrl.
     */
    public final void showInputDialog() {
        InputDialog inputDialog = new InputDialog(this);
        inputDialog.setCallback(new InputDialog.InputCallback() {
            @Override
            public void onInput(String data) {
                UrlHandler.handleUrl(data);
            }
        });
        inputDialog.show();
    }

}
