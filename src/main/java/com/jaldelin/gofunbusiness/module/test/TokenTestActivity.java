/*
 * A screen for editing the stored token. Save trims the field, shows a toast if the result is
 * empty, and otherwise writes it with UserPrefs.setToken and closes the screen. Clear writes an
 * empty token and leaves the screen open. The views are looked up by id in onCreate, after
 * super.onCreate.
 */
package com.jaldelin.gofunbusiness.module.test;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.jaldelin.common.view.CommonTextView;
import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.base.BaseGoFunActivity;

import app.common.UserPrefs;
import app.util.LogUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

public class TokenTestActivity extends BaseGoFunActivity {
    public CommonTextView saveView;
    public CommonTextView clearView;
    public EditText tokenEdit;
    /**
     * Holds the last value Save read, already trimmed.
     */
    public String token;

    @Override
    public int getLayoutId() {
        return R.layout.activity_token;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        saveView = findViewById(R.id.modify_name_save_tv);
        tokenEdit = findViewById( R.id.modify_name_et);
        clearView =  findViewById(R.id.modify_name_clear_tv);
        uiHelper.setTitle("修改token");
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming comes first, so input made only of spaces counts as empty; for example
                // " abc " is stored as "abc".
                token = tokenEdit.getText().toString().trim();
                if (StringUtils.isStringEmpty(token)) {
                    ToastUtils.showToast("输入不能为空");
                } else {
                    // 保存token 后关闭页面
                    UserPrefs.setToken(token);
                    // Logs a fixed marker and not the token itself.
                    LogUtil.logWithDefaultTag("======token=======", LogUtil.LogLevel.d);
                    finish();
                }
            }
        });
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.logWithDefaultTag("======token=======", LogUtil.LogLevel.d);
                // Writes an empty string instead of removing the token, and the field keeps its
                // text.
                UserPrefs.setToken("");
            }
        });
    }
}
