/*
 * Builds the request for each account, verification-code, profile, feedback and push-token call
 * and hands it to the shared Retrofit service from HttpClient. Most methods start from
 * RequestParams.create(), which already holds the common device parameters, add their own fields,
 * and pass the map to one service call. Every call runs the service's Observable through
 * applySchedulers and subscribes the caller's ResponseObserver. Nothing is returned, so results
 * arrive only through that observer. Phone numbers, login names, emails and passwords go through
 * StringEncoder.encode before being put, while codes, titles, ids and names are sent as given.
 */
package app.api;

import android.text.TextUtils;

import com.jaldelin.gofunbusiness.GoFunApp;
import com.igexin.sdk.PushManager;

import app.api.http.CommonParams;
import app.api.http.HttpClient;
import app.api.params.RequestParams;
import app.common.StringEncoder;
import app.common.UserPrefs;
import app.net.client.ResponseObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserApi {
    /**
     * Subscribes upstream on the io scheduler, disposes it there too, and delivers every callback
     * on the Android main thread, so a ResponseObserver may update views directly.
     */
    public static <T> Observable<T> applySchedulers(Observable<T> upstream){
        return upstream.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }



    public static void sendCheckCode(String sim, String businessType, ResponseObserver requestObserver){
        RequestParams params = RequestParams.create();
        params.putAll(CommonParams.getParams());
        // putString leaves out any value StringUtils.isStringEmpty rejects, so an empty result
        // here drops the sim field instead of sending it blank.
        params.putString("sim", StringEncoder.encode(sim));
        params.putString("businessType", businessType);
        applySchedulers(HttpClient.getService().getCheckCode(params)).subscribe(requestObserver);
    }

    public static void checkCode(String sim,String smsCode,String businessType,ResponseObserver requestObserver){
        RequestParams params = RequestParams.create();
        params.putAll(CommonParams.getParams());
        params.putString("sim", StringEncoder.encode(sim));
        params.putString("smsCode", smsCode);
        params.putString("businessType", businessType);
        applySchedulers(HttpClient.getService().checkCode(params)).subscribe(requestObserver);
    }

    /**
     * Serves both password login and code login. Example: pwd "" with smsCode "1234" sends
     * simOrLoginName and smsCode only; pwd "abc" with smsCode null sends simOrLoginName and the
     * encoded pwd, because putString drops the null code.
     */
    public static void login(String simOrLoginName, String pwd, String smsCode, ResponseObserver requestObserver){
        RequestParams params = RequestParams.create();
        params.putAll(CommonParams.getParams());
        params.putString("simOrLoginName", StringEncoder.encode(simOrLoginName));
        params.putString("smsCode", smsCode);
        // The check is made on the raw pwd, so an empty password never reaches StringEncoder.
        if (!TextUtils.isEmpty(pwd)){
            params.putString("pwd", StringEncoder.encode(pwd));
        }
        applySchedulers(HttpClient.getService().accountLogin(params)).subscribe(requestObserver);
    }

    public static void updatePwd(String loginName,String pwd,ResponseObserver requestObserver){
        RequestParams params = RequestParams.create();
        params.putAll(CommonParams.getParams());
        params.putString("loginName", StringEncoder.encode(loginName));
        params.putString("pwd", StringEncoder.encode(pwd));
        applySchedulers(HttpClient.getService().updatePwd(params)).subscribe(requestObserver);
    }
    public static void logout(ResponseObserver requestObserver){
        RequestParams params = RequestParams.create();
        params.putAll(CommonParams.getParams());
        // The service call takes no arguments; the common device parameters reach the server only
        // as query parameters added by CommonParamsInterceptor.
        applySchedulers(HttpClient.getService().loginOut()).subscribe(requestObserver);
    }

    public static void getAdminUser( ResponseObserver requestObserver){
        // No RequestParams is built here; CommonParamsInterceptor still adds the common device
        // parameters to the URL query.
        applySchedulers(HttpClient.getService().getAdminUser()).subscribe(requestObserver);

    }

    /**
     * The name is sent without StringEncoder.encode, unlike loginName in updatePwd; an empty name
     * is dropped by putString, leaving only the common fields.
     */
    public static void updateAdminUserName(String adminUserName,  ResponseObserver requestObserver){
        RequestParams params = RequestParams.create();
        params.putAll(CommonParams.getParams());
        params.putString("adminUserName", adminUserName);
        applySchedulers(HttpClient.getService().updateAdminUserName(params)).subscribe(requestObserver);

    }

    /**
     * The two passwords go out as separate fields, so swapping the arguments swaps which value is
     * sent as newPwd and which as oldPwd.
     */
    public static void updatePersonCenterPwd(String newPwd,String oldPwd,ResponseObserver requestObserver){
        RequestParams params = RequestParams.create();
        params.putAll(CommonParams.getParams());
        params.putString("newPwd", StringEncoder.encode(newPwd));
        params.putString("oldPwd", StringEncoder.encode(oldPwd));
        applySchedulers(HttpClient.getService().personCenterUpdatePwd(params)).subscribe(requestObserver);
    }

    public static void getPhoneCheckCode(String sim,ResponseObserver requestObserver){
        RequestParams params = RequestParams.create();
        params.putAll(CommonParams.getParams());
        params.putString("sim", StringEncoder.encode(sim));
        applySchedulers(HttpClient.getService().updatePhoneGetCheckCode(params)).subscribe(requestObserver);
    }

    public static void getEmailCheckCode(String email, ResponseObserver requestObserver){
        RequestParams params = RequestParams.create();
        params.putAll(CommonParams.getParams());
        params.putString("email", StringEncoder.encode(email));
        applySchedulers(HttpClient.getService().updateEmailGetCheckCode(params)).subscribe(requestObserver);
    }

    public static void checkPhoneCode(String sim,String code,ResponseObserver requestObserver){
        RequestParams params = RequestParams.create();
        params.putAll(CommonParams.getParams());
        params.putString("sim", StringEncoder.encode(sim));
        params.putString("smsCode", code);
        applySchedulers(HttpClient.getService().updatePhoneCheckCode(params)).subscribe(requestObserver);
    }

    public static void checkEmailCode(String email,String code,ResponseObserver requestObserver){
        RequestParams params = RequestParams.create();
        params.putAll(CommonParams.getParams());
        params.putString("email", StringEncoder.encode(email));
        // Email codes use the key emailCode, whereas checkPhoneCode sends its code under smsCode.
        params.putString("emailCode", code);
        applySchedulers(HttpClient.getService().updateEmailCheckCode(params)).subscribe(requestObserver);
    }

    public static void getPersonCenterDetail(String companyId,ResponseObserver requestObserver){
        RequestParams params = RequestParams.create();
        params.putAll(CommonParams.getParams());
        params.putString("companyId", companyId);
        applySchedulers(HttpClient.getService().personCenterGetDetail(params)).subscribe(requestObserver);
    }

    public static void getRecordList(int pageNum, int pageSize, String companyId,int pushTag,ResponseObserver requestObserver) {
        RequestParams params = RequestParams.create();
        params.putAll(CommonParams.getParams());
        params.putInt("pageNum", pageNum);
        params.putInt("pageSize", pageSize);
        // The nested filter is a plain RequestParams, not create(), so it carries only its own
        // fields and no common parameters. Example: pageNum 1, pageSize 20, companyId "c1",
        // pushTag 0 sends pageNum 1, pageSize 20 and queryVo {companyId: "c1", pushTag: 0} beside
        // the common fields.
        RequestParams param = new RequestParams();
        param.putString("companyId", companyId);
        param.putInt("pushTag",pushTag);
        params.putMap("queryVo",param);
        applySchedulers(HttpClient.getService().personCenterGetRecordList(params)).subscribe(requestObserver);
    }

    public static void getSuggestList(int pageNum, int pageSize, int state,ResponseObserver requestObserver){
        RequestParams params = RequestParams.create();
        params.putAll(CommonParams.getParams());
        params.putInt("pageNum", pageNum);
        params.putInt("pageSize", pageSize);
        // Same paging shape as getRecordList; state is an int, so putInt always adds it, zero
        // included.
        RequestParams param = new RequestParams();
        param.putInt("state", state);
        params.putMap("queryVo",param);
        applySchedulers(HttpClient.getService().personCenterGetSuggestList(params)).subscribe(requestObserver);
    }

    public static void saveSuggest(String title, String content, ResponseObserver requestObserver){
        RequestParams params = RequestParams.create();
        params.putAll(CommonParams.getParams());
        params.putString("title", title);
        params.putString("content", content);
        applySchedulers(HttpClient.getService().saveSuggest(params)).subscribe(requestObserver);
    }

    /**
     * Both the stored user id and the push client id are read when this is called; an empty value
     * for either is left out by putString rather than sent blank.
     */
    public  static void pushToken(ResponseObserver requestObserver){
        RequestParams params = RequestParams.create();
        params.putAll(CommonParams.getParams());
        params.putString("adminId",UserPrefs.getUserId());
        params.putString("pushToken", PushManager.getInstance().getClientid(GoFunApp.getApplication()));
        applySchedulers(HttpClient.getService().pushToken(params)).subscribe(requestObserver);
    }
}
