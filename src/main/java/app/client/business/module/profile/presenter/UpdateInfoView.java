/*
 * Adds to BaseView the callback that UpdateInfoPresenter makes once a rename succeeds.
 */
package app.client.business.module.profile.presenter;

import app.mvp.BaseView;

public interface UpdateInfoView extends BaseView {
    void onUpdateSuccess();
}
