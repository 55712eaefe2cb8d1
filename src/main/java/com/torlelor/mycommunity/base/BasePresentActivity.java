/*
 * Base activity for Nucleus presenters. Each instance is kept in a static list and registered with
 * the JMessage event receiver and with EventBus. While offline, a banner is shown over the window,
 * and tapping it opens Wi-Fi settings. onCreate registers the activity and adds it to the list;
 * onDestroy removes the banner, unregisters it and drops it from the list, so exit() finishes only
 * activities that are still alive. Connectivity is checked in onResume and also arrives as
 * NetworkStateEvent posts; both go through hasNetWork. A user_logout login event logs out and
 * offers a dialog to log in again or go to the login screen.
 */
package com.torlelor.mycommunity.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.api.Constants;
import com.torlelor.mycommunity.activity.LoginActivity;
import com.torlelor.mycommunity.activity.MainActivity;
import com.torlelor.mycommunity.entity.NetworkStateEvent;
import com.torlelor.mycommunity.fragment.RecommendFragment;
import com.torlelor.mycommunity.fragment.manger.GroupBuyFragment;
import com.torlelor.mycommunity.receiver.JPushAliasHelper;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mylibrary.util.AppPreferences;
import com.torlelor.mylibrary.util.DensityUtils;
import com.torlelor.mylibrary.util.NetworkUtils;

import java.util.LinkedList;
import java.util.List;

import nucleus.view.NucleusAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BasePresentActivity<P extends nucleus.presenter.Presenter> extends NucleusAppCompatActivity<P> {

    private long mPreClickTime;
    /**
     * Static, so one list is shared by all instances. It holds each activity from onCreate until
     * onDestroy.
     */
    private static List<BasePresentActivity> activitys = new LinkedList<>();
    /**
     * Static, so each onCreate overwrites it with the simple class name of the newest activity,
     * and every instance logs under that name.
     */
    public static String TAG;
    public AppPreferences mPreferencesUtil;

    /**
     * The banner view, the window manager and the layout parameters are set by initTipView and
     * used by hasNetWork and onDestroy.
     */
    View mTipView;
    WindowManager mWindowManager;
    WindowManager.LayoutParams mLayoutParams;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        TAG = getClass().getSimpleName();
        mPreferencesUtil = AppPreferences.getInstance(this);
        activitys.add(this);
        JMessageClient.registerEventReceiver(this);
        // initTipView must run before onResume, because onResume calls hasNetWork, which reads
        // mTipView.
        initTipView();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        // Each time the activity comes to the front, the banner is shown or removed to match
        // current connectivity.
        hasNetWork(NetworkUtils.isNetworkAvailable(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }


    @Override
    public void onBackPressed() {
        if (this instanceof MainActivity || this instanceof LoginActivity) {
            // Exit needs two presses. The first press, or any press more than 2000 ms after the
            // last recorded one, shows a toast and records the time; a press within 2000 ms calls
            // exit. Presses at t=0 and t=1500 exit. Presses at t=0 and t=2500 only show the toast
            // twice.
            if (System.currentTimeMillis() - mPreClickTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
                mPreClickTime = System.currentTimeMillis();
            } else {
                exit();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Finishes every activity currently in the static list, not only this one.
     */
    public static void exit() {

        for (BasePresentActivity activity : activitys) {

            activity.finish();
        }
    }


    public void openActivity(Class<? extends AppCompatActivity> pClass) {
        Intent intent = new Intent();
        intent.setClass(this, pClass);
        startActivity(intent);
    }

    /**
     * keyword is read as key/value pairs. For example, ("id","7","name","a") puts the extras id=7
     * and name=a. An odd count returns without starting anything.
     */
    public void openActivity(Class<? extends AppCompatActivity> pClass, String... keyword) {
        if (keyword.length % 2 == 1) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(this, pClass);
        for (int i = 0; i < keyword.length / 2; i++) {
            intent.putExtra(keyword[2 * i], keyword[2 * i + 1]);
        }
        startActivity(intent);
    }

    // Instance state is intentionally neither restored nor saved.
    @Override
    protected void onRestoreInstanceState(Bundle outState) {
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When a view has focus, the touch is consumed by hiding the soft keyboard. The result of
        // hideSoftInputFromWindow is returned, and the default handling is skipped.
        if (getCurrentFocus() != null) {
            return ((InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE)).hideSoftInputFromWindow
                    (getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        // The banner is removed before super.onDestroy. The parent check skips removal when the
        // banner was never added to the window.
        if (mTipView != null && mTipView.getParent() != null) mWindowManager.removeViewImmediate(mTipView);
        super.onDestroy();
        JMessageClient.unRegisterEventReceiver(this);
        activitys.remove(this);
        // The isRegistered guard keeps unregister from running for an activity that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }


    /**
     * Receives login state events from the JMessage event receiver registered in onCreate.
     */
    public void onEventMainThread(LoginStateChangeEvent event) {
        final LoginStateChangeEvent.Reason reason = event.getReason();
        UserInfo myInfo = event.getMyInfo();
        if (myInfo != null) {
            String appKey = myInfo.getAppKey();
            Log.i(TAG, "onEventMainThread: appKey=" + appKey);
        }
        // Logs out whenever the event carries user info, before the reason is checked.
        if (myInfo != null) {
            JMessageClient.logout();
        }
        switch (reason) {
            case user_logout:
                // fourthFlag stays true while the dialog is pending. Cancel clears it at once; OK
                // clears it only after a successful login.
                Constants.fourthFlag = true;
                DialogUtils.showConfirmDialog(this, false, new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setText(R.id.message, "您的账号在其他设备上已登陆,确定要重新登陆吗？");
                        // Cancel logs out, clears both flags, deletes the push alias for the
                        // stored username and opens LoginActivity.
                        holder.setOnClickListener(R.id.cancel, view -> {
                            Intent intent = new Intent(BasePresentActivity.this, LoginActivity.class);
                            JMessageClient.logout();
                            Constants.thirdFlag = false;
                            Constants.fourthFlag = false;
                            JPushAliasHelper.deleteAlias(mPreferencesUtil.getUsername());
                            startActivity(intent);
                            dialog.dismiss();
                        });
                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // OK logs in again with the stored username. The dialog is
                                // dismissed without waiting for the callback. Only result code 0
                                // leads on to MainActivity; any other code does nothing.
                                JMessageClient.login(mPreferencesUtil.getUsername(), "IM_PASSWORD_PLACEHOLDER", new BasicCallback() {
                                    @Override
                                    public void gotResult(int i, String s) {
                                        if (i == 0) {
                                            Constants.fourthFlag = false;
                                            Intent intent = new Intent(BasePresentActivity.this, MainActivity.class);
                                            // If this is already MainActivity, SINGLE_TOP reuses
                                            // it. Otherwise the needRefresh flag of the fragment
                                            // for the user type is set, and CLEAR_TOP removes the
                                            // activities above MainActivity.
                                            if (BasePresentActivity.this instanceof MainActivity) {
                                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            } else {
                                                if (mPreferencesUtil.isGeneralUser()) {
                                                    RecommendFragment.needRefresh = true;
                                                } else {
                                                    GroupBuyFragment.needRefresh = true;
                                                }
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            }
                                            startActivity(intent);
                                        }
                                    }
                                });
                                dialog.dismiss();
                            }
                        });
                    }
                });
                break;
            default:
                break;
        }

    }


    /**
     * The banner is inflated without a parent and pinned to the top, 48dp down. A tap opens Wi-Fi
     * settings.
     */
    private void initTipView() {
        mTipView = getLayoutInflater().inflate(R.layout.conv_list_head_view, null);
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                40, PixelFormat.TRANSLUCENT);
        mLayoutParams.gravity = Gravity.TOP;
        mLayoutParams.x = 0;
        mLayoutParams.y = DensityUtils.dip2px(this, 48.0F);
        mTipView.setOnClickListener((v) -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
    }

    /**
     * Delivered on the main thread, which hasNetWork needs because it adds and removes window
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkStateEvent event) {
        hasNetWork(event.connected);
    }

    /**
     * The parent checks make repeated calls harmless: adding an attached banner or removing a
     * detached one is skipped.
     */
    private void hasNetWork(boolean connected) {
        if (connected) {
            if (mTipView != null && mTipView.getParent() != null) {
                Log.i(TAG, "hasNetWork: 22");
                mWindowManager.removeView(mTipView);
            }
        } else {
            if (mTipView.getParent() == null) {
                Log.i(TAG, "hasNetWork: 11");

                mWindowManager.addView(mTipView, mLayoutParams);
            }
        }

    }


}
