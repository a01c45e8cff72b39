package com.jaldelin.gofunbusiness.module.pcenter.model;

/**
 * The personal-centre detail of a company, loaded by company id.
 */
public class RecordDetailBean {

    /**
     * fastjson ignores the other fields of the response.
     */
    private String companyName;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
