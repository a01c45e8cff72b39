package com.jaldelin.gofunbusiness.mvp.home.main;

import app.mvp.BaseView;

import com.jaldelin.gofunbusiness.module.home.AdminUserBean;

/**
 * View of the main screen's admin-user request.
 */
public interface MainView extends BaseView {
    /**
     * Called with the signed-in admin user; the bean may be null.
     */
    void onAdminUserLoaded(AdminUserBean bean);
}
