/*
 * States a presenter can switch its screen to: loading, content, error with code and message, and
 * retry.
 */
package app.mvp;

public interface BaseView {
    void showLoading();

    void hideLoading();

    void showContent();

    void showError( int code, String msg );

    void showRetry();

}
