package app.mvp;

import app.activity.ActivityStack;

import java.util.Stack;

/**
 *  获取Presenter
 */

public class PresenterManager {
    public volatile static PresenterManager instance;

    /**
     * Double-checked lazy creation; the stack is created before the instance is published, so
     * presenters is non-null once any thread sees the instance.
     */
    public static PresenterManager getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    presenters = new Stack<>();
                    instance = new PresenterManager();
                }
            }
        }
        return instance;
    }

    public static Stack<BasePresenter> presenters;

    /**
     * Presenters are added on attach and removed on detach; null is ignored.
     */
    public void addPresenter(BasePresenter presenter){
        if ( presenter != null ) {
            presenters.add(presenter);
        }
    }

    public void removePresenter(BasePresenter presenter){
        presenters.remove(presenter);
    }

    /**
     * Returns the earliest registered presenter for that view name, or null when none matches.
     */
    public BasePresenter findPresenter(String viewName){
        for ( BasePresenter presenter : presenters ) {
            if ( presenter.getViewName().equals(viewName) ) {
                return presenter;
            }
        }
        return null;
    }

}
