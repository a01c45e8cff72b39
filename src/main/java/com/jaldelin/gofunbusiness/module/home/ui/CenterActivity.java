/*
 * Shows the personal center screen. onCreate hides the base title bar, no-data view and status
 * bar, and makes the root transparent. Each onResume asks the presenter for the admin user, and
 * the MainView callback onAdminUserLoaded writes the name into tv_username. Taps arrive at onClick
 * through the view binding, which either closes this screen or opens the personal-info, record,
 * feedback or settings screen.
 */
package com.jaldelin.gofunbusiness.module.home.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.base.BaseGoFunActivity;
import com.jaldelin.gofunbusiness.module.home.AdminUserBean;
import com.jaldelin.gofunbusiness.module.pcenter.ui.PersonalInfoActivity;
import com.jaldelin.gofunbusiness.module.pcenter.ui.SettingsActivity;
import com.jaldelin.gofunbusiness.module.pcenter.ui.feedback.FeedBackActivity;
import com.jaldelin.gofunbusiness.module.pcenter.ui.record.MyRecordActivity;

import app.activity.ActivityStack;

import com.jaldelin.common.util.PhoneUtils;
import app.util.StatusBarUtils;
import app.util.ViewUtils;

import com.jaldelin.gofunbusiness.mvp.home.main.MainPresenter;
import com.jaldelin.gofunbusiness.mvp.home.main.MainView;

/**
 * 个人中心
 */

public class CenterActivity extends BaseGoFunActivity<MainPresenter> implements MainView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uiHelper.setTitleBarVisible(false);
        uiHelper.setNoDataVisible(false);
        uiHelper.setStatusBarVisible(false);

        // Paints base_root transparent in place of the background the base class gives it.
        windowHelper.setViewBackground(R.id.base_root, R.color.transparent);
        // initStatusBar is overridden with an empty body below, so the light status-bar mode is
        // set here instead.
        StatusBarUtils.setLightMode(this, true);

    }

    @Override
    public void initStatusBar() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_center;
    }

    @OnClick
    public void onClick(View view) {
        // Ids not listed in this switch fall through and do nothing.
        switch (view.getId()) {
            case R.id.center_root:
                // Closes through the shared activity stack so the stack's record of open screens
                // stays in step.
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.cons:
                ViewUtils.startActivity(PersonalInfoActivity.class);
                break;
            case R.id.item_wallet:
                ViewUtils.startActivity(MyRecordActivity.class);
                break;
            case R.id.item_message:
                ViewUtils.startActivity(FeedBackActivity.class);
                break;
            case R.id.item_settings:
                ViewUtils.startActivity(SettingsActivity.class);
                break;
        }
    }

    @Override
    public void refresh() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // The admin user is reloaded on every return to this screen, so a name changed while
        // another screen was on top shows up here.
        presenter.adminUser();
    }

    @Override
    public void applyExitAnimation() {
        // An enter animation of 0 means none; this screen slides out to the left as it closes.
        overridePendingTransition(0, R.anim.slide_out_left);
    }

    @Override
    public void showError(int code, String errorMessage) {
        super.showError(code, errorMessage);
    }

    @Override
    public void onAdminUserLoaded(AdminUserBean bean) {
        // A null bean or an empty admin name leaves the current text in tv_username unchanged.
        if (bean != null && !TextUtils.isEmpty(bean.getAdminName())) {
            String adminName = bean.getAdminName();
            showUserName(adminName);
        }
    }

    /**
     * A name that passes the phone-number check is shown masked by PhoneUtils.maskPhone; any other
     * name is shown as it is.
     */
    public final void showUserName(String phone) {
        if (PhoneUtils.isPhoneNumber(phone)) {
            String encryptPhone = PhoneUtils.maskPhone(phone);
            windowHelper.setText(R.id.tv_username, encryptPhone);
        } else {
            windowHelper.setText(R.id.tv_username, phone);
        }
    }
}
