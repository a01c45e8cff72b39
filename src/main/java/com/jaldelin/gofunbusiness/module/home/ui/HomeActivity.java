/*
 * Hosts the app's main web page in a WebFragment and supports image upload from that page.
 * onCreate loads the fragment with the home URL, registers a login receiver, and fills the
 * permission list. After a login the receiver sets needRefresh, and the next onResume then
 * rebuilds the fragment. openImageChooser checks the permissions and requests them if any are
 * missing, then retries from onRequestPermissionsResult. Once permitted it starts a gallery or
 * camera chooser, and onActivityResult hands the picked or captured Uri to filePathCallback. The
 * back key goes to the web fragment first, then to a press-twice-to-exit check.
 */
package com.jaldelin.gofunbusiness.module.home.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;

import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.base.BaseGoFunActivity;
import com.jaldelin.gofunbusiness.module.web.ui.WebFragment;
import com.jaldelin.gofunbusiness.util.BroadcastManager;
import com.jaldelin.gofunbusiness.util.CommonBroadcastReceiver;

import app.activity.ActivityStack;
import app.common.ApiUrls;
import app.common.DisposableManager;
import com.jaldelin.gofunbusiness.common.VersionUtils;

import app.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class HomeActivity extends BaseGoFunActivity {

    /**
     * Request code that onActivityResult matches to recognize the chooser's result.
     */
    private static final int UPLOAD_REQ_CODE = 273;

    public WebFragment webFragment;

    /**
     * Base path for camera photo files; openImageChooser appends a time-stamped file name to it.
     */
    public String storageDir = Environment.getExternalStorageDirectory() + File.separator;
    /**
     * Receives the picked image Uri, or null on cancel or refused permission. It is set to null
     * after each delivery, so each request is answered once. It must be set before the result
     * arrives, or the result is dropped.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * The content Uri the camera was asked to write to. onActivityResult returns it when the
     * result carries no data Uri.
     */
    public Uri cameraImageUri;

    public static final int PERMISSION_REQ_CODE = 1001;

    /**
     * Filled in onCreate. The check in openImageChooser and the request in requestPermissions both
     * use this same list.
     */
    public List<String> permissionList = new ArrayList<>();

    /**
     * True for two seconds after the first back press; a second press within that window exits the
     * app.
     */
    public boolean pendingExit;//准备退出

    /**
     * Set by the LOGIN_SUCCESS broadcast and consumed by onResume, which rebuilds the web fragment
     * once.
     */
    public boolean needRefresh = false;//是否需要刷新页面（登录注册等）

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uiHelper.setTitleBarVisible(false);
        loadWebFragment();
        registerLoginReceiver();
        // Also called again on each LOGIN_SUCCESS broadcast.
        DisposableManager.subscribeQuietly();

        initPermissionList();

    }

    /**
     * Each call builds a new WebFragment and replace swaps it into layout_content in place of the
     * previous one, so the page starts again from the home URL.
     */
    public final void loadWebFragment() {
        webFragment = WebFragment.newInstance(null, ApiUrls.buildHomeUrl());
        //Fragment事务管理,可以进行相应添加hide show remove 等对fragment的一系列操作
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        //参数一:在哪个布局中添加 参数二:添加的Fragment的对象指定
        fragmentTransaction.replace(R.id.layout_content, webFragment);
        //提交事务
        fragmentTransaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void refresh() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so a later resume with no new login does not
        // reload again.
        if (needRefresh) {
            needRefresh = false;
            loadWebFragment();
        }
    }

    /**
     * 注册用户登录、退出登录广播接收器
     */
    public final void registerLoginReceiver() {
        // The receiver's lifetime is tied to this activity through registerWithLifecycle, and only
        // the two login actions are registered.
        CommonBroadcastReceiver broadcastReceiver = new CommonBroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                super.onReceive(context, intent);
                String actionStr = intent.getAction();
                // LOGIN_OUT is matched but takes no action here.
                switch (actionStr) {
                    case "LOGIN_SUCCESS":
                        needRefresh = true;
                        DisposableManager.subscribeQuietly();
                        break;
                    case "LOGIN_OUT":
                        break;
                }
            }
        };
        BroadcastManager.registerWithLifecycle(broadcastReceiver, this, "LOGIN_SUCCESS", "LOGIN_OUT");
    }

    /**
     * The web fragment gets the first chance to handle the back key, for history navigation, before
     * the exit logic runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // webFragment is created in onCreate, so it is present by the time key events arrive.
        if (keyCode == KeyEvent.KEYCODE_BACK && webFragment.handleBack())
            return true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return false;
        }
        return false;
    }

    /**
     * The first press only sets pendingExit and shows the toast. A runnable posted on the root
     * view clears the flag after 2000 ms, so appExit runs only on a second press within that time.
     */
    public final void handleBackPress() {
        if (!pendingExit) {
            pendingExit = true;
            showToast("再按一次退出程序");
            uiHelper.getRootView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pendingExit = false;
                }
            }, 2000);
        } else {
            ActivityStack.getInstance().appExit(this, false);
        }
    }

    // Open image chooser, requesting permissions first if needed.
    public void openImageChooser() {
        // Check permission
        boolean havePermission = true;
        // One missing permission is enough to send the whole list to requestPermissions and stop
        // here. The chooser reopens from onRequestPermissionsResult once all are granted.
        for (int i = 0; i < permissionList.size(); i++) {
            if (ContextCompat.checkSelfPermission(this, permissionList.get(i))
                    != PackageManager.PERMISSION_GRANTED) {
                havePermission = false;
                break;
            }
        }
        if (!havePermission) {
            requestPermissions();
            return;
        }
        // When isAboveQ is true, only an openable image picker is offered, with no camera entry,
        // and cameraImageUri is left unchanged.
        if (VersionUtils.isAboveQ()) {
            Intent content = new Intent(Intent.ACTION_GET_CONTENT);
            content.addCategory(Intent.CATEGORY_OPENABLE);
            content.setType("image/*");
            Intent chooserIntent = Intent.createChooser(content, "Image Chooser");
            startActivityForResult(chooserIntent, UPLOAD_REQ_CODE);
        } else {
            // Create camera captured image file path and name
            CharSequence timeStamp = DateFormat.format("yyyyMMdd_HHmmss",
                    Calendar.getInstance(Locale.CHINA));
            // The yyyyMMdd_HHmmss stamp has one-second resolution, so two captures in the same
            // second get the same file name.
            String imageFileName = "IMG_" + timeStamp + ".jpg";
            File file = new File(storageDir + imageFileName);
            // A file: Uri may not leave the app from Android 7 on; the camera gets a content: Uri.
            cameraImageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            // Camera capture image intent
            final Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            // Lets the camera app write to the content Uri so it can store the photo there.
            captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Intent content = new Intent(Intent.ACTION_PICK);
            content.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            Intent chooserIntent = Intent.createChooser(content, "选择上传方式");
            // Adds the camera intent as an extra entry beside the gallery pick targets, so both
            // appear in the one chooser.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});
            startActivityForResult(chooserIntent, UPLOAD_REQ_CODE);
        }
    }

    /**
     * Called once from onCreate; because it appends, each further call would add duplicate
     * entries.
     */
    public final void initPermissionList() {
        permissionList.add(Manifest.permission.CAMERA);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 请求摄像头、SD卡权限
     */

    public final void requestPermissions() {
        // toArray(new String[0]) makes an array sized to the list, here three permissions.
        ActivityCompat.requestPermissions(this, permissionList.toArray(new String[0]), PERMISSION_REQ_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQ_CODE) {
            // Each permission is rechecked with checkSelfPermission rather than read from
            // grantResults. One denial answers the waiting callback with null, so the web page's
            // pending file request is closed, and stops here.
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showToast("请打开相机、文件读写权限");
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                    return;
                }
            }
            // Permission granted, open chooser dialog.
            openImageChooser();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UPLOAD_REQ_CODE) {
            // If no callback is waiting, the result is ignored.
            if (filePathCallback == null) {
                return;
            }
            // A cancelled or failed result answers the callback with null and clears it; the
            // RESULT_OK branch below is then skipped.
            if (resultCode != Activity.RESULT_OK) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            }
            Uri[] results = null;
            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == UPLOAD_REQ_CODE) {
                    // With no returned Intent, or one without a Uri, the result is taken as a
                    // camera capture written to cameraImageUri.
                    if (data == null || data.getData() == null) {
                        // If there is not data, then we may have taken a photo
                        if (filePathCallback != null) {
                            results = new Uri[]{cameraImageUri};
                            filePathCallback.onReceiveValue(results);
                            filePathCallback = null;
                        }
                    } else {
                        // A gallery pick returns its Uri in data, and that Uri alone is passed on
                        // as a one-element array.
                        Uri dataUri = data.getData();
                        if (filePathCallback != null) {
                            results = new Uri[]{dataUri};
                            filePathCallback.onReceiveValue(results);
                            filePathCallback = null;
                        }
                    }
                }
            }
        }
    }
}
