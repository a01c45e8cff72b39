/*
 * Edits the account name. It shows the name passed in the "accountName" extra and sends the edited
 * text to the presenter when the title bar's save text is tapped. On success it returns the new
 * text under "newname" with result code 101 and closes. A close icon empties the field.
 */
package com.jaldelin.gofunbusiness.module.pcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.base.BaseGoFunActivity;

import app.activity.ActivityStack;
import app.client.business.module.profile.presenter.UpdateInfoPresenter;
import app.client.business.module.profile.presenter.UpdateInfoView;

public class UpdatePersonalInfoActivity extends BaseGoFunActivity<UpdateInfoPresenter> implements UpdateInfoView

{
    @BindView(R.id.edit_update)
    public EditText editUpdate;

    /**
     * 取得上一页的参数
     */
    public String accountName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        uiHelper.setTitle("姓名");
        uiHelper.setRightText(getResources().getString(R.string.save));

        // 确定键监听
        uiHelper.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set and the screen closed in onUpdateSuccess, once the server has
                // taken the new name.
                presenter.updateAccountName(editUpdate.getText().toString());
            }
        });


        // 取得上一页的参数值并显示
        accountName = this.getIntent().getStringExtra("accountName");
        // If the extra is absent, setText receives null, which a TextView shows as empty text.
        editUpdate.setText(accountName);
    }

    @Override
    public void refresh() {
        String email = this.getIntent().getStringExtra("email");
        editUpdate.setText(email);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_personal_info;
    }


    @OnClick
    public void onClick(View view) {
        final int id = view.getId();

        if (id == R.id.img_close) {
            // The field is cleared through windowHelper by id; this is the same view that
            // editUpdate holds.
            windowHelper.setText(R.id.edit_update, "");
        }
    }

    @Override
    public void onUpdateSuccess() {
        showToast(getString(R.string.update_success));
        // 返回上一页，并关闭
        Intent intent = new Intent();
        // The field is read at success time, so the returned name is whatever the field holds when
        // the server answers.
        intent.putExtra("newname", editUpdate.getText().toString());
        // Result code 101 with "newname" is what the calling screen receives before ActivityStack
        // closes this one.
        setResult(101, intent);
        ActivityStack.getInstance().finishActivity(UpdatePersonalInfoActivity.this);
    }
}
