/*
 * Sets up every screen in a fixed order: onCreate registers the activity with ActivityStack, wraps
 * the layout in BaseUiHelper, builds the presenter from the class's type argument and attaches
 * this view, then runs the bindViews, refresh and initStatusBar hooks. On destroy the loading
 * dialog is hidden, the presenter detached and the activity removed from the stack.
 */
package com.jaldelin.common.baseapp;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jaldelin.common.view.BaseUiHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.activity.ActivityStack;
import app.core.contract.Refreshable;
import app.lib.core.util.TitleUtils;
import app.mvp.BasePresenter;
import app.mvp.BaseView;
import app.util.DialogUtils;
import app.util.ToastUtils;

/**
 * Base of every screen: wraps the layout from getLayoutId() in the shared base layout, creates
 * and attaches the presenter named by the type argument, and keeps ActivityStack current.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView, Refreshable {

    public T presenter;
    public BaseUiHelper uiHelper;
    public TitleUtils titleUtils;
    public Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed before anything else so code run during creation, such as
        // ViewUtils.currentContext, already sees this screen.
        ActivityStack.getInstance().pushActivity(this);
        titleUtils = new TitleUtils(this);
        setContentView(getLayoutId());
        // Built after the content view and attached before bindViews and refresh, so those hooks
        // can use the presenter; a screen whose type argument names no presenter keeps null here.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        bindViews();
        refresh();
        initStatusBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The back button finishes through ActivityStack; self() is used because this inside the
        // anonymous helper is the helper.
        uiHelper = new BaseUiHelper(this, null, true) {
            @Override
            public void onBackClicked() {
                ActivityStack.getInstance().finishActivity(self());
            }
        };
        uiHelper.inflateContent(layoutResID);
        super.setContentView(uiHelper.getRootView());
    }

    @SuppressWarnings("unchecked")
    public T createPresenter() {
        return (T) newPresenter(getClass(), BaseActivity.class);
    }

    /**
     * The presenter class is the first type argument, found up the class hierarchy from cls to base;
     * null when none names one.
     */
    public static BasePresenter newPresenter(Class<?> cls, Class<?> base) {
        // Walks from cls towards base. For PersonalInfoActivity extends
        // BaseGoFunActivity<MainPresenter>, the first step finds MainPresenter and instantiates
        // it; a type argument that is still a type variable is not a Class, so the walk moves one
        // level up.
        for (Class<?> c = cls; c != base; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class && BasePresenter.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        // Needs a public no-argument constructor; any failure is rethrown
                        // unchecked, so onCreate fails instead of running without a presenter.
                        return (BasePresenter) ((Class<?>) arg).newInstance();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return null;
    }

    public void bindViews() {}

    public void initStatusBar() {}

    @Override
    public void refresh() {}

    public BaseActivity self() {
        return this;
    }

    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showLoading() {
        // One dialog per screen, made on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createDialog(this);
        }
        DialogUtils.showDialog(loadingDialog);
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void showContent() {}

    @Override
    public void showError(int code, String msg) {}

    /**
     * Presenters call it when a request has ended, whatever its outcome.
     */
    @Override
    public void showRetry() {
        hideLoading();
    }

    /**
     * Runs when the screen finishes; screens override it to animate their exit.
     */
    public void applyExitAnimation() {}

    @Override
    public void finish() {
        super.finish();
        applyExitAnimation();
    }

    @Override
    public void onDestroy() {
        // Closes a dialog still showing so it does not outlive the screen's window, then detaches
        // the presenter before the activity leaves the stack.
        hideLoading();
        if (presenter != null) {
            presenter.onDetached();
        }
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
