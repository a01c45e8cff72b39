/*
 * Turns each wrapped server response into one callback. onRequestFinish always runs first, then a
 * code of 200 goes to onSuccess, 401 goes to the app-wide error handler, and any other code goes
 * to onBusinessError or onFailure. Transport errors arriving in onError are mapped to a numeric
 * code and message before onFailure is called. Subclasses implement the success, failure and
 * finish hooks, and may override onBusinessError.
 */
package app.net.client;

import com.jaldelin.common.network.request.NetBeanWrapper;
import com.jaldelin.gofunbusiness.R;

import app.core.AppContext;
import app.net.error.ApiException;

import app.util.DeviceUtils;
import app.util.LogUtil;
import app.util.ResourceUtils;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class ResponseObserver<T> extends DisposableObserver<NetBeanWrapper<T>> {
    public abstract void onSuccess( T result );

    /**
     * By default a business error is handled like any other failure; subclasses can override it to
     * use an error response that still carries a result.
     */
    public void onBusinessError( int code, String message ) {
        onFailure( code, message );
    }

    public abstract void onFailure( int code, String errorMsg );

    /**
     * Empty and final, because the finish hook already runs from onNext or onError.
     */
    @Override
    public final void onComplete() {}

    public abstract void onRequestFinish();

    /**
     * A 401 reaches only AppContext.handleError, so neither onSuccess nor onFailure runs. A null
     * wrapper throws ApiException with code 0. For example, code 500 with a non-null result goes
     * to onBusinessError, and with a null result to onFailure.
     */
    @Override
    public void onNext( NetBeanWrapper<T> wrappers ) {
        onRequestFinish();
        if (wrappers == null) {
            throw new ApiException( 0 );
        }
        int code = wrappers.getCode();
        switch ( code ) {
        case 200:
            onSuccess( wrappers.getResult() );
            break;
        case 401:
            AppContext.handleError( code, wrappers.getMessage() );
            break;
        default:
            // 失败响应但带有 result 时交给 onBusinessError 处理
            if ( wrappers.getResult() != null ) {
                onBusinessError( code, wrappers.getMessage() );
            } else {
                onFailure( code, wrappers.getMessage() );
            }
            break;
        }
    }

    /**
     * Mapping: an HTTP error keeps its status code, such as 404; an unknown host gives 2 with the
     * network-unavailable string; a timeout or refused connection gives 1; ApiException gives its
     * own code with a null message; any other error gives 2 with the exception message when the
     * device is connected, or with the network-unavailable string when it is not.
     */
    @Override
    public void onError( Throwable e ) {
        onRequestFinish();
        LogUtil.logWithDefaultTag(e.getMessage(), LogUtil.LogLevel.d);
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            String msg = httpException.getMessage();
            onFailure(code, msg);
        } else if (e instanceof UnknownHostException) {
            onFailure( 2, ResourceUtils.getString(R.string.network_not_enable));
        } else if (e instanceof SocketTimeoutException) {
            onFailure( 1, e.getMessage());
        } else if (e instanceof ConnectException) {
            onFailure( 1, e.getMessage());
        } else if (e instanceof ApiException) {
            onFailure( ((ApiException) e).code, null);
        } else if (DeviceUtils.isNetworkConnected() ) {
            onFailure(2, e.getMessage());
        }else{
            onFailure(2, ResourceUtils.getString(R.string.network_not_enable));
        }
    }

}
