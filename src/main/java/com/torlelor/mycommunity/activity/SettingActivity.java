/*
 * Builds the settings screen and routes each row click through one switch to another screen, an
 * update check or a sign-out confirmation. The update check sends the user id and version to a
 * version endpoint. It hands the checker library dialog data only when the server reports a higher
 * version code. Sign-out asks for confirmation, then ends the chat session and clears the push
 * alias, two shared flags and the data cache before opening the login screen and finishing.
 */
package com.torlelor.mycommunity.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;

import com.alibaba.fastjson.JSON;
import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.InitApplication;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.api.ApiUrls;
import com.torlelor.mycommunity.api.Constants;
import com.torlelor.mycommunity.activity.test.InternalTestActivity;
import com.torlelor.mycommunity.activity.user.MyAddressActivity;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.VersionCheckResult;
import com.torlelor.mycommunity.receiver.JPushAliasHelper;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.RequestParams;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mylibrary.cache.DataCache;
import com.torlelor.mylibrary.util.AppUtils;

import java.io.IOException;
import java.util.Map;

/**
 * Uses openActivity, TAG and mPreferencesUtil from BasePresentActivity; the bound fields below
 * stay null until ButterKnife.bind runs in onCreate.
 */
public class SettingActivity extends BasePresentActivity {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.personal_info)
    TextView mPersonalInfo;
    @BindView(R.id.message_settings)
    TextView mMessageSettings;
    @BindView(R.id.feedback)
    TextView mFeedback;
    @BindView(R.id.empty_cache)
    TextView mEmptyCache;
    @BindView(R.id.check_updates)
    TextView mCheckUpdates;
    @BindView(R.id.about_us)
    TextView mAboutUs;
    @BindView(R.id.password_settings)
    TextView password_settings;
    @BindView(R.id.address_settings)
    TextView address_settings;
    /**
     * Shown only when InitApplication.isDebugMode is set at creation time; otherwise it is GONE
     * and can't be tapped.
     */
    @BindView(R.id.internal_test)
    TextView internal_test;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binding looks up each
        // required view in the window's decor view and throws if one is missing.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(v -> SettingActivity.this.finish());
        mToolbarTitle.setText("设置");
        if (InitApplication.isDebugMode) {
            internal_test.setVisibility(View.VISIBLE);
        } else {
            internal_test.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for every listed id, with the action picked by view id; ids with an empty case
     * or no case return without doing anything.
     */
    @OnClick({R.id.password_settings, R.id.personal_info, R.id.feedback, R.id.empty_cache, R.id.check_updates,
            R.id.about_us, R.id.btn_sign_out, R.id.message_settings, R.id.address_settings,R.id.internal_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_info:
                openActivity(PersonalInfoActivity.class);
                break;
            case R.id.message_settings:
                break;
            case R.id.feedback:
                openActivity(KFeedbackActivity.class);
                break;
            case R.id.check_updates:
                checkVersion();
                break;
            case R.id.about_us:
                openActivity(KAboutUsActivity.class);
                break;
            case R.id.btn_sign_out:
                showDialog();
                break;
            case R.id.password_settings:
                openActivity(UpdataPassWordActivity.class);
                break;

            case R.id.address_settings:
                openActivity(MyAddressActivity.class);
                break;
            case R.id.internal_test:
                openActivity(InternalTestActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Sends a GET to ApiUrls.VERSION_URL with the userId and version from the base request
     * parameters as __u and __v; the reply arrives later in the listener below.
     */
    private void checkVersion() {
        HttpParams params = new HttpParams();
        Map map = RequestParams.buildBaseParams();
        params.put("__u", map.get("userId"));
        params.put("__v", map.get("version"));
        AllenVersionChecker.getInstance()
                .requestVersion()
                .setRequestUrl(ApiUrls.VERSION_URL)
                .setRequestMethod(HttpRequestMethod.GET)
                .setRequestParams(params).request(new RequestVersionListener() {
            @Override
            @Nullable
            public UIData onRequestVersionSuccess(String versionBundle) {
                // Status 1 means a normal answer; any other status only logs msg. versioncode
                // arrives as a string and Integer.parseInt throws on non-numeric text.
                int localVersionCode = AppUtils.getVersionCode(SettingActivity.this);
                VersionCheckResult result = JSON.parseObject(versionBundle, VersionCheckResult.class);
                if (result.status == 1) {
                    Log.i(TAG, "onRequestVersionSuccess: localVersionCode=" + localVersionCode);
                    VersionCheckResult.DataEntity data = result.data;
                    // Example: server "12" against local 11 returns UIData and the library shows
                    // the update; "11" or lower shows the up-to-date toast and falls through to
                    // return null.
                    if (Integer.parseInt(data.versioncode) > localVersionCode) {
                        String content = "1:有新版本了，现在去更新！\n2:修改了部分bug";
                        if (!TextUtils.isEmpty(data.msg)) {
                            // A non-empty server msg replaces the default text, with each
                            // "<br><br>" turned into a line break, so "fix A<br><br>fix B" becomes
                            // two lines.
                            content = data.msg.replaceAll("<br><br>", "\n");
                        }
                        return UIData.create()
                                .setDownloadUrl(data.url)
                                .setTitle("版本更新")
                                .setContent(content);
                    } else {
                        ToastUtils.showToastNow("您当前已是最新版本!");
                    }
                } else {
                    LogUtil.logInfo(TAG, "versionCheck=" + result.msg);
                }
                return null;
            }

            @Override
            public void onRequestVersionFailure(String s) {
                // The empty-string prefix turns a null message into the text "null" instead of
                // throwing.
                ToastUtils.showToastNow("" + s);
            }
        })
                .setForceRedownload(true)
                .executeMission(getApplication());
    }

    /**
     * Only the ok button leads to logout; dismiss runs after logout has already started
     * LoginActivity and finished this screen.
     */
    public void showDialog() {
        DialogUtils.showConfirmDialog(this, true, new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                holder.setText(R.id.message, "您确定要退出当前账号吗？");
                holder.setText(R.id.ok, "狠心退出");
                holder.setText(R.id.cancel, "再看看吧");
                holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logout();
                        dialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.cancel, v -> dialog.dismiss());
            }
        });
    }

    /**
     * Order matters only in that every teardown step runs before navigation. A cache IOException
     * is just printed, so the user still reaches LoginActivity and this screen finishes.
     */
    private void logout() {
        //退出功能的实现
        JMessageClient.logout();
        Constants.thirdFlag = false;
        Constants.fourthFlag = false;
        JPushAliasHelper.deleteAlias(mPreferencesUtil.getUsername());

        try {
            new DataCache(this).clear();
        } catch (IOException e) {
            e.printStackTrace();
        }
        openActivity(LoginActivity.class);
        finish();
    }


}
