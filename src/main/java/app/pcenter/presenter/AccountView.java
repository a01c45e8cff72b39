/*
 * Callbacks AccountPresenter invokes when a phone or email request succeeds.
 */
package app.pcenter.presenter;

import app.mvp.BaseView;

public interface AccountView extends BaseView {
    void onSimBound();

    void onEmailBound();
}
