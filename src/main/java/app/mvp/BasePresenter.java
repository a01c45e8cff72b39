/*
 * Base for presenters that bind to one BaseView, record its class name, register with
 * PresenterManager while attached, and collect Rx subscriptions so that they can all be disposed
 * together on detach.
 */
package app.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<V extends BaseView> {
    public V view;
    public String viewName;
    public CompositeDisposable disposables;

    /**
     * The order matters: the view and its name are set before onAttached, and so before onInit,
     * and registration comes last, so findPresenter can match this presenter by the view's class
     * name.
     */
    public void attachView( V view ) {
        this.view = view;
        this.viewName = view.getClass().getName();
        onAttached();
        PresenterManager.getInstance().addPresenter(this);
    }

    /**
     * Returns an empty string before any view is attached.
     */
    public String getViewName() {
        return viewName != null ? viewName : "";
    }

    public void onAttached() { onInit(); }

    public void onInit() {}

    /**
     * Detaching disposes every subscription added so far and unregisters the presenter.
     */
    public void onDetached() {
        clearDisposables();
        PresenterManager.getInstance().removePresenter(this);
    }

    /**
     * The container is created lazily, so after clearDisposables the next add starts a new one.
     */
    public void addDisposable( Disposable disposable ) {
        if ( disposables == null ) {
            disposables = new CompositeDisposable();
        }
        disposables.add( disposable );
    }
    /**
     * The field is reset to null because a disposed CompositeDisposable would dispose anything
     * added to it later.
     */
    public void clearDisposables() {
        if ( disposables != null ) {
            disposables.dispose();
        }
        disposables = null;
    }

}
