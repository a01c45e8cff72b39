/*
 * Enum singleton that builds the Retrofit service once, when the constant is first initialised,
 * against the gateway URL read at that moment, registering the interceptors in the order shown.
 * Logging is added only if AppContext.debug is true during construction; changing the flag later
 * does not affect this client.
 */
package app.api.http;

import app.common.ApiUrls;
import app.core.AppContext;
import app.net.client.ServiceClient;

import com.jaldelin.gofunbusiness.network.retrofit.RetrofitRequestService;

public enum HttpClient {

    instance;

    public RetrofitRequestService retrofitService;

        HttpClient() {
            String baseUrl = ApiUrls.getGatewayUrl();
            ServiceClient<RetrofitRequestService> request = new ServiceClient<>(baseUrl, RetrofitRequestService.class);
            request.addInterceptor(new CommonParamsInterceptor());
            request.addInterceptor(new AuthInterceptor());
            request.addInterceptor(new ResultCheckInterceptor());
            request.addInterceptor(new RequestInterceptor());
            if (AppContext.debug) {
                request.addInterceptor(new LoggingInterceptor());
            }
            retrofitService = request.getService();
        }

    public static HttpClient getInstance() {
        return instance;
    }

    public static RetrofitRequestService getService() {
        return getInstance().retrofitService;
    }
}
