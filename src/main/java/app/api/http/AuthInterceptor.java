/*
 * Adds an Authorization header to each request: a fixed scheme prefix plus a token newly made by
 * JwtUtils.createDefaultToken per call; header() replaces any value already present.
 */
package app.api.http;

import app.common.JwtUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor{

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String sign = JwtUtils.createDefaultToken();
        Request requestBuilder = request.newBuilder().header("Authorization","GoFunBearer "+sign)
                .method(request.method(),request.body()).build();
        return chain.proceed(requestBuilder);
    }
}
