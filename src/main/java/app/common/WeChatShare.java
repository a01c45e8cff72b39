/*
 * Sends web pages, images and mini program cards to WeChat through the OpenSDK IWXAPI. The shared
 * instance is built the first time getInstance loads SingletonHolder; its constructor creates the
 * API object and registers the app id. Each share method accepts only the friend chat or Moments
 * scene, returns quietly when inputs are missing and shows a toast when WeChat is not installed.
 * Otherwise it builds a WXMediaMessage with a thumbnail and sends a SendMessageToWX.Req.
 */
package app.common;

import android.graphics.Bitmap;

import com.jaldelin.gofunbusiness.GoFunApp;
import com.jaldelin.gofunbusiness.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.config.WeChatConfig;
import app.util.ResourceUtils;
import app.util.ToastUtils;

/**
 * 微信分享
 */
public class WeChatShare {
    public IWXAPI api;

    public WeChatShare() {
        // The final argument asks the SDK to check the app signature.
        this.api = WXAPIFactory.createWXAPI(GoFunApp.getInstance(), WeChatConfig.getAppId(), true);
        api.registerApp(WeChatConfig.getAppId());
    }

    public static WeChatShare getInstance() {
        return WeChatShare.SingletonHolder.getInstance();
    }

    /**
     * 分享图片
     */
    public void shareImage(Bitmap shareBitmap, int type) {
        // Only WXSceneSession (0) and WXSceneTimeline (1) pass; other scenes, such as favorites,
        // are dropped without feedback.
        if (type != SendMessageToWX.Req.WXSceneSession && type != SendMessageToWX.Req.WXSceneTimeline) {
            return;
        }
        // The install check comes before the null checks, so a null bitmap still produces the
        // toast when WeChat is missing.
        if (WeChatUtils.isInstalled()) {
            if (api == null || shareBitmap == null) {
                return;
            }
            WXImageObject imgObj = new WXImageObject(shareBitmap);
            WXMediaMessage msg = new WXMediaMessage();
            msg.title = "";
            msg.description = "";
            msg.mediaObject = imgObj;

            // The thumbnail is always forced to a 90 by 90 square, so non-square images are
            // stretched.
            Bitmap thumbBitmap = Bitmap.createScaledBitmap(shareBitmap, 90, 90, true);
            msg.thumbData = ImageUtils.toByteArray(thumbBitmap, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The millisecond timestamp serves as the transaction id, which WeChat returns in its
            // response to match the request.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = type;
            api.sendReq(req);


        } else {
            ToastUtils.showToast(ResourceUtils.getString(R.string.please_install_wechat));
        }
    }

    /**
     * 分享链接
     *
     * @param scene 0 微信好友 1 微信朋友圈
     */
    public void shareWebPage(String title, String desc, String url, int scene, Bitmap thumbBitmap) {
        if (scene != SendMessageToWX.Req.WXSceneSession && scene != SendMessageToWX.Req.WXSceneTimeline) {
            return;
        }
        // Unlike shareImage, a null url returns before the install check, so no toast appears.
        if (api == null || url == null) {
            return;
        }
        if (WeChatUtils.isInstalled()) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;

            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = desc;

            // Without a bitmap the message is sent with no thumbnail.
            if (thumbBitmap != null) {
                Bitmap thumb = ImageUtils.compress(thumbBitmap, false);
                msg.thumbData = ImageUtils.toByteArray(thumb, false);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = scene;
            api.sendReq(req);

        } else {
            ToastUtils.showToast(ResourceUtils.getString(R.string.please_install_wechat));
        }
    }

    /**
     * 分享小程序
     *
     * @param title       标题
     * @param description 描述
     * @param scene       场景 0 微信好友 1 微信朋友圈
     * @param userName    小程序originalID
     * @param path        小程序访问路径
     */
    public void shareMiniProgram(String title, String description, int scene, String userName, String path, Bitmap thumbBitmap) {
        if (scene != SendMessageToWX.Req.WXSceneSession && scene != SendMessageToWX.Req.WXSceneTimeline) {
            return;
        }
        if (api == null) {
            return;
        }
        if (WeChatUtils.isInstalled()) {
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = "https://miniprogram.example/"; // 兼容低版本的网页链接
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
            miniProgramObj.userName = userName;     // 小程序originalID
            miniProgramObj.path = path;            //小程序页面路径
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = title;                    // 小程序消息title
            msg.description = description;               // 小程序消息desc
            if (thumbBitmap != null) {
                Bitmap thumb = ImageUtils.compress(thumbBitmap, false);
                msg.thumbData = ImageUtils.toByteArray(thumb, false);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The suffix keeps the transaction id distinct from web and image shares sent in the
            // same millisecond.
            req.transaction = System.currentTimeMillis() + "miniProgram";
            req.message = msg;
            // The scene argument is only checked above; any valid value, including Moments, is
            // sent to a friend chat.
            req.scene = SendMessageToWX.Req.WXSceneSession;  // 固定分享给微信好友

            api.sendReq(req);

        } else {
            ToastUtils.showToast(ResourceUtils.getString(R.string.please_install_wechat));
        }
    }


    public static class SingletonHolder {
        /**
         * The field is initialized when the holder class first loads, and the JVM's class
         * initialization makes that happen once.
         */
        public static WeChatShare instance = new WeChatShare();

        public static WeChatShare getInstance() {
            return instance;
        }
    }
}
