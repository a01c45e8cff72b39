/*
 * Holds a sign-in result as private fields with getter and setter pairs and no logic, so any value
 * never set stays at its default: null for the strings and the city list, 0 for code.
 */
package com.jaldelin.gofunbusiness.module.login.model;

import java.util.List;

/**
 * Result of a sign-in: the session token and the signed-in admin with company and cities.
 * code 4 means the password has expired (nothing is saved then).
 */
public class LoginBean {

    /**
     * Sign-in status, apart from the response envelope's own code.
     */
    private int code;
    private String token;
    private String loginName;
    private String adminId;
    private String companyName;
    private String companyId;
    /**
     * May hold several cities; it stays null when never set, so readers should expect null as well
     * as an empty list.
     */
    private List<CitySimpleInfoVo> citySimpleInfoVos;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public List<CitySimpleInfoVo> getCitySimpleInfoVos() {
        return citySimpleInfoVos;
    }

    public void setCitySimpleInfoVos(List<CitySimpleInfoVo> citySimpleInfoVos) {
        this.citySimpleInfoVos = citySimpleInfoVos;
    }
}
