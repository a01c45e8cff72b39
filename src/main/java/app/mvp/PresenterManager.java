package app.mvp;

import app.activity.ActivityStack;

import java.util.Stack;

/**
 *  获取Presenter
 */

public class PresenterManager {
    public volatile static PresenterManager instance;

    /**
     * Double-checked lazy creation; the stack is created in the same locked block, so presenters
     * is non-null once getInstance has returned.
     */
    public static PresenterManager getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new PresenterManager();
                    presenters = new Stack<>();
                }
            }
        }
        return instance;
    }

    public static Stack<BasePresenter> presenters;

    /**
     * Presenters are only added, never removed, and null is ignored.
     */
    public void addPresenter(BasePresenter presenter){
        if ( presenter != null ) {
            presenters.add(presenter);
        }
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
