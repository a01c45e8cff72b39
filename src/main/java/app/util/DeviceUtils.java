/*
 * Gathers device, build and app facts: network state, HarmonyOS detection, manifest meta-data,
 * install channel, version, OS and model details, and a custom-scheme check. Several getters cache
 * their answer in a public static field and return it on later calls, but only once it is
 * non-empty, so an empty read is tried again next time. All lookups go through
 * AppContext.getApplication(). Package-manager, connectivity and reflection lookups catch their
 * exceptions and return an empty string or false instead.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;

import app.core.AppContext;

import com.meituan.android.walle.WalleChannelReader;

public class DeviceUtils {

    /**
     * True only when the connectivity service exists and reports an active network that is
     * connected; a missing service, no active network or any exception gives false.
     */
    @SuppressLint("MissingPermission")
    public static boolean isNetworkConnected() {
        try {
            ConnectivityManager manager =
                    (ConnectivityManager) AppContext.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo info = manager.getActiveNetworkInfo();
                return info != null && info.isConnected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean isHarmonyOs() {
        try {
            // Looked up by name, so devices without this class reach the ClassNotFoundException
            // branch and get false.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrandMethod = buildExClass.getMethod("getOsBrand");
            ClassLoader classLoader = buildExClass.getClassLoader();
            System.out.println("classLoader: " + classLoader);
            // The class must come from a non-null loader whose parent is null; any other loader
            // falls through to false.
            if (classLoader != null && classLoader.getParent() == null) {
                // Only an exact, case-sensitive "harmony" result gives true; a failing invoke is
                // caught below and gives false.
                return "harmony".equals(getOsBrandMethod.invoke(buildExClass));
            }
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return false;
        } catch (Exception e) {
            return false;
        }
        return false;
    }


    /**
     * get AndroidManifest.xml's meta-data
     */
    public static String getMetaData(String key) {
        // Reads the key from the application's manifest meta-data bundle; a missing bundle,
        // missing key or any exception leaves the result as "".
        Context context = AppContext.getApplication();
        String metaName = "";
        PackageManager packageManager;
        ApplicationInfo applicationInfo;
        Object mDataValue;
        try {
            packageManager = context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != applicationInfo) {
                Bundle metaData = applicationInfo.metaData;
                if (null != metaData) {
                    mDataValue = metaData.get(key);
                    if (mDataValue != null){
                        // Non-string values are turned into text, so an integer meta-data value 10
                        // comes back as "10".
                        metaName = String.valueOf(mDataValue);
                    }
                }
            }
        } catch (Exception e) {
        }
        return metaName;
    }

    /**
     * Cache for getChannel; empty means not yet read.
     */
    public static String channel = "";

    /**
     * get channel, "99" if none is found
     * @return
     */
    public static String getChannel() {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        // An empty channel becomes "99", so after the first call the cache stays filled and the
        // reader is not called again.
        channel = WalleChannelReader.getChannel(AppContext.getApplication());

        if (TextUtils.isEmpty(channel)) {
            channel = "99";
        }
        return channel;
    }

    /**
     * get Wechat app id
     * @return
     */
    public static String getWxAppId(){
        // Gives "" when the manifest has no WX_APP_ID entry.
        return getMetaData("WX_APP_ID");
    }

    public static String sourceFor = "";

    /**
     * get AndroidManifest.xml's SOURCE_FOR prop
     * @return
     */
    public static String getSourceFor() {
        // An empty SOURCE_FOR value is never a cache hit, so it is read from the package manager
        // again on every call.
        if (!TextUtils.isEmpty(sourceFor)) {
            return sourceFor;
        }

        sourceFor = getMetaData("SOURCE_FOR");
        return sourceFor;
    }

    /**
     * return the platform identifier
     * @return
     */
    public static String getPlatform() {
        return "app";
    }

    /**
     * get App version name
     * @return
     */
    public static String getVersionName() {
        // Not cached, unlike getVersionCode; each call queries the package manager and gives "" if
        // the package is not found.
        PackageManager packageManager = null;
        PackageInfo packInfo = null;
        String version = "";
        try {
            packageManager = AppContext.getApplication().getPackageManager();
            packInfo = packageManager.getPackageInfo(
                    AppContext.getApplication().getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Cache for getVersionCode, holding the integer code as text, so 42 becomes "42".
     */
    public static String versionCode = "";

    public static String getVersionCode() {
        if (!TextUtils.isEmpty(versionCode)) {
            return versionCode;
        }

        try {
            PackageManager packageManager = AppContext.getApplication().getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(
                    AppContext.getApplication().getPackageName(), 0);
            versionCode = String.valueOf(packInfo.versionCode);
            return versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String osVersion = "";

    public static String getOsVersion() {
        if (TextUtils.isEmpty(osVersion)) {
            osVersion = Build.VERSION.RELEASE;
            try {
                // Encoded as UTF-8 form data before caching: letters, digits and . - * _ stay, a
                // space becomes + and other characters become %XX escapes.
                osVersion = URLEncoder.encode(osVersion, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return osVersion;
    }

    public static String encodedModel = "";

    public static String getEncodedModel() {
        if (TextUtils.isEmpty(encodedModel)) {
            encodedModel = Build.MODEL;
            try {
                // Same encoding as getOsVersion, so a model "ABC 12" is cached as "ABC+12";
                // getDeviceModel reads the same Build.MODEL but keeps it raw in its own cache.
                encodedModel = URLEncoder.encode(encodedModel, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return encodedModel;
    }

    public static boolean isAppSchemeUrl(String url) {
        // Input rejected by StringUtils.isStringEmpty gives false. The scheme match is exact and
        // case-sensitive.
        if (StringUtils.isStringEmpty(url)) {
            return false;
        }
        return "gofungc".equals(Uri.parse(url).getScheme());
    }

    /**
     * Cache for getManufacturer; empty means not yet read.
     */
    public static String manufacturer = "";

    public static String getManufacturer() {
        if (!TextUtils.isEmpty(manufacturer)) {
            return manufacturer;
        }

        manufacturer = Build.MANUFACTURER;
        return manufacturer;
    }

    public static String deviceModel = "";

    public static String getDeviceModel() {
        if (!TextUtils.isEmpty(deviceModel)) {
            return deviceModel;
        }

        // Stored unencoded, unlike getEncodedModel.
        deviceModel = Build.MODEL;
        return deviceModel;
    }

    /**
     * The kind of device requests come from.
     */
    public static String getDeviceType() {
        return "android";
    }

    /**
     * True when the build names its source in the SOURCE_FOR meta-data.
     */
    public static boolean isCustomSource() {
        return !TextUtils.isEmpty(getSourceFor());
    }

}
