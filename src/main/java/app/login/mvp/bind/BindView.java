/*
 * Adds the callback that BindPresenter.bind calls once sendCheckCode succeeds.
 */
package app.login.mvp.bind;

import app.mvp.BaseView;

public interface BindView extends BaseView {
    void onBindSuccess();
}
