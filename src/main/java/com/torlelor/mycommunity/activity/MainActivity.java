/*
 * Acts as the logged-in home screen: without a saved login it sends the user to LoginActivity and
 * finishes; otherwise it hosts five tab fragments under a bottom radio group, showing one and
 * hiding the rest through a single FragmentManager. Start-up also requests permissions, registers
 * a connectivity receiver and asks a version service whether to offer an update dialog. Intent
 * extras pick the first tab and choose between an onboarding guide that ends in a join dialog
 * (status "4") or an instant-message login. Static flags in Constants and in several fragments act
 * as shared state; onResume reads two of them to close the join dialog, and onDestroy resets them
 * all.
 */
package com.torlelor.mycommunity.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.alibaba.fastjson.JSON;
import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnHighlightDrewListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.user.ApplyMangerActivity;
import com.torlelor.mycommunity.activity.user.JoinCommunityActivity;
import com.torlelor.mycommunity.api.ApiUrls;
import com.torlelor.mycommunity.api.Constants;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommunityListResult;
import com.torlelor.mycommunity.bean.VersionCheckResult;
import com.torlelor.mycommunity.fragment.ActivityFragment;
import com.torlelor.mycommunity.fragment.CommunityFragment;
import com.torlelor.mycommunity.fragment.HomeFragment;
import com.torlelor.mycommunity.fragment.MineFragment;
import com.torlelor.mycommunity.fragment.OrderFragment;
import com.torlelor.mycommunity.fragment.RecommendFragment;
import com.torlelor.mycommunity.fragment.manger.GroupBuyFragment;
import com.torlelor.mycommunity.fragment.manger.ServiceParkFragment;
import com.torlelor.mycommunity.presenter.CommunityListPresenter;
import com.torlelor.mycommunity.receiver.JPushAliasHelper;
import com.torlelor.mycommunity.receiver.NetworkConnectChangedReceiver;
import com.torlelor.mycommunity.utils.LocationUtil;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.PermissionUtils;
import com.torlelor.mycommunity.utils.RequestParams;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.utils.codec.CharShiftUtil;
import com.torlelor.mycommunity.view.CommunityListView;
import com.torlelor.mylibrary.util.AppUtils;
import com.torlelor.mylibrary.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.Map;

import nucleus.factory.RequiresPresenter;

/**
 * The annotation tells the presenter base class to build a CommunityListPresenter; of the
 * CommunityListView callbacks below, only showError does anything here.
 */
@RequiresPresenter(CommunityListPresenter.class)
public class MainActivity extends BasePresentActivity<CommunityListPresenter>
        implements RadioGroup.OnCheckedChangeListener, CommunityListView {

    @BindView(R.id.rg_bottom)
    RadioGroup mRgBottom;

    @BindView(R.id.rb_home)
    public RadioButton mRbHome;

    @BindView(R.id.rb_order)
    RadioButton mRbOrder;

    @BindView(R.id.rb_activity)
    RadioButton mRbActivity;

    @BindView(R.id.rb_mine)
    RadioButton mRbMine;

    @BindView(R.id.linear_dialog)
    LinearLayout mLinearDialog;

    @BindView(R.id.tv_login)
    TextView mTvLogin;

    @BindView(R.id.tv_left)
    TextView mTvLeft;

    @BindView(R.id.tv_right)
    TextView mTvRight;

    //fragment管理
    private FragmentManager fragmentManager;
    /**
     * Holds the five tab fragments in the order home, community, activity, order, mine; each index
     * is also that fragment's tag, so createFragments, onCheckedChanged, hideFragments and the
     * restore loop in onCreate must agree on this order.
     */
    private ArrayList<Fragment> fragments;

    /**
     * Created and registered in onCreate and unregistered in onDestroy; it stays null when
     * onCreate leaves early for the login screen, which is why onDestroy checks it.
     */
    NetworkConnectChangedReceiver networkReceiver;

    /**
     * Set inside the dialog's convertView callback so onResume can dismiss it later; null until
     * showDialog has run.
     */
    private BaseNiceDialog niceDialog;
    /**
     * True between onResume and onPause; public and static, so it can be read without a reference
     * to the activity.
     */
    public static boolean isForeground = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 没有登录,直接进入登录界面
        if (!mPreferencesUtil.isLogin()) {
            openActivity(LoginActivity.class);
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Permission results arrive later in onRequestPermissionsResult, which may chain further
        // requests or start location.
        PermissionUtils.requestAllPermissions(this);
        registerNetworkReceiver();
        checkVersion();
        fragmentManager = getSupportFragmentManager();
        fragments = createFragments();
        // After recreation the FragmentManager re-attaches the fragments saved under tags "0" to
        // "4"; swapping the fresh instances for these keeps switchFragment from adding a second
        // copy on top of the restored one.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment restored = fragmentManager.findFragmentByTag(i + "");
            if (restored != null) {
                fragments.set(i, restored);
            }
        }
        // The listener must be set before restoreTabState checks a button, because setChecked is
        // what fires onCheckedChanged and shows the first fragment.
        mRgBottom.setOnCheckedChangeListener(this);
        restoreTabState();
    }

    private void restoreTabState() {
        // Two optional extras: "tab" chooses the starting tab, "status" chooses between the guide
        // and the IM login.
        String status = getIntent().getStringExtra("status");
        String type = getIntent().getStringExtra("tab");
        // "my_order" opens the order tab, "my_activity_order" the activity tab, and a missing or
        // empty value opens home; any other non-empty value checks no button here.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("my_order")) {
                mRbOrder.setChecked(true);
            } else if (type.equals("my_activity_order")) {
                mRbActivity.setChecked(true);
            }
        } else {
            mRbHome.setChecked(true);
        }

        // A status of "4" starts the guide, whose last page opens the join dialog; any other
        // value, including none, marks the user as joined and logs into IM.
        if (mPreferencesUtil.isLogin()) {
            Log.i(TAG, "onCreate: status=" + status);
            if (status != null && status.equals("4")) {
                showGuide();
            } else {
                mPreferencesUtil.setJoinGroup(true);
                isLoginIM();

            }
        }
    }

    // Fragment的切换
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each radio id to its position in fragments; rb_community has no bound field but is
        // still handled by its id.
        switch (checkedId) {
            case R.id.rb_home:
                switchFragment(0);
                break;

            case R.id.rb_community:
                switchFragment(1);
                break;

            case R.id.rb_activity:
                switchFragment(2);
                break;

            case R.id.rb_order:
                switchFragment(3);
                break;

            case R.id.rb_mine:
                switchFragment(4);
                break;

            default:
                break;
        }
        // Runs after the switch for every id; for unknown ids applyTabColor does nothing.
        applyTabColor(checkedId);
    }

    //创建fragment
    private ArrayList<Fragment> createFragments() {
        // This order fixes the index contract: home 0, community 1, activity 2, order 3, mine 4.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.updateVisibility());
        fragments.add(CommunityFragment.updateVisibility());
        fragments.add(ActivityFragment.updateVisibility());
        fragments.add(OrderFragment.newInstance());
        fragments.add(MineFragment.newInstance());
        return fragments;
    }

    // 切换Fragment
    public void switchFragment(int position) {
        // Returns without effect when the list was never built, as when onCreate redirected to
        // login.
        if (fragments == null || fragments.size() == 0) {
            Log.i(TAG, "switchFragment: fragments is null");
            return;
        }
        // position must be 0 to 4; anything else makes get throw IndexOutOfBoundsException.
        Fragment toFragment = fragments.get(position);

        // 开启事物
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 隐藏所有的Fragment
        hideFragments(transaction);
        if (toFragment.isAdded()) {
            transaction.show(toFragment);
        } else {
            // A fragment is added once, tagged with its position so onCreate can find it after
            // recreation; later switches only show it, so it keeps its state.
            transaction.add(R.id.fl_container, toFragment, position + "");
        }
        // Allowing state loss lets a tab switch that runs after state was saved go through instead
        // of throwing, at the cost that it may not survive a restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These statics outlive the activity, so they are put back to their start values for the
        // next MainActivity instance.
        GroupBuyFragment.isFirstDisplay = true;
        GroupBuyFragment.needRefresh = false;
        RecommendFragment.needRefresh = true;
        ServiceParkFragment.needsRefresh = false;
        ServiceParkFragment.isFirstLoad = true;
        Constants.firstFlag = false;
        Constants.secondFlag = false;
        Constants.thirdFlag = false;
        Log.i(TAG, "switchFragment onDestroy: ");
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }

    /**
     * Hides every one of the five fragments that is already added; it reads indices 0 to 4
     * directly, so the list must hold exactly five entries.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (fragments.get(0).isAdded()) {
            transaction.hide(fragments.get(0));
        }
        if (fragments.get(1).isAdded()) {
            transaction.hide(fragments.get(1));
        }
        if (fragments.get(2).isAdded()) {
            transaction.hide(fragments.get(2));
        }
        if (fragments.get(3).isAdded()) {
            transaction.hide(fragments.get(3));
        }
        if (fragments.get(4).isAdded()) {
            transaction.hide(fragments.get(4));
        }
    }

    private void checkVersion() {
        HttpParams requestBuilder = new HttpParams();
        // Only userId and version from the shared base parameters are sent, under the keys "__u"
        // and "__v".
        Map buildBaseParams = RequestParams.buildBaseParams();
        requestBuilder.put("__u", buildBaseParams.get("userId"));
        requestBuilder.put("__v", buildBaseParams.get("version"));
        //获取版本信息的网络请求
        AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestUrl(ApiUrls.VERSION_URL)
                .setRequestMethod(HttpRequestMethod.GET)
                .setRequestParams(requestBuilder)
                .request(new RequestVersionListener() {
                    // Returning UIData makes the checker show an update dialog; returning null
                    // shows nothing. Example: installed code 12 and server versioncode "12" gives
                    // null, while "13" gives a dialog. A non-numeric versioncode makes parseInt
                    // throw NumberFormatException.
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(String response) {
                        LogUtil.logInfo(TAG, "onRequestVersionSuccess");
                        int versionCode = AppUtils.getVersionCode(MainActivity.this);
                        // 解析json
                        VersionCheckResult result = JSON.parseObject(response, VersionCheckResult.class);

                        if (result.status == 1) {
                            VersionCheckResult.DataEntity data = result.data;
                            // 动态秘钥
                            Constants.setCurrentValue(CharShiftUtil.decodeShift(data.sk));
                            if (Integer.parseInt(data.versioncode) <= versionCode) {
                                return null;
                            }
                            // An empty msg falls back to a fixed two-line text; otherwise each
                            // "<br><br>" becomes a newline.
                            String message = TextUtils.isEmpty(data.msg)
                                    ? "1:有新版本了，现在去更新！\n2:修改了部分bug"
                                    : data.msg.replaceAll("<br><br>", "\n");
                            return
                            // 设置新版本包下载地址的api
                                    UIData.create()
                                            .setDownloadUrl(data.url)
                                            // 设置弹窗标题
                                            .setTitle(data.title)
                                            // 设置描述
                                            .setContent(message);
                        } else {
                            // A status other than 1 is only logged, and no dialog appears.
                            LogUtil.logInfo(TAG, "msg11=" + result.msg);
                        }
                        return null;
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                        Log.i(TAG, "onRequestVersionFailure: message=" + message);
                    }
                })
                .setForceRedownload(true)
                .executeMission(getApplication());
    }


    @Override
    public void getResult(CommunityListResult result) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    /***
     * 错误消息提示
     */
    @Override
    public void showError(String error) {
        // Errors are both logged and shown as a toast.
        LogUtil.logInfo(TAG, "error=" + error);
        ToastUtils.showToastNow(error);
    }

    //根据click index 切换颜色
    private void applyTabColor(int checkedId) {
        // Every tab except mine gets the colorPrimary status bar; mine makes it transparent.
        switch (checkedId) {
            case R.id.rb_home:
                StatusBarUtil.setColor(MainActivity.this, ContextCompat.getColor(
                        MainActivity.this, R.color.colorPrimary));
                break;

            case R.id.rb_community:
                StatusBarUtil.setColor(MainActivity.this, ContextCompat.getColor(
                        MainActivity.this, R.color.colorPrimary));
                break;

            case R.id.rb_activity:
                StatusBarUtil.setColor(MainActivity.this, ContextCompat.getColor(
                        MainActivity.this, R.color.colorPrimary));
                break;

            case R.id.rb_order:
                StatusBarUtil.setColor(MainActivity.this, ContextCompat.getColor(
                        MainActivity.this, R.color.colorPrimary));
                break;

            case R.id.rb_mine:
                StatusBarUtil.setTransparent(MainActivity.this);
                break;
            default:
                break;
        }
    }

    //动态申请权限
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passing results to super first keeps base-class and fragment handling intact.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "onRequestPermissionsResult: requestCode=" + requestCode);

        if (requestCode == PermissionUtils.REQUEST_CAMERA) {
            // The length check covers an empty result array, which Android delivers when the
            // request is interrupted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtil.logDebug(TAG, "onRequestPermissionsResult: 用户已同意授权相机权限");
                // After a camera or storage grant, requestAllPermissions runs again so the
                // remaining permissions are asked one after another; a denial only shows a toast.
                PermissionUtils.requestAllPermissions(this);

            } else {
                Toast.makeText(MainActivity.this, "you denied the CAMERA permission", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == PermissionUtils.REQUEST_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PermissionUtils.requestAllPermissions(this);
                LogUtil.logDebug(TAG, "onRequestPermissionsResult: 用户已同意授权写入权限");
            } else {
                Toast.makeText(MainActivity.this, "you denied the WRITE permission", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == PermissionUtils.REQUEST_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtil.logDebug(TAG, "onRequestPermissionsResult: 用户已同意授权定位权限");
                // Location starts only once that permission is granted.
                LocationUtil.getInstance().startLocation(this);
            } else {
                Toast.makeText(MainActivity.this, "you denied the LOCATION permission", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
        // If either flag is set when the user returns, the join dialog is closed; the null check
        // covers the case where it was never shown.
        if (Constants.firstFlag&&niceDialog!=null){
            niceDialog.dismiss();
        }
        if (Constants.secondFlag&&niceDialog!=null){
            niceDialog.dismiss();
        }

    }

    public void showDialog() {
        // convertView stores the dialog and wires its buttons: logout exits the app, login signs
        // out of IM, clears both flags, deletes the push alias and opens LoginActivity.
        DialogUtils.showCancelableType01Dialog(this, false, new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                niceDialog = dialog;
                ((ImageView) holder.getView(R.id.image)).setImageResource(R.drawable.icon_dialog_add_select);
                holder.getView(R.id.tv_login).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_logout).setVisibility(View.VISIBLE);
                holder.setOnClickListener(R.id.tv_logout, view -> BasePresentActivity.exit());
                holder.setOnClickListener(R.id.tv_login, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        JMessageClient.logout();
                        Constants.firstFlag = false;
                        Constants.secondFlag = false;
                        // The alias is removed using the username still held in preferences.
                        JPushAliasHelper.deleteAlias(mPreferencesUtil.getUsername());
                        startActivity(intent);
                        dialog.dismiss();

                    }
                });
                holder.setText(R.id.title, "您还未加入社群");
                holder.setText(R.id.message, "请选择");
                holder.setText(R.id.tv_left, "加入社区群");
                holder.setText(R.id.tv_right, "成为热心人");

                // Both choice buttons open another screen while the dialog stays open; onResume
                // closes it later if one of the flags has been set.
                holder.setOnClickListener(R.id.tv_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openActivity(JoinCommunityActivity.class);
                    }
                });

                holder.setOnClickListener(R.id.tv_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openActivity(ApplyMangerActivity.class);
                    }
                });
            }
        });
    }
    public void isLoginIM(){
        // The loading dialog is shown before the asynchronous login and dismissed in the callback
        // on success and on failure alike.
        DialogUtils.showLoading(this,true);
        JMessageClient.login(mPreferencesUtil.getUsername(),"<IM_PASSWORD>", new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                // The code treats a result code of 0 as success; any other code shows the returned
                // message in a toast.
                if (i==0){
                    Constants.thirdFlag = false;
                    Log.i(TAG, "isLoginIM IM登录成功");
                }else{
                    ToastUtils.showToastNow("IM登录失败"+s);
                }
                DialogUtils.dismissLoadingDialog();
            }
        });
    }
    private void showGuide() {
        // The overlay holding mTvRight, mTvLeft and mTvLogin becomes visible so the guide can
        // highlight them; the last page hides it again.
        mLinearDialog.setVisibility(View.VISIBLE);
        // One option set is shared by all three pages: it draws a white dashed outline, 10 px wide
        // with dashes of 20 on and 20 off, offset 10 px outside each highlighted view's bounds.
        final HighlightOptions highlightConfig = new HighlightOptions.Builder()
                .setOnHighlightDrewListener(new OnHighlightDrewListener() {///绘制矩形框
                    @Override
                    public void onHighlightDrew(Canvas canvas, RectF rectF) {
                        Paint paint = new Paint();
                        paint.setColor(Color.WHITE);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(10);
                        PathEffect effect = new DashPathEffect(new float[]{20, 20}, 0);
                        paint.setPathEffect(effect);
                        canvas.drawRect(rectF.left - 10, rectF.top - 10, rectF.right + 10, rectF.bottom + 10, paint);
                    }
                })
                .build();
        // alwaysShow(true) shows the guide each time this runs, not once per label. Pages
        // highlight mTvRight, mTvLeft, then mTvLogin, and none closes on outside taps; the first
        // two close through tv_know in their layouts.
        NewbieGuide.with(this)
                .setLabel("page")
                .alwaysShow(true)
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int number) {

                    }
                })
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(mTvRight, highlightConfig)
                        .setLayoutRes(R.layout.view_guide_01, new int[]{R.id.tv_know})
                        .setEverywhereCancelable(false))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(mTvLeft, highlightConfig)
                        .setLayoutRes(R.layout.view_guide_02, new int[]{R.id.tv_know})
                        .setEverywhereCancelable(false))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(mTvLogin, highlightConfig)
                        .setLayoutRes(R.layout.view_guide_03, new int[]{})
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller guide) {
                                // The third page passes no close ids and wires tv_know itself, so
                                // one tap removes the guide, hides the overlay and opens the join
                                // dialog, in that order.
                                view.findViewById(R.id.tv_know)
                                        .setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                guide.remove();
                                                mLinearDialog.setVisibility(View.GONE);
                                                showDialog();
                                            }
                                        });
                            }
                        })

                        .setEverywhereCancelable(false)).show();
    }
    private void registerNetworkReceiver() {// 注册
        // The receiver gets connectivity-change broadcasts while this activity lives; onDestroy
        // unregisters it.
        networkReceiver = new NetworkConnectChangedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, filter);
    }

}
