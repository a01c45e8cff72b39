package com.jaldelin.gofunbusiness.module.home;

/**
 * The signed-in admin user; the name may be a phone number.
 */
public class AdminUserBean {

    /**
     * PersonalInfoActivity shows it as it is, without phone masking.
     */
    private String adminName;

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }
}
