/*
 * Builds a Retrofit service proxy for one host and service interface. It puts together an OkHttp
 * client from the added interceptors, a fixed request interceptor and debug-only logging, then
 * wires in the JSON converter and the RxJava2 call adapter. Interceptors must be added before a
 * build to take effect, and each call to getService builds the whole stack again.
 */
package app.net.client;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import app.api.http.RequestInterceptor;
import app.core.AppContext;
import app.net.converter.JsonConverterFactory;
import app.net.model.Marker;
import app.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitClient<T> {
    public Class<T> serviceClass;
    public Retrofit retrofit;
    public T service;
    public List<Interceptor> interceptors = new ArrayList<>();
    public String host;

    public RetrofitClient( String host, Class<T> serviceClass ) {
        this.host = host;
        this.serviceClass = serviceClass;
    }

    /**
     * Interceptor order: those added through addInterceptor first, then RequestInterceptor, then
     * body logging in debug builds, with Stetho as a network interceptor. With a null config the
     * timeouts are 30 seconds to connect and 300 to read and write; any non-null config sets 0,
     * which OkHttp treats as no timeout.
     */
    public final void buildRetrofit( Marker config ) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (interceptors != null) {
            for ( Interceptor interceptor : interceptors ) {
                builder.addInterceptor(interceptor);
            }

        }
        builder.addInterceptor( new RequestInterceptor() );
        if (AppContext.isDebug()) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
            builder.addNetworkInterceptor(new StethoInterceptor());
        }
        builder.connectTimeout( config == null ? 30 : 0, TimeUnit.SECONDS);
        builder.readTimeout( config == null ? 300 : 0, TimeUnit.SECONDS);
        builder.writeTimeout( config == null ? 300 : 0, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        builder.connectionPool( new ConnectionPool() );

        // hosts without a scheme default to http
        if (!UrlUtils.isHttpUrl( host )) {
            host = String.format( "%s%s", "http://", host );
        }
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(createConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(host)
                .build();
        service = retrofit.create( serviceClass );
    }

    /**
     * Always passes null, so default timeouts apply, and creates a new OkHttpClient, connection
     * pool and proxy on every call.
     */
    public T getService() {
        buildRetrofit( null );
        return service;
    }

    /**
     * Subclasses can override this to use a different body converter.
     */
    public Converter.Factory createConverterFactory() {
        return JsonConverterFactory.create();
    }

    /**
     * Added interceptors are used only by the next buildRetrofit call.
     */
    public void addInterceptor( Interceptor interceptor ) {
        this.interceptors.add( interceptor );
    }
}
