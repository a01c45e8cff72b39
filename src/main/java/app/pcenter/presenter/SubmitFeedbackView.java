/*
 * Callback SubmitFeedbackPresenter invokes once the feedback submission succeeds.
 */
package app.pcenter.presenter;

import app.mvp.BaseView;

public interface SubmitFeedbackView extends BaseView {
    void onSubmitSuccess();
}
