/*
 * Holds one shared map of device and app parameters that other code merges into requests. It is
 * built lazily by the first getParams and refilled in place by each buildParams call. Because the
 * same ConcurrentHashMap instance is reused, anyone holding it sees refreshed values, and
 * getParams never re-reads them by itself.
 */
package app.api.http;

import app.common.UserPrefs;
import app.util.DeviceUtils;
import app.util.NetworkUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommonParams {
    public static volatile Map<String, String> params;

    public static Map<String, String> getParams() {
        if (params == null) {
            params = buildParams();
        }
        return params;
    }

    /**
     * Incremented on each buildParams, so the first build sends stepId "0" and the next "1".
     */
    public static int stepId = 0;

    public static Map<String, String> buildParams() {
        NetworkUtils.refresh();

        if (params == null) {
            params = new ConcurrentHashMap<>();
        }

        params.put("os", DeviceUtils.isHarmonyOs()?"harmony":"android");
        params.put("deviceType", DeviceUtils.getDeviceType());
        params.put("marketId", DeviceUtils.getChannel());
        params.put("versionId", DeviceUtils.getVersionCode());
        params.put("appVersion", NetworkUtils.getAppVersion());
        params.put("versionName",DeviceUtils.getVersionName());

        params.put("manufacturer",DeviceUtils.getManufacturer());
        params.put("model",DeviceUtils.getDeviceModel());
        params.put("sourceFor", DeviceUtils.getSourceFor());
        params.put("stepId",String.valueOf(stepId++));

        if (DeviceUtils.isCustomSource()){
            params.put("sourceType","app");
        }else{
            params.put("sourceType","app");
        }
        // ConcurrentHashMap rejects null values, so this and each getter above must return
        // non-null; the user id stays as read here until the next buildParams.
        params.put("userId", UserPrefs.getUserId());

        return params;
    }
}
