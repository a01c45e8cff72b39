/*
 * Picks the base URLs for the gateway and business (web page) servers. Release builds use fixed
 * addresses; debug builds use hosts read from UserPrefs and kept in two static caches. getHost
 * does the lookup and caching, and getGatewayUrl and getBusinessUrl choose between it and the
 * fixed address. buildHomeUrl appends user query parameters to the home page address.
 */
package app.common;

import android.net.Uri;
import android.text.TextUtils;

import app.core.AppContext;
import app.util.StringUtils;

/**
 * api环境管理
 *
 */
public class ApiUrls {
    public static String getGatewayUrl() {
        if (AppContext.debug) {
            return getHost(1);
        } else {
            return "https://gateway.carshare.example:8443/";
        }
    }

    public static class GatewayHostCache {

        public static String host = "";
    }

    /**
     * Type 1 reads the gateway host and type 2 the business host; any other type returns an empty
     * string. A cached value is used only when it is non-empty, so if UserPrefs also returns
     * empty, the next call asks UserPrefs again.
     */
    public static String getHost(int type) {

        String host = "";
        switch (type) {
            case 1://自定义 gateway


                if (TextUtils.isEmpty(GatewayHostCache.host)) {
                    host = UserPrefs.getApiHost();
                    GatewayHostCache.host = host;
                } else {
                    host = GatewayHostCache.host;
                }

                break;
            case 2: //自定义h5

                if (TextUtils.isEmpty(BusinessHostCache.host)) {
                    host = UserPrefs.getH5Host();
                    BusinessHostCache.host = host;
                } else {
                    host = BusinessHostCache.host;
                }

                break;
        }


        return host;
    }

    public static String getBusinessUrl() {
        if (AppContext.isDebug()) {
            return getHost(2);
        } else {
            return "https://business.carshare.example/";
        }
    }

    public interface HomeUrls {


        /**
         * homeUrl is an interface field with a non-constant initializer, so it is computed once,
         * when HomeUrls is first initialized; a host changed later in the cache or in UserPrefs
         * does not reach it.
         */
        String homeUrl = getBusinessUrl() + "home?";

        boolean initialized = initUrls();

        private static boolean initUrls() {
            //配置页面Url
            String trafficControlUrl = getBusinessUrl() + "dist/#/trafficControl";
            String myServiceUrl = getBusinessUrl() + "dist/#/myService";
            String viewUrl = getBusinessUrl() + "dist/#/view?";
            return true;
        }
    }

    public static class BusinessHostCache {
        public static String host = "";
    }

    /**
     * 创建首页完整url
     */
    public static String buildHomeUrl() {
        Uri uri = Uri.parse(HomeUrls.homeUrl);
        Uri.Builder builder = uri.buildUpon();
        //append token
        String token = UserPrefs.getToken();
        // Each parameter is appended only when its stored value is non-empty, in the order token,
        // cityCode, cityName, companyId, companyName, and Uri.Builder encodes each value.
        if (!StringUtils.isStringEmpty(token)) {
            builder.appendQueryParameter("token", token);
        }
        //city code & name
        String cityCode = UserPrefs.getCityCode();
        if (!StringUtils.isStringEmpty(cityCode)) {
            builder.appendQueryParameter("cityCode", cityCode);
        }
        String cityName = UserPrefs.getCityName();
        if (!StringUtils.isStringEmpty(cityName)) {
            builder.appendQueryParameter("cityName", cityName);
        }
        //company id & name
        String companyId = UserPrefs.getCompanyId();
        if (!StringUtils.isStringEmpty(companyId)) {
            builder.appendQueryParameter("companyId", companyId);
        }
        String companyName = UserPrefs.getCompanyName();
        if (!StringUtils.isStringEmpty(companyName)) {
            builder.appendQueryParameter("companyName", companyName);
        }
        return builder.build().toString();
    }
}
