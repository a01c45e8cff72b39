/*
 * Holds a city's name and code through getter and setter pairs only; LoginBean carries a list of
 * them for the signed-in admin.
 */
package com.jaldelin.gofunbusiness.module.login.model;

/**
 * One city the signed-in admin works in.
 */
public class CitySimpleInfoVo {

    private String cityName;
    private String cityCode;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
