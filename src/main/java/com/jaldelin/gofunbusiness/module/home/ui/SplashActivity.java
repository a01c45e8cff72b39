/*
 * Gates app start on the privacy notice, then routes by login state. If UserPrefs shows the
 * privacy protocol has not been accepted, onCreate builds a PrivacyProtocolDialog with one linked
 * document. In that dialog, disagreeing exits the app, agreeing calls enterNextPage, and tapping a
 * link hands the URL to UrlHandler. enterNextPage starts push, opens the home or phone-login
 * screen, and closes this splash.
 */
package com.jaldelin.gofunbusiness.module.home.ui;

import android.os.Bundle;

import com.jaldelin.gofunbusiness.GoFunApp;
import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.base.BaseGoFunActivity;
import com.jaldelin.gofunbusiness.model.PrivacyProtocol;
import com.jaldelin.gofunbusiness.model.ProtocolItem;
import com.jaldelin.gofunbusiness.module.login.ui.PhoneLoginActivity;
import com.jaldelin.gofunbusiness.view.dialog.PrivacyProtocolDialog;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;

import app.activity.ActivityStack;
import app.common.UrlHandler;
import app.common.UserPrefs;

import app.util.LogUtil;
import app.util.ResourceUtils;
import app.util.StatusBarUtils;
import app.util.ViewUtils;
import app.core.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页面
 */

public class SplashActivity extends BaseGoFunActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uiHelper.setTitleBarVisible(false);
        if (!UserPrefs.isAcceptPrivacyProtocol()) {
            // 展示隐私政策
            PrivacyProtocol info = new PrivacyProtocol();
            info.setTitle("个人信息保护指引");
            info.setContent(ResourceUtils.getString(R.string.privacy_protocol_content));

            List<ProtocolItem> contractVoList = new ArrayList<>();

            ProtocolItem privacyItem = new ProtocolItem();
            privacyItem.setName(getResources().getString(R.string.privacy_statement1));
            privacyItem.setFileUrl("https://h5.company.example/business?type=privacy");

            contractVoList.add(privacyItem);


            info.setContractVoList(contractVoList);
            // The listener runs the next step only from the dialog; nothing continues past
            // onCreate until the user picks agree or disagree.
            PrivacyProtocolDialog protocolDialog = new PrivacyProtocolDialog(this, info, "0", new PrivacyProtocolDialog.OnProtocolListener() {
                @Override
                public void onDisagree() {
                    ActivityStack.getInstance().appExit(SplashActivity.this, false);
                }

                @Override
                public void onAgree() {
                    enterNextPage();
                }

                @Override
                public void onLinkClick(String url) {
                    UrlHandler.handleUrl(url);
                }
            });
            protocolDialog.show();
        } else {
            enterNextPage();
        }

    }

    public void enterNextPage() {
        // Push starts only after the privacy step, whether it was accepted just now or on an
        // earlier launch.
        initPush();
        //判断是否登录
        if (UserPrefs.isLoggedIn()) {
            ViewUtils.startActivity(HomeActivity.class);
        } else {
            ViewUtils.startActivity(PhoneLoginActivity.class);
        }
        // The splash is removed from the stack, so it does not stay beneath the next screen.
        ActivityStack.getInstance().finishActivity(this);
    }

    public final void initPush() {
        // SDK初始化，第三方程序启动时，都要进行SDK初始化工作
        PushManager.getInstance().initialize(GoFunApp.getApplication());

        // debug模式下输出详细日志
        if (AppContext.debug) {
            PushManager.getInstance().setDebugLogger(GoFunApp.getApplication(), new IUserLoggerInterface() {
                @Override
                public void log(String msg) {
                    LogUtil.logWithDefaultTag("getui:" + msg, LogUtil.LogLevel.d);
                }
            });
        }

        // The stored push preference decides, on every start, whether push is turned on or off.
        boolean needPush = UserPrefs.isNeedPush();
        if (needPush) {
            PushManager.getInstance().turnOnPush(this);
        } else {
            PushManager.getInstance().turnOffPush(this);
        }
    }

    @Override
    public void refresh() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initStatusBar() {
        // Sets light status-bar mode through the base class's initStatusBar hook.
        StatusBarUtils.setLightMode(this, true);
    }

}
