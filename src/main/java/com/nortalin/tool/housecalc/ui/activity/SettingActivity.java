/*
 * Runs the settings screen. On creation it builds one share payload: a title carrying the current
 * year in GMT+08:00, the stored share URL, a drawable thumbnail and a fixed description. It also
 * shows or hides the new-version badge from a stored flag. Row clicks go through OnClick to
 * feedback, about, market rating, the share dialog or the update check. On API 23+ with a target
 * of 23+, the update check first passes a storage-permission gate, and onRequestPermissionsResult
 * either runs the check or explains how to grant the permission. The share methods reuse the
 * payload from initShareData and report through one listener.
 */
package com.nortalin.tool.housecalc.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortalin.tool.housecalc.R;
import com.nortalin.tool.housecalc.SwipeBackActivity;
import com.nortalin.tool.housecalc.util.AppUtils;
import com.nortalin.tool.housecalc.util.Logger;
import com.nortalin.tool.housecalc.util.SystemUtils;
import com.nortalin.tool.housecalc.util.UpdateChecker;
import com.nortalin.tool.housecalc.widget.ShareDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Calendar;
import java.util.TimeZone;

public class SettingActivity extends SwipeBackActivity {
    /**
     * Thumbnail used inside shareMedia and passed directly as the image for the SINA share.
     */
    private UMImage shareImage;
    /**
     * Web card built once in initShareData and reused by the WEIXIN and WEIXIN_CIRCLE shares.
     */
    private UMWeb shareMedia;
    private String shareUrl;
    /**
     * Starting value only; initShareData replaces it with a title built from the current year.
     */
    private String shareTitle = "房贷计算器2017最新版";
    private String shareContent = "“操作简单，计算精确”我推荐你使用下这款房贷计算器~";
    /**
     * Copied from shareUrl in initShareData; it also ends the SINA share text.
     */
    private String shareTargetUrl = "";

    /**
     * Used both for the storage permission request and for launching the app details settings
     * page; onRequestPermissionsResult handles only results carrying it.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Visible only when the stored "hasNewVersion" flag is true, gone otherwise.
     */
    @BindView(R.id.iv_new_version)
    ImageView mIvNewVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come before initShareData, which sets mIvNewVersion's visibility.
        ButterKnife.bind(this);
        setTitleText("更多");
        showBackButton();
        initShareData();
    }

    /**
     * Builds the share payload and the badge state, so the share methods depend on this having run
     * in onCreate.
     */
    private void initShareData() {
        shareImage = new UMImage(SettingActivity.this, R.drawable.um_share_img);
        // The year is read in the GMT+08:00 zone, so near the turn of the year it can differ from
        // the year in the device's own zone.
        TimeZone tz = TimeZone.getTimeZone("GMT+08:00");
        Calendar c = Calendar.getInstance(tz);
        int year = c.get(Calendar.YEAR);
        shareTitle = "房贷计算器" + year + "最新版";
        // The stored value is used when present; an empty stored value starts
        // SystemUtils.fetchDownloadShareUrl, and this method does not wait for that fetch to
        // finish.
        shareUrl = (String) dataManager.get("umShareUrl", "http://www.housecalc.example");
        if (TextUtils.isEmpty(shareUrl)) {
            SystemUtils.fetchDownloadShareUrl();
        } else {
            shareUrl = (String) dataManager.get("umShareUrl", "http://www.housecalc.example");
        }
        shareTargetUrl = shareUrl;
        shareMedia = new UMWeb(shareTargetUrl);
        shareMedia.setTitle(shareTitle);
        shareMedia.setThumb(shareImage);
        shareMedia.setDescription(shareContent);
        Logger.error("year"+year);
        // The stored value is cast to boolean, so it must be kept as a Boolean; when absent, the
        // default false hides the badge.
        if ((boolean) dataManager.get("hasNewVersion", false)) {
            mIvNewVersion.setVisibility(View.VISIBLE);
        } else {
            mIvNewVersion.setVisibility(View.GONE);
        }
    }

    /**
     * ButterKnife's generated binding routes all five rows here; each case matches one bound id,
     * and any other id does nothing.
     */
    @OnClick({R.id.rl_feedback, R.id.rl_about_us, R.id.rl_market_score, R.id.rl_um_share, R.id.rl_check_update})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_feedback:
                startActivityWithAnimation(new Intent(SettingActivity.this, FeedBackActivity.class));
                break;
            case R.id.rl_about_us:
                startActivityWithAnimation(new Intent(SettingActivity.this, AboutUsActivity.class));
                break;
            case R.id.rl_market_score:
                AppUtils.openAppMarket();
                break;
            case R.id.rl_um_share:
                showShareDialog();
                break;
            case R.id.rl_check_update:
                checkUpdate();
                break;
        }
    }

    /**
     * The runtime permission is asked only when both the device and the app's target are API 23 or
     * higher; otherwise the check runs at once, because under the older model permissions are
     * granted at install.
     */
    private void checkUpdate() {
        int sdkVersion = SystemUtils.getSdkVersion(this);
        int targetSdk = SystemUtils.getTargetSdkVersion(this);
        if (sdkVersion >= Build.VERSION_CODES.M && targetSdk >= Build.VERSION_CODES.M) {
            //当前系统大于等于Android 6.0 大于等于API23
            checkStoragePermission();
        } else {
            //当前系统小于Android 6.0
            new UpdateChecker(this).checkUpdateWithToast();
        }
    }

    /**
     * If the permission is already granted, the check runs directly; otherwise the user's answer
     * arrives later in onRequestPermissionsResult.
     */
    private void checkStoragePermission() {
        //检查当前进程是否拥有某权限
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        } else {
            //申请检查更新
            new UpdateChecker(this).checkUpdateWithToast();
        }
    }


    /**
     * The dialog closes on the back key or on a touch outside it.
     */
    private void showShareDialog() {
        ShareDialog shareDialog = new ShareDialog(SettingActivity.this);
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.show();
    }


    /**
     * 分享到微信
     */
    public void shareToWeixin() {
        // Sends the prebuilt web card to WEIXIN; start, result, error and cancel all go to
        // shareListener.
        new ShareAction(SettingActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .withMedia(shareMedia)
                .share();
    }

    /**
     * 分享到微信朋友圈
     */
    public void shareToWeixinCircle() {
        // Same web card as shareToWeixin, sent to WEIXIN_CIRCLE.
        new ShareAction(SettingActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .withMedia(shareMedia)
                .share();
    }

    /**
     * 分享到新浪微博
     */
    public void shareToSina() {
        // SINA gets an image plus plain text instead of the web card; title, description and URL
        // are joined with no separators.
        String tempText = shareTitle + shareContent + shareTargetUrl;
        new ShareAction(SettingActivity.this).setPlatform(SHARE_MEDIA.SINA)
                .setCallback(shareListener)
                .withMedia(shareImage)
                .withText(tempText)
                .share();
        Log.e("share", "shareTargetUrl-----3" + shareTargetUrl);
    }


    /**
     * 自定义分享的回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // The progress dialog opened here is closed by each of onResult, onError and onCancel.
            SettingActivity.this.showProgressDialog("加载中，请稍后。。。");
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform"+platform);
            SettingActivity.this.dismissProgressDialog();
            Toast.makeText(SettingActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // t may be null, so its message is logged only when one is present.
            Toast.makeText(SettingActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            SettingActivity.this.dismissProgressDialog();
            if (t != null) {
                Log.e("share", "throw:" + t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SettingActivity.this.dismissProgressDialog();
            Toast.makeText(SettingActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share SDK so it can finish its platform callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's resources tied to this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty grantResults, which a cancelled request gives, counts as a denial and shows
            // the dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户同意申请
                new UpdateChecker(this).checkUpdateWithToast();
            } else {
                //用户拒绝申请
                showPermissionDeniedDialog();
            }
        } else {
            // Other request codes are left to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Tells the user where to enable storage. The positive button opens this app's system details
     * page; on return, no result handling reruns the update check.
     */
    private void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
        builder.setTitle("权限申请");
        builder.setMessage("在设置-应用-" + getString(R.string.app_name) + "-权限中开启存储空间权限，以正常使用App功能");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package" scheme with this app's package name selects this app's details
                // page.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, PERMISSION_REQUEST_CODE);
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

}
