/*
 * Loads the signed-in admin user for a MainView. adminUser shows loading and calls
 * UserApi.getAdminUser with a ResponseObserver. That observer hands the bean to onAdminUserLoaded,
 * or the code and message to showError, and calls showRetry in onRequestFinish. The observer is
 * then passed to addDisposable.
 */
package com.jaldelin.gofunbusiness.mvp.home.main;

import app.api.UserApi;
import app.mvp.BasePresenter;
import app.net.client.ResponseObserver;

import com.jaldelin.gofunbusiness.module.home.AdminUserBean;

public class MainPresenter extends BasePresenter<MainView> {

    /**
     * 获取当前登录的管理员信息
     */
    public void adminUser() {
        view.showLoading();
        ResponseObserver<AdminUserBean> subscriber = new ResponseObserver<AdminUserBean>() {
            @Override
            public void onSuccess(AdminUserBean dataBean) {
                view.onAdminUserLoaded(dataBean);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                view.showError(errorCode,errorMsg);
            }

            @Override
            public void onRequestFinish() {
                view.showRetry();
            }
        };
        UserApi.getAdminUser(subscriber);
        addDisposable(subscriber);
    }
}
