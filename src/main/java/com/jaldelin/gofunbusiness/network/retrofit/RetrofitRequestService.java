package com.jaldelin.gofunbusiness.network.retrofit;

import com.jaldelin.common.network.request.NetBeanWrapper;
import com.jaldelin.gofunbusiness.module.home.AdminUserBean;
import com.jaldelin.gofunbusiness.module.login.model.LoginBean;
import com.jaldelin.gofunbusiness.module.pcenter.model.FeedBackListBean;
import com.jaldelin.gofunbusiness.module.pcenter.model.RecordDetailBean;
import com.jaldelin.gofunbusiness.module.pcenter.model.RecordListBean;
import com.scwang.smartrefresh.layout.util.BaseListBean;

import app.api.params.RequestParams;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The business gateway's API. Paths are relative to the gateway URL (ApiUrls.getGatewayUrl).
 * Parameters go as a JSON body; CommonParamsInterceptor adds the common parameters to the query
 * and to the body, and every answer is a NetBeanWrapper whose result has the type given here.
 */
public interface RetrofitRequestService {

    /** Sends an SMS code to sim for businessType (1 sign-in, 2 forgotten password). */
    @POST("login/sendCheckCode")
    Observable<NetBeanWrapper<String>> getCheckCode(@Body RequestParams params);

    /** Checks sim's SMS code for businessType. */
    @POST("login/checkCode")
    Observable<NetBeanWrapper<Object>> checkCode(@Body RequestParams params);

    /** Signs in with simOrLoginName and pwd or smsCode. */
    @POST("login/accountLogin")
    Observable<NetBeanWrapper<LoginBean>> accountLogin(@Body RequestParams params);

    /** Sets a new pwd for loginName (forgotten password). */
    @POST("login/updatePwd")
    Observable<NetBeanWrapper<Object>> updatePwd(@Body RequestParams params);

    /**
     * Ends the server session. There is no body, so the common parameters go only into the query.
     * Clearing the stored sign-in is left to the caller (see SettingsActivity.onLogoutSuccess).
     */
    @POST("login/loginOut")
    Observable<NetBeanWrapper<Object>> loginOut();

    /**
     * The only GET here. Having no body, it gets the common parameters in the query alone.
     */
    @GET("adminUser/getAdminUser")
    Observable<NetBeanWrapper<AdminUserBean>> getAdminUser();

    /**
     * Changes the signed-in admin's name. The parameter names are up to the caller.
     */
    @POST("adminUser/updateAdminUserName")
    Observable<NetBeanWrapper<Object>> updateAdminUserName(@Body RequestParams params);

    /** Uploads the push client id (pushToken) of adminId. */
    @POST("adminUser/pushToken")
    Observable<NetBeanWrapper<Object>> pushToken(@Body RequestParams params);

    /** Changes the password from oldPwd to newPwd. */
    @POST("personCenter/updatePwd")
    Observable<NetBeanWrapper<Object>> personCenterUpdatePwd(@Body RequestParams params);

    /** Sends an SMS code to the new sim. */
    @POST("personCenter/updatePhone/getCheckCode")
    Observable<NetBeanWrapper<String>> updatePhoneGetCheckCode(@Body RequestParams params);

    /** Sends a code to the new email. */
    @POST("personCenter/updateEmail/getCheckCode")
    Observable<NetBeanWrapper<Object>> updateEmailGetCheckCode(@Body RequestParams params);

    /** Checks the new sim's smsCode. */
    @POST("personCenter/updatePhone/checkCode")
    Observable<NetBeanWrapper<Object>> updatePhoneCheckCode(@Body RequestParams params);

    /** Checks the new email's emailCode. */
    @POST("personCenter/updateEmail/checkCode")
    Observable<NetBeanWrapper<Object>> updateEmailCheckCode(@Body RequestParams params);

    /**
     * Detail of one record as a RecordDetailBean, which also carries a company name.
     */
    @POST("personCenter/getDetail")
    Observable<NetBeanWrapper<RecordDetailBean>> personCenterGetDetail(@Body RequestParams params);

    /** One page (pageNum, pageSize) of records; filters under queryVo (companyId, pushTag). */
    @POST("personCenter/getRecordList")
    Observable<NetBeanWrapper<BaseListBean<RecordListBean>>> personCenterGetRecordList(@Body RequestParams params);

    /** One page (pageNum, pageSize) of feedback; filter under queryVo (state). */
    @POST("personCenter/getSuggestList")
    Observable<NetBeanWrapper<BaseListBean<FeedBackListBean>>> personCenterGetSuggestList(@Body RequestParams params);

    /** Submits feedback (title, content). */
    @POST("personCenter/saveSuggest")
    Observable<NetBeanWrapper<Object>> saveSuggest(@Body RequestParams params);
}
