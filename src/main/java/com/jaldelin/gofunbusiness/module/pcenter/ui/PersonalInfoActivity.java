/*
 * Shows the admin's profile and opens its edit screens. The presenter, a MainPresenter built by
 * BaseActivity from the type argument, is already attached when onCreate asks it for the admin
 * user, and onAdminUserLoaded puts the name on screen. The name and email screens are started for
 * a result that updates the shown value, while the phone and password screens are only started.
 */
package com.jaldelin.gofunbusiness.module.pcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.base.BaseGoFunActivity;
import com.jaldelin.gofunbusiness.module.home.AdminUserBean;
import com.jaldelin.gofunbusiness.mvp.home.main.MainPresenter;
import com.jaldelin.gofunbusiness.mvp.home.main.MainView;

import app.util.ViewUtils;

/**
 * 个人信息: the name and email the edit screens change, and the entries to change name, phone,
 * email and password.
 */
public class PersonalInfoActivity extends BaseGoFunActivity<MainPresenter> implements MainView, View.OnClickListener {

    /**
     * Last name shown, kept so the name editor opens with the current value; null until the admin
     * user loads.
     */
    public String accountName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uiHelper.setTitle(getString(R.string.personal_info));
        findViewById(R.id.item_name).setOnClickListener(this);
        findViewById(R.id.item_phone).setOnClickListener(this);
        findViewById(R.id.item_email).setOnClickListener(this);
        findViewById(R.id.item_password).setOnClickListener(this);
        // Asked here and not in refresh, which stays empty and which BaseActivity.onCreate has
        // already called before the title and listeners above were set.
        presenter.adminUser();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.item_name) {
            Intent intent = new Intent(this, UpdatePersonalInfoActivity.class);
            intent.putExtra("accountName", accountName);
            ViewUtils.startActivityForResult(intent, new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // 101 with data means a new name came back; any other code, or no data, leaves
                    // the shown name alone.
                    if (result.getResultCode() == 101 && result.getData() != null) {
                        showName(result.getData().getStringExtra("newname"));
                    }
                }
            });
        } else if (id == R.id.item_phone) {
            Intent intent = new Intent(this, UpdatePhoneActivity.class);
            // Phone and email share UpdatePhoneActivity; this extra tells it which one to edit.
            intent.putExtra("updatetype", "phone");
            ViewUtils.startActivity(intent);
        } else if (id == R.id.item_email) {
            Intent intent = new Intent(this, UpdatePhoneActivity.class);
            intent.putExtra("updatetype", "email");
            ViewUtils.startActivityForResult(intent, new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // The email editor answers with 103 and the new email, which goes straight to
                    // the text view.
                    if (result.getResultCode() == 103 && result.getData() != null) {
                        windowHelper.setText(R.id.tv_email, result.getData().getStringExtra("newemail"));
                    }
                }
            });
        } else if (id == R.id.item_password) {
            ViewUtils.startActivity(UpdatePasswordActivity.class);
        }
    }

    @Override
    public void onAdminUserLoaded(AdminUserBean bean) {
        if (bean != null) {
            showName(bean.getAdminName());
        }
    }

    /**
     * Keeps accountName and the shown name in step, so the next edit starts from the value on
     * screen.
     */
    public final void showName(String name) {
        accountName = name;
        windowHelper.setText(R.id.tv_name, name);
    }
}
