/*
 * Keeps the signed-in session and app settings in SharedPreferences through typed static getters
 * and setters. Each setter calls saveString or saveBoolean, and these write synchronously with
 * commit(). Being logged in means only that the stored token is non-empty. saveLoginInfo fills the
 * token, name, user, company and city keys from a LoginBean and then broadcasts login success.
 * clearLoginInfo blanks the same keys and broadcasts logout.
 */
package app.common;

import android.text.TextUtils;

import com.jaldelin.gofunbusiness.module.login.model.CitySimpleInfoVo;
import com.jaldelin.gofunbusiness.module.login.model.LoginBean;
import com.jaldelin.gofunbusiness.util.BroadcastManager;

import app.util.ContextUtils;
import app.util.StringUtils;

import java.util.List;

/**
 * Static accessors over ContextUtils.getSharedPreferences; each PrefKey carries its own
 * preferences file name and attribute name, so keys may live in different files.
 */
public class UserPrefs {

    /**
     * After clearLoginInfo the token is stored as "", so this returns false even though the key
     * exists.
     */
    public static boolean isLoggedIn() {
        return !StringUtils.isStringEmpty(getToken());
    }

    /**
     * 登录令牌
     */
    public static String getToken() {
        // The "" default only applies before any token was written; a cleared token also reads as
        // "".
        return getString(PrefKey.USER_TOKEN, "");
    }


    public static void setToken(String token) {
        saveString(PrefKey.USER_TOKEN, token);
    }

    public static void setLoginName(String loginName) {
        saveString(PrefKey.LOGIN_NAME, loginName);
    }

    /**
     * 当前城市名称
     */
    public static String getCityName() {
        return getString(PrefKey.CITY_NAME, "");
    }


    public static void setCityName(String cityName) {
        saveString(PrefKey.CITY_NAME, cityName);
    }

    /**
     * 当前城市编码
     */
    public static String getCityCode() {
        return getString(PrefKey.CITY_CODE, "");
    }


    public static void setCityCode(String cityCode) {
        saveString(PrefKey.CITY_CODE, cityCode);
    }

    public static String getCompanyName() {
        return getString(PrefKey.COMPANY_NAME, "");
    }


    public static void setCompanyName(String companyName) {
        saveString(PrefKey.COMPANY_NAME, companyName);
    }

    public static String getCompanyId() {
        return getString(PrefKey.COMPANY_ID, "");
    }


    public static void setCompanyId(String companyId) {
        saveString(PrefKey.COMPANY_ID, companyId);
    }

    public static String getUserPhone() {
        // Nothing in this class writes USER_PHONE, so it stays "" unless set through saveString
        // elsewhere.
        return getString(PrefKey.USER_PHONE, "");
    }

    public static void setPushMessageState(String value) {
        saveString(PrefKey.PROP_GT_PUSH_MESSAGE_STATE_XT, value);
    }

    public static String getUserId() {
        return getString(PrefKey.USER_ID, "");
    }

    public static void setUserId(String userId) {
        saveString(PrefKey.USER_ID, userId);
    }

    /**
     * 保存字符
     */
    public static void saveString(PrefKey spInfo, String value) {
        // The PrefKey supplies both the preferences file and the key inside it, so two keys can
        // share a name if their files differ.
        String spName = spInfo.spName;
        String attrName = spInfo.attrName;
        // A null value is stored as "", so later reads return "" rather than the caller's default.
        ContextUtils.getSharedPreferences(spName)
                .edit()
                .putString(attrName, value == null ? "" : value)
                .commit();
    }

    /**
     * 获取字符
     */
    public static String getString(PrefKey spInfo, String defaultValue) {
        String spName = spInfo.spName;
        String attrName = spInfo.attrName;
        return ContextUtils.getSharedPreferences(spName).getString(attrName, defaultValue);
    }

    /**
     * 保存布尔变量
     */
    public static void saveBoolean(PrefKey spInfo, boolean value) {
        String spName = spInfo.spName;
        String attrName = spInfo.attrName;
        // commit() blocks until written and its boolean result is ignored, so a failed write goes
        // unnoticed.
        ContextUtils.getSharedPreferences(spName).edit().putBoolean(attrName, value).commit();
    }

    /**
     * 获取布尔变量
     */
    public static boolean getBoolean(PrefKey spInfo, boolean defaultValue) {
        String spName = spInfo.spName;
        String attrName = spInfo.attrName;
        return ContextUtils.getSharedPreferences(spName).getBoolean(attrName, defaultValue);
    }
    public  static void setAcceptPrivacyProtocol(boolean acceptProtocol) {
        saveBoolean(PrefKey.ACCEPT_PRIVACY_PROTOCOL, acceptProtocol);
    }
    public static boolean isAcceptPrivacyProtocol() {
        return getBoolean(PrefKey.ACCEPT_PRIVACY_PROTOCOL, false);
    }

    public static String getApiHost() {
        // Until setApiHost stores a value, the built-in gateway address is returned.
        return getString(PrefKey.API_HOST, "http://gateway.example:8000/");
    }

    public static void setApiHost(String hostCode) {
        saveString(PrefKey.API_HOST, hostCode);
    }

    public static String getH5Host() {
        return getString(PrefKey.H5_HOST, "https://h5.example/");
    }

    public static void setH5Host(String hostCode) {
        saveString(PrefKey.H5_HOST, hostCode);
    }

    public static boolean isNeedPush() {
        // Push defaults to enabled, because no code here ever writes NEED_PUSH.
        return getBoolean(PrefKey.NEED_PUSH, true);
    }

    /**
     * 登陆成功后，存储登陆相关的数据
     */
    public static void saveLoginInfo(LoginBean loginBean, String accountOrPhone) {
        // The token is written first. A listener woken by the broadcast at the end can then
        // already read a logged-in state.
        setToken(loginBean.getToken());
        String loginName = loginBean.getLoginName();
        // Falls back to the typed account or phone. For example, a bean with an empty login name
        // and an input of "13800000000" stores the number.
        if (TextUtils.isEmpty(loginName)) {
            setLoginName(accountOrPhone);
        } else {
            setLoginName(loginBean.getLoginName());
        }
        setUserId(loginBean.getAdminId());
        setCompanyName(loginBean.getCompanyName());
        setCompanyId(loginBean.getCompanyId());
        List<CitySimpleInfoVo> citySimpleInfoVos = loginBean.getCitySimpleInfoVos();
        // Only the first city is kept. With a null or empty list the previous city name and code
        // stay as they were.
        if (citySimpleInfoVos != null && citySimpleInfoVos.size() > 0) {
            setCityName(citySimpleInfoVos.get(0).getCityName());
            setCityCode(citySimpleInfoVos.get(0).getCityCode());
        }
        // The broadcast goes out only after every field above has been committed.
        BroadcastManager.sendLoginSuccess();
    }

    /**
     * 清除登陆数据
     */
    public static void clearLoginInfo() {
        // Values are overwritten with "" instead of removed. The API host, H5 host, privacy
        // acceptance and push state are left untouched.
        setToken("");
        setLoginName("");
        setCompanyName("");
        setCompanyId("");
        setCityName("");
        setCityCode("");
        setUserId("");
        BroadcastManager.sendLoginOut();
    }

}
