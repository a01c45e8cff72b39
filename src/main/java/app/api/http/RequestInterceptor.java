package app.api.http;

import app.common.UserPrefs;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Carries the session on every request: the signed-in token and user id, read when the request
 * is sent (CommonParams keeps the user id of the moment it was first built). Both are "" when
 * nobody is signed in. header() replaces, so adding this interceptor twice is harmless.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // A fresh builder per request, so a sign-in or sign-out shows on the next request.
        Request request = chain.request().newBuilder()
                .header("token", UserPrefs.getToken())
                .header("userId", UserPrefs.getUserId())
                .build();
        // Only the headers change; method, url and body go on as they were.
        return chain.proceed(request);
    }
}
