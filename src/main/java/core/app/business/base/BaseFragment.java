/*
 * Keeps a fragment's presenter, loading dialog and view bindings for the life of its view. All
 * three are made in onViewCreated and released in onDestroyView, so a view made again gets a new
 * presenter and new bindings. showLoading and hideLoading open and close the LoadingHelper dialog.
 * The content, error and retry callbacks do nothing unless a subclass overrides them.
 */
package core.app.business.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaldelin.common.baseapp.BaseActivity;

import app.mvp.BasePresenter;
import app.mvp.BaseView;

/**
 * Base of the fragments: inflates getLayoutId(), binds its views, creates and attaches the
 * presenter named by the type argument, then calls initViews.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {

    public T presenter;
    public LoadingHelper loadingHelper;
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        loadingHelper = new LoadingHelper(getContext());
        // May be null; the attach here and the detach in onDestroyView are then skipped.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // Runs last, so initViews can use the bound views, the loading helper and the attached
        // presenter.
        initViews(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    public T createPresenter() {
        return (T) BaseActivity.newPresenter(getClass(), BaseFragment.class);
    }

    /**
     * Runs when a request has finished, success or not.
     */
    public void stopLoading() {
        loadingHelper.setLoading(false);
    }

    @Override
    public void showLoading() {
        loadingHelper.setLoading(true);
    }

    @Override
    public void hideLoading() {
        // Goes through stopLoading, so a subclass that overrides stopLoading changes both paths.
        stopLoading();
    }

    @Override
    public void showContent() {}

    @Override
    public void showError(int code, String msg) {}

    @Override
    public void showRetry() {}

    @Override
    public void onDestroyView() {
        // A dialog still showing is closed first, so it does not outlive the view.
        loadingHelper.setLoading(false);
        if (presenter != null) {
            presenter.onDetached();
        }
        // The views are unbound before super.onDestroyView, while the fragment still holds its
        // view.
        unbinder.unbind();
        super.onDestroyView();
    }
}
