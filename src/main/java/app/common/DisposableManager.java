/*
 * Ties RxJava subscriptions to a lifetime. addDisposable hands a Disposable to the presenter
 * registered for the current activity, or, when no activity is current, to a shared static
 * CompositeDisposable created on first use. subscribeQuietly sends the push token through UserApi
 * with an observer that ignores every outcome, and registers that observer the same way.
 */
package app.common;

import android.app.Activity;

import app.activity.ActivityStack;
import app.api.UserApi;
import app.mvp.BasePresenter;
import app.mvp.PresenterManager;
import app.net.client.ResponseObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class DisposableManager {
    public static CompositeDisposable disposables;

    public static void subscribeQuietly() {
        ResponseObserver<Object> observer = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }

            @Override
            public void onRequestFinish() {

            }
        };
        UserApi.pushToken(observer);
        addDisposable(observer);
    }

    public static void addDisposable(Disposable disposable) {
        Activity activity = ActivityStack.getInstance().currentActivity();
        if (activity != null) {
            BasePresenter basePresenter =
                    PresenterManager.getInstance().findPresenter(activity.getClass().getName());
            // If the current activity has no registered presenter, the disposable is not stored
            // anywhere.
            if (basePresenter != null) {
                basePresenter.addDisposable(disposable);
            }
        } else {
            if (disposables == null) {
                disposables = new CompositeDisposable();
            }
            disposables.add(disposable);
        }
    }
}
