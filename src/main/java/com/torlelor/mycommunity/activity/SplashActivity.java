/*
 * Shows a launch screen and then sends the user on according to their account type. onCreate
 * chooses between the default layout and a welcome image cached on disk. If the network is up, it
 * then requests version data and starts location; if not, it shows a blocking dialog. The version
 * reply stores a ckey and may download a new welcome image on a worker thread before calling
 * intent. intent waits two seconds, then dealWithUserStatus opens the next screen and this
 * activity finishes. The image URL stored in preferences links the cache check at startup to the
 * download step.
 */
package com.torlelor.mycommunity.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.bumptech.glide.Glide;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.api.ApiUrls;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.VersionCheckResult;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.LocationUtil;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.PermissionUtils;
import com.torlelor.mycommunity.utils.RequestParams;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mylibrary.util.NetworkUtils;
import com.torlelor.mylibrary.util.StatusBarUtil;
import com.torlelor.mylibrary.util.StorageUtils;

import java.io.File;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BasePresentActivity {
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.image_display_backstage)
    ImageView imageDisplayBackstage;
    Unbinder unbinder;

    /**
     * Set once in onCreate from the storage-permission check. The download thread reads it later
     * to decide whether to save the image and keep its URL, or to clear the stored URL.
     */
    private boolean shouldCacheImage;//是否需要存储图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        StatusBarUtil.setTransparent(this);
        // Binding must happen before the visibility calls below, because they use the bound views;
        // the Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        shouldCacheImage = PermissionUtils.checkStoragePermission(this);//获取SD卡存储权限
        // The stored URL also serves as a file name: the cached image is looked up as a child of
        // the canonical image directory, so an empty value means there is nothing to show.
        if (TextUtils.isEmpty(mPreferencesUtil.getImageUrl())) {
            //没缓存过图片，展示默认布局
            relativeLayout.setVisibility(View.VISIBLE);
            imageDisplayBackstage.setVisibility(View.GONE);
        } else {
            File file = new File(StorageUtils.getImageDirCanonical(), mPreferencesUtil.getImageUrl());
            LogUtil.logInfo(TAG, "图片路径= " + mPreferencesUtil.getImageUrl());
            if (file.exists()) {
                //缓存过图片,展示缓存图片
                relativeLayout.setVisibility(View.GONE);
                imageDisplayBackstage.setVisibility(View.VISIBLE);
                ImageLoader.loadFileSimple(this, imageDisplayBackstage, file);
            } else {
                //缓存过图片，本地图片已经被删除，展示默认布局
                relativeLayout.setVisibility(View.VISIBLE);
                imageDisplayBackstage.setVisibility(View.GONE);
            }
        }
        // Version check and location only run with a network. Otherwise the dialog's OK button
        // opens Wi-Fi settings and finishes, so no routing happens in that case.
        if (NetworkUtils.isNetworkAvailable(this)) {
            //获取版本信息
            checkVersion();
            //获取位置信息
            if (PermissionUtils.checkLocationPermission(this)) {
                LocationUtil.getInstance().startLocation(this);
            }
        } else {
            showNetworkErrorDialog();
        }
    }

    /**
     * Sends a GET to the version URL, passing the shared base params' userId and version as __u
     * and __v. The listener then routes, downloads a new welcome image first, or only shows a
     * toast.
     */
    private void checkVersion() {
        //版本检测
        HttpParams requestParams = new HttpParams();
        Map baseParams = RequestParams.buildBaseParams();
        requestParams.put("__u", baseParams.get("userId"));
        requestParams.put("__v", baseParams.get("version"));
        AllenVersionChecker.getInstance()
                .requestVersion()
                .setRequestUrl(ApiUrls.VERSION_URL)
                .setRequestMethod(HttpRequestMethod.GET)
                .setRequestParams(requestParams)
                .request(new RequestVersionListener() {
                    //版本检测回调
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(String response) {
                        // fastjson maps the reply onto VersionCheckResult; status 1 is treated as
                        // success, with data carrying ckey, qdimg (the welcome image URL) and
                        // user_type.
                        VersionCheckResult versionCheckResult = JSON.parseObject(response, VersionCheckResult.class);
                        if (versionCheckResult.status == 1) {
                            //请求数据成功
                            mPreferencesUtil.setCkey(versionCheckResult.data.ckey);
                            String welcomeImageUrl = versionCheckResult.data.qdimg;
                            LogUtil.logInfo(TAG, "onRequestVersionSuccess: welcomeImageUrl=" + welcomeImageUrl);
                            // An empty URL, or one equal to the stored value whose file still
                            // exists, skips the download and goes straight to routing.
                            if (TextUtils.isEmpty(welcomeImageUrl) || (welcomeImageUrl.trim()
                                    .equals(mPreferencesUtil.getImageUrl())
                                    && new File(StorageUtils.getImageDirCanonical(), mPreferencesUtil.getImageUrl()).exists())) {
                                //mPreferencesUtil.getImageUrl()为缓存的图片路径
                                //图片未更新，不必下载
                                intent(versionCheckResult.data.user_type);
                            } else {
                                // Reached when qdimg is non-empty and either differs from the
                                // stored URL after trimming, or matches it but the file is gone;
                                // routing waits until the download attempt ends.
                                downloadWelcomeImage(versionCheckResult.data.user_type, welcomeImageUrl);
                            }
                        } else {
                            //请求数据失败
                            ToastUtils.showToastNow("" + versionCheckResult.msg);
                        }
                        // Returning null gives the checker no UIData, so it has no update dialog
                        // to show.
                        return null;
                    }

                    // A failed request only shows and logs the message; intent is not called from
                    // this path.
                    @Override
                    public void onRequestVersionFailure(String message) {
                        //版本检测失败
                        ToastUtils.showToastNow("版本获取：" + message);
                        Log.i(TAG, "onRequestVersionFailure: message=" + message);
                    }
                })
                .executeMission(getApplication());
    }


    /**
     * Runs on a new thread because Glide's submit().get() blocks until the bitmap loads or fails.
     */
    private void downloadWelcomeImage(final String userType, final String imageUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = Glide.with(SplashActivity.this)
                            .asBitmap()
                            .load(imageUrl)
                            .submit()
                            .get();
                    // Without storage permission the stored URL is cleared, so the next launch
                    // sees an empty value and shows the default layout.
                    if (shouldCacheImage) {
                        //已获取到存储权限，存储图片
                        mPreferencesUtil.setImageUrl(imageUrl);
                        StorageUtils.saveImage(SplashActivity.this, imageUrl, bitmap);
                    } else {
                        //未获取存储权限，不缓存图片
                        mPreferencesUtil.setImageUrl("");
                    }
                    // Routing follows the load. If an exception is thrown, it is printed, and
                    // routing still runs.
                    intent(userType);
                } catch (Exception e) {
                    e.printStackTrace();
                    intent(userType);
                }
            }
        }).start();
    }

    /**
     * 根据用户状态分流
     *
     * @param user_type 用户类型
     */
    private void dealWithUserStatus(String user_type) {
        LogUtil.logInfo(TAG, "userStatusDealWith: user_type=" + user_type);
        // user_type is non-empty here because intent checks it first. "0" and "2" open
        // ApplyMangerStatusActivity with the status extra. "1" does the same unless the skip-apply
        // flag is set; in that case it clears the group and manager flags and opens MainActivity.
        // "3" and "5" set join-group, with manager false or true respectively. "4" opens
        // GuidePageActivity on first launch, and MainActivity otherwise. Any other value starts
        // nothing.
        switch (user_type) {
            case "0":
                Intent mIntent5 = new Intent(this, ApplyMangerStatusActivity.class);
                mIntent5.putExtra("status", user_type);
                startActivity(mIntent5);
                break;
            case "1":
                if (mPreferencesUtil.isSkipApplyStatus()) {
                    mPreferencesUtil.setJoinGroup(false);
                    mPreferencesUtil.setManager(false);
                    startActivity(new Intent(this, MainActivity.class));
                } else {
                    Intent mIntent = new Intent(this, ApplyMangerStatusActivity.class);
                    mIntent.putExtra("status", user_type);
                    startActivity(mIntent);
                }
                break;
            case "2":
                Intent mIntent1 = new Intent(this, ApplyMangerStatusActivity.class);
                mIntent1.putExtra("status", user_type);
                startActivity(mIntent1);
                break;
            case "3":
                mPreferencesUtil.setJoinGroup(true);
                mPreferencesUtil.setManager(false);
                Intent mIntent2 = new Intent(this, MainActivity.class);
                mIntent2.putExtra("status", user_type);
                startActivity(mIntent2);
                break;
            case "4":
                if (!mPreferencesUtil.isFirstOpenApp()) {
                    Intent mIntent8 = new Intent(this, MainActivity.class);
                    mIntent8.putExtra("status", user_type);
                    startActivity(mIntent8);
                } else {
                    Intent mIntent7 = new Intent(this, GuidePageActivity.class);
                    mIntent7.putExtra("status", user_type);
                    startActivity(mIntent7);
                }
                break;
            case "5":
                mPreferencesUtil.setJoinGroup(true);
                mPreferencesUtil.setManager(true);
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
    }

    /**
     * 弹窗检测网络是否打开
     */
    private void showNetworkErrorDialog() {
        // Tapping outside does not dismiss the dialog; its OK button opens the system Wi-Fi
        // settings and finishes this activity.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_checknetwork)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.ok, v -> {
                            Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                            startActivity(wifiSettingsIntent);
                            finish();
                        });
                    }
                })
                .setOutCancel(false)
                .setMargin(40)
                .show(getSupportFragmentManager());
    }

    /**
     * 解绑
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the bound view fields, and a second call throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Schedules one task 2000 ms later on the Timer's own thread rather than the main thread. run
     * cancels the timer, so its thread ends after this single task.
     */
    public void intent(final String userType) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                // An empty or null user_type only shows a toast and leaves this activity open.
                if (!TextUtils.isEmpty(userType)) {
                    dealWithUserStatus(userType);
                    finish();
                } else {
                    ToastUtils.showToastNow("user_type is null");
                }
            }
        }, 2000);
    }

}
