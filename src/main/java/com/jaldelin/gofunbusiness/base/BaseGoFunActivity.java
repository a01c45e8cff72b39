/*
 * Abstract activity base that binds ButterKnife views in bindViews and creates a WindowHelper over
 * the decor view whenever a layout resource is set.
 */
package com.jaldelin.gofunbusiness.base;

import butterknife.ButterKnife;

import com.jaldelin.common.baseapp.BaseActivity;

import app.mvp.BasePresenter;
import app.ui.core.base.window.WindowHelper;

/**
 * 项目基类，封装项目中基本操作
 */
public abstract class BaseGoFunActivity<T extends BasePresenter> extends BaseActivity<T> {


    /**
     * Null until setContentView(int) runs; each such call replaces it with a new helper.
     */
    public WindowHelper windowHelper = null;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        windowHelper = new WindowHelper(this, getWindow().getDecorView());
    }

    @Override
    public void bindViews() {
        ButterKnife.bind(this);
    }


}
