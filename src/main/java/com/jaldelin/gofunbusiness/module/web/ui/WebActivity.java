/*
 * Hosts a WebFragment built from the launching Intent and handles image picks for it.
 * openImageChooser first checks the camera and storage permissions, and if any is missing it
 * requests the whole list. The permission result then either calls openImageChooser again or
 * answers fileCallback with null. On Q and above it opens a content picker; below Q it opens a
 * chooser that offers the gallery plus a camera capture written to cameraUri. onActivityResult
 * answers fileCallback once with the picked URI, cameraUri or null, then clears it.
 */
package com.jaldelin.gofunbusiness.module.web.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.webkit.ValueCallback;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;

import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.base.BaseGoFunActivity;
import com.jaldelin.gofunbusiness.common.VersionUtils;

import app.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WebActivity extends BaseGoFunActivity {

    /**
     * The directory for camera photos; it is used only in the branch below Q.
     */
    public String storageDir = Environment.getExternalStorageDirectory() + File.separator;
    /**
     * The URI the camera was told to write to. onActivityResult returns it when a successful
     * result carries no data URI.
     */
    public Uri cameraUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // replace puts the fragment into web_content, so that container holds only this fragment.
        WebFragment webFragment = WebFragment.newInstance(getIntent(), null);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.web_content, webFragment);
        fragmentTransaction.commit();
        // This must fill pendingPermissions before any chooser call; with an empty list the
        // permission loop would pass without asking for anything.
        initPermissionList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void refresh() {

    }

    public void showTitle(String title) {
        // If uiHelper is null, the title is skipped without any error.
        if (uiHelper != null) {
            uiHelper.setTitle(title);
        }
    }

    // 文件选择
    public void openImageChooser() {
        // 系统拍照权限和 读写权限
        for (int i = 0; i < pendingPermissions.size(); i++) {
            // Stops at the first permission not yet granted and requests the full list; the
            // chooser then reopens from onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(WebActivity.this, pendingPermissions.get(i))
                    != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermissions();
                return;
            }
        }

        // Below Q, the photo is named IMG_ plus a yyyyMMdd_HHmmss timestamp plus .jpg inside
        // storageDir, and is exposed through the authority made of the package name plus
        // ".fileprovider".
        if (VersionUtils.isAboveQ()) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            // 0x111 is the request code that onActivityResult checks for.
            startActivityForResult(
                    Intent.createChooser(i, "Image Chooser"), 0x111);
        } else {
            // 生成图片名字
            CharSequence format = DateFormat.format("yyyyMMdd_HHmmss",
                    Calendar.getInstance(Locale.CHINA));
            // 生成图片名字
            String imageFileName = "IMG_" + format + ".jpg";
            // 本地方式: a file: Uri may not leave the app from Android 7 on, so a content: Uri
            cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(storageDir + imageFileName));

            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            // Lets the camera app write into cameraUri.
            captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            Intent chooserIntent = Intent.createChooser(i, "选择上传方式");
            // The gallery pick is the chooser's main intent, and the camera capture is added as an
            // extra choice in the same chooser.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});
            startActivityForResult(chooserIntent, 0x111);
        }
    }

    /**
     * Appends three permissions; a second call would add duplicates to the list.
     */
    public final void initPermissionList() {
        //相机权限
        pendingPermissions.add(Manifest.permission.CAMERA);
        pendingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pendingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

    }

    /**
     * Requests every entry in pendingPermissions, not only the missing ones, under
     * STORAGE_PERMISSIONS_REQUEST_CODE.
     */
    public final void requestStoragePermissions() {
        // 相机权限
        ActivityCompat.requestPermissions(this,
                pendingPermissions.toArray(new String[pendingPermissions.size()]),
                STORAGE_PERMISSIONS_REQUEST_CODE);
    }

    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 1001;

    public List<String> pendingPermissions = new ArrayList<>();
    /**
     * The WebView's pending file request. Each branch here that answers it also sets it to null,
     * so one request gets at most one answer.
     */
    public ValueCallback<Uri[]> fileCallback;

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        if (requestCode == STORAGE_PERMISSIONS_REQUEST_CODE) {
            // Checks each requested permission's current state instead of reading grantResults.
            // The first one still denied shows a toast, answers fileCallback with null and stops.
            for (int i = 0; i < permissions.length; i++) {
                // 权限失败 回调JS
                if (ContextCompat.checkSelfPermission(WebActivity.this, permissions[i])
                        != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showToast("请打开相机、文件读写权限");

                    if (fileCallback != null) {
                        fileCallback.onReceiveValue(null);
                        fileCallback = null;
                    }
                    return;
                }
            }
            // Every permission is granted, so the chooser is opened again and now passes its
            // permission loop.
            openImageChooser();
        } else {
            // Other request codes are left to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x111) {
            // Without a pending callback the result is dropped, camera photo included.
            if (fileCallback == null) {
                return;
            }
            // A cancel or failure answers with null, so the WebView's file request is completed
            // instead of left open.
            if (resultCode != RESULT_OK && fileCallback != null) {
                fileCallback.onReceiveValue(null);
                fileCallback = null;
            }
            if (resultCode == RESULT_OK && requestCode == 0x111) {
                // A null intent, or one without a URI, is taken as a camera capture, whose photo
                // went to cameraUri; otherwise the picked file's URI is returned.
                if (data != null && data.getData() != null) {
                    Uri uri = data.getData(); // 获取用户选择文件的URI
                    if (fileCallback != null) {
                        fileCallback.onReceiveValue(new Uri[]{uri}); // 传递Uri数组
                        fileCallback = null;
                    }
                } else {
                    if (fileCallback != null) {
                        fileCallback.onReceiveValue(new Uri[]{cameraUri}); // 传递Uri数组
                        fileCallback = null;
                    }
                }
            }
        }
    }
}
