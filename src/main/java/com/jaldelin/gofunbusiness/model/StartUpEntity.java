/*
 * Holds the startup configuration values as plain fields, each exposed through a getter and setter
 * pair; most are strings, with a few ints and two string lists. Nearly every accessor passes the
 * value straight through, so unset strings and lists come back as null and unset ints as 0. Only
 * getSchemeWhiteList and getViewUrl replace null with an empty string. The share-page URL field is
 * reached by two accessor pairs. Three fields are public, so they can also be read and written
 * without the accessors.
 */
package com.jaldelin.gofunbusiness.model;

import java.util.List;

public class StartUpEntity {

    /**
     * Int fields such as this one start at 0 and stay 0 until a setter runs, so a stored 0 and a
     * never-set value look the same to callers.
     */
    private int voiceTouch;
    private String helpCenter; //帮助中心链接
    private String abatement;
    private String abatementDesc; //减免时长规则描述说明
    private String phone; //客服电话
    private String awardBackImage;
    private String changeGuide;
    private String problemSumitTitle;  //故障反馈标题
    private String reportProblemUrl;  //故障上报网页地址
    private String reportProblemReturnCarUrl;  //还车后故障上报网页地址
    private String userAgreement;  //用户协议链接
    private String userCertificationSwitch;  //是否开启实名认证
    private String customerServiceUrl;  //客服H5页
    private String aboutCredit;
    private String chargingGuide;
    private String chargingAssistant;
    private String preferCarInfoUrl;  //预约预取车告知页面
    private String setPreferCarShareUrl;  //提前取车分享页
    /**
     * Public, so code can change it directly without going through setPayPlatformUrl; both routes
     * write the same field.
     */
    public String payPlatformUrl;
    public String payPlatDetailUrl;
    /**
     * Its name starts with an uppercase letter, unlike the other fields; getProguardSwitch and
     * setProguardSwitch are its only accessors in this class.
     */
    private String ProguardSwitch; //Proguard开关
    private String businessLicense;  //营业执照页
    private String businessRecordCertificate; //业务备案证明页
    private String remitDepositCreditNum;  //汇款押金以及银行号
    /**
     * Public like the two pay URLs, so it is writable both directly and through
     * setBlePowerOffSwitch.
     */
    public int blePowerOffSwitch;  //蓝牙断电开关
    private String schemeWhiteList;  //scheme跳转白名单
    private String viewUrl;
    private String appletsWhiteList;  //小程序跳转白名单
    private String searchKeywordFilter;
    private String shortUrlKey;
    private int startUpPictureInterval; //启动图间隔
    private String gcSwitch;
    /**
     * Kept as whatever reference the setter received; no copy is made on the way in or out.
     */
    private List<String> disinfectionDescList; //消毒描述
    private String disinfectionRouterUrl; //消毒描述路由链接
    private String disinfectionSwitch; //消毒开关
    private List<String> returnParkingRollTips; //还车停车滚动提示
    private int preIndSwitch;
    private int preConSwitch;
    private String mandatoryGuidanceSwitch;

    /**
     * The explicit 0 matches the int default, so leaving it out would not change the starting
     * value.
     */
    private int appGrayColor = 0; //app是否黑白色开关，默认为0


    public int getAppGrayColor() {
        return appGrayColor;
    }

    public void setAppGrayColor(int appGrayColor) {
        this.appGrayColor = appGrayColor;
    }

    public String getSchemeWhiteList() {
        // Returns an empty string when the field is null, so a caller can call string methods on
        // the result even if the value was never set; for example, before setSchemeWhiteList runs
        // this returns an empty string.
        return schemeWhiteList == null ? "" : schemeWhiteList;
    }

    public void setSchemeWhiteList(String schemeWhiteList) {
        this.schemeWhiteList = schemeWhiteList;
    }

    public String getSearchKeywordFilter() {
        return searchKeywordFilter;
    }

    public void setSearchKeywordFilter(String searchKeywordFilter) {
        this.searchKeywordFilter = searchKeywordFilter;
    }

    public String getViewUrl() {
        // Same null-to-empty rule as getSchemeWhiteList, so an unset viewUrl comes back as an
        // empty string, never null.
        return viewUrl == null ? "" : viewUrl;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    public String getAppletsWhiteList() {
        // Unlike the scheme white list getter, this returns null when no value was set.
        return appletsWhiteList;
    }

    public void setAppletsWhiteList(String appletsWhiteList) {
        this.appletsWhiteList = appletsWhiteList;
    }

    public String getShortUrlKey() {
        return shortUrlKey;
    }

    public void setShortUrlKey(String shortUrlKey) {
        this.shortUrlKey = shortUrlKey;
    }

    public int getStartUpPictureInterval() {
        return startUpPictureInterval;
    }

    public void setStartUpPictureInterval(int startUpPictureInterval) {
        this.startUpPictureInterval = startUpPictureInterval;
    }

    public String getGcSwitch() {
        return gcSwitch;
    }

    public void setGcSwitch(String gcSwitch) {
        this.gcSwitch = gcSwitch;
    }

    public List<String> getDisinfectionDescList() {
        // Hands back the stored list itself, so adding or removing items through the result
        // changes what this entity holds.
        return disinfectionDescList;
    }

    public void setDisinfectionDescList(List<String> disinfectionDescList) {
        this.disinfectionDescList = disinfectionDescList;
    }

    public String getDisinfectionRouterUrl() {
        return disinfectionRouterUrl;
    }

    public void setDisinfectionRouterUrl(String disinfectionRouterUrl) {
        this.disinfectionRouterUrl = disinfectionRouterUrl;
    }

    public String getDisinfectionSwitch() {
        return disinfectionSwitch;
    }

    public void setDisinfectionSwitch(String disinfectionSwitch) {
        this.disinfectionSwitch = disinfectionSwitch;
    }

    public List<String> getReturnParkingRollTips() {
        return returnParkingRollTips;
    }

    public void setReturnParkingRollTips(List<String> returnParkingRollTips) {
        // Stores the given list reference, null included.
        this.returnParkingRollTips = returnParkingRollTips;
    }

    public String getSetPreferCarShareUrl() {
        // Reads the same setPreferCarShareUrl field that getPreferCarShareUrl reads, so both
        // getters always return the same value.
        return setPreferCarShareUrl;
    }

    public void setSetPreferCarShareUrl(String setPreferCarShareUrl) {
        // Writes the field shared with setPreferCarShareUrl; whichever of the two setters runs
        // last decides the value both getters return.
        this.setPreferCarShareUrl = setPreferCarShareUrl;
    }

    /**
     * 营业执照页
     */
    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    /**
     * 业务备案证明页
     */
    public String getBusinessRecordCertificate() {
        return businessRecordCertificate;
    }

    public void setBusinessRecordCertificate(String businessRecordCertificate) {
        this.businessRecordCertificate = businessRecordCertificate;
    }

    /**
     * 汇款押金和银行号
     */
    public String getRemitDepositCreditNum() {
        return remitDepositCreditNum;
    }

    public void setRemitDepositCreditNum(String remitDepositCreditNum) {
        this.remitDepositCreditNum = remitDepositCreditNum;
    }

    public int getVoiceTouch() {
        return voiceTouch;
    }

    public void setVoiceTouch(int voiceTouch) {
        this.voiceTouch = voiceTouch;
    }

    public String getMandatoryGuidanceSwitch() {
        return mandatoryGuidanceSwitch;
    }

    public void setMandatoryGuidanceSwitch(String mandatoryGuidanceSwitch) {
        this.mandatoryGuidanceSwitch = mandatoryGuidanceSwitch;
    }

    /**
     * This and preConSwitch are int switches, while most other switches here are strings; no
     * conversion happens between the two forms.
     */
    public int getPreIndSwitch() {
        return preIndSwitch;
    }

    public void setPreIndSwitch(int preIndSwitch) {
        this.preIndSwitch = preIndSwitch;
    }

    public int getPreConSwitch() {
        return preConSwitch;
    }

    public void setPreConSwitch(int preConSwitch) {
        this.preConSwitch = preConSwitch;
    }

    public String getHelpCenter() {
        return helpCenter;
    }

    public void setHelpCenter(String helpCenter) {
        this.helpCenter = helpCenter;
    }

    public String getAbatementDesc() {
        return abatementDesc;
    }

    public void setAbatementDesc(String abatementDesc) {
        this.abatementDesc = abatementDesc;
    }

    /**
     * 关于用车H5地址
     */
    public String getAboutUseCar() {
        // Reads aboutUseCar, which is declared below these accessors; instance fields can be used
        // in methods before their declaration line.
        return aboutUseCar;
    }

    public void setAboutUseCar(String aboutUseCar) {
        this.aboutUseCar = aboutUseCar;
    }


    /**
     * Declared after its accessors, so it is easy to miss when scanning the field list at the top
     * of the class.
     */
    private String aboutUseCar;

    /**
     * Proguard开关
     */
    public String getProguardSwitch() {
        return ProguardSwitch;
    }

    public void setProguardSwitch(String proguardSwitch) {
        // No this prefix is needed because the parameter differs from the field in the case of its
        // first letter.
        ProguardSwitch = proguardSwitch;
    }

    public String getAbatement() {
        return abatement;
    }

    public void setAbatement(String abatement) {
        this.abatement = abatement;
    }

    /**
     * 客服电话
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAwardBackImage() {
        return awardBackImage;
    }

    public void setAwardBackImage(String awardBackImage) {
        this.awardBackImage = awardBackImage;
    }

    public String getChangeGuide() {
        return changeGuide;
    }

    public void setChangeGuide(String changeGuide) {
        this.changeGuide = changeGuide;
    }


    /**
     * 故障反馈标题
     */
    public String getProblemSumitTitle() {
        return problemSumitTitle;
    }

    public void setProblemSumitTitle(String problemSumitTitle) {
        this.problemSumitTitle = problemSumitTitle;
    }

    /**
     * 故障上报网页地址
     */
    public String getReportProblemUrl() {
        return reportProblemUrl;
    }

    public void setReportProblemUrl(String reportProblemUrl) {
        this.reportProblemUrl = reportProblemUrl;
    }

    public String getReportProblemReturnCarUrl() {
        return reportProblemReturnCarUrl;
    }

    public void setReportProblemReturnCarUrl(String reportProblemReturnCarUrl) {
        this.reportProblemReturnCarUrl = reportProblemReturnCarUrl;
    }

    /**
     * 用户协议链接
     */
    public String getUserAgreement() {
        return userAgreement;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }

    /**
     * 是否开启实名认证
     */
    public String getUserCertificationSwitch() {
        // Returned as the raw string; this class does not turn it into a boolean, so interpreting
        // its content is left to callers.
        return userCertificationSwitch;
    }

    public void setUserCertificationSwitch(String userCertificationSwitch) {
        this.userCertificationSwitch = userCertificationSwitch;
    }

    /**
     * 客服H5页
     */
    public String getCustomerServiceUrl() {
        return customerServiceUrl;
    }

    public void setCustomerServiceUrl(String customerServiceUrl) {
        this.customerServiceUrl = customerServiceUrl;
    }

    public String getAboutCredit() {
        return aboutCredit;
    }

    public void setAboutCredit(String aboutCredit) {
        this.aboutCredit = aboutCredit;
    }

    public String getChargingGuide() {
        return chargingGuide;
    }

    public void setChargingGuide(String chargingGuide) {
        this.chargingGuide = chargingGuide;
    }

    public String getChargingAssistant() {
        return chargingAssistant;
    }

    public void setChargingAssistant(String chargingAssistant) {
        this.chargingAssistant = chargingAssistant;
    }


    /**
     * 预约预取车告知页面
     */
    public String getPreferCarInfoUrl() {
        return preferCarInfoUrl;
    }

    public void setPreferCarInfoUrl(String preferCarInfoUrl) {
        this.preferCarInfoUrl = preferCarInfoUrl;
    }

    /**
     * 提前取车分享页
     */
    public String getPreferCarShareUrl() {
        // Returns the setPreferCarShareUrl field, the same one getSetPreferCarShareUrl reads.
        return setPreferCarShareUrl;
    }

    public void setPreferCarShareUrl(String setPreferCarShareUrl) {
        // Writes the shared field, replacing any value set through setSetPreferCarShareUrl.
        this.setPreferCarShareUrl = setPreferCarShareUrl;
    }


    public String getPayPlatformUrl() {
        // Since the field is public, this may return a value assigned directly rather than through
        // setPayPlatformUrl.
        return payPlatformUrl;
    }

    public void setPayPlatformUrl(String payPlatformUrl) {
        this.payPlatformUrl = payPlatformUrl;
    }

    public String getPayPlatDetailUrl() {
        return payPlatDetailUrl;
    }

    public void setPayPlatDetailUrl(String payPlatDetailUrl) {
        this.payPlatDetailUrl = payPlatDetailUrl;
    }

    public int getBlePowerOffSwitch() {
        return blePowerOffSwitch;
    }

    public void setBlePowerOffSwitch(int blePowerOffSwitch) {
        // No range check is made, so any int, negative ones included, is stored as given.
        this.blePowerOffSwitch = blePowerOffSwitch;
    }
}
