/*
 * Shows one park: it loads the park's details through the presenter and fills the header, the
 * follow button and a tabbed pager. The user can follow or unfollow the park, open its location on
 * a map, and share it to WeChat. Presenter results arrive in getResult, focuse, getQuXiaoFocuse
 * and wxShare, which update the fields later clicks read: parkData, isFollowed and the share
 * fields. Sharing runs in three steps: a dialog button sets the scene and requests share data for
 * the current shareType; wxShare stores that data and starts a thumbnail download thread;
 * ShareHandler then sends the webpage.
 */
package com.torlelor.mycommunity.activity.user;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.InitApplication;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.MapLocationActivity;
import com.torlelor.mycommunity.adapter.TitledFragmentStatePagerAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.ParkDetailResult;
import com.torlelor.mycommunity.bean.ShareResult;
import com.torlelor.mycommunity.presenter.ParkDetailPresenter;
import com.torlelor.mycommunity.view.ParkDetailView;
import com.torlelor.mycommunity.fragment.ParkAttractionsFragment;
import com.torlelor.mycommunity.fragment.ParkFeaturesFragment;
import com.torlelor.mycommunity.fragment.ParkIntroductionFragment;
import com.torlelor.mycommunity.fragment.manger.ParkGoodsFragment;
import com.torlelor.mycommunity.utils.BitmapUtil;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.utils.WxShareHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * 园区详情
 */

@RequiresPresenter(ParkDetailPresenter.class)
public class ParkDetailActivity extends BasePresentActivity<ParkDetailPresenter>
        implements ParkDetailView {
    /**
     * Marks the message the download thread sends once the thumbnail step is done.
     */
    private static final int SHARE_MSG_WHAT = 0x3001;
    /**
     * Created during construction on the main thread, so with the no-argument Handler constructor
     * its messages are handled on the main looper.
     */
    private final ShareHandler shareHandler = new ShareHandler(this);
    private String parkId;
    @BindView(R.id.right_text_view)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.goods_image)
    ImageView mGoodsImage;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.btn_follow)
    Button mBtnFollow;
    @BindView(R.id.park_address)
    TextView mParkAddress;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_navigation)
    TextView tv_navigation;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Mirrors the follow button label and decides whether a click follows directly or asks to
     * confirm an unfollow.
     */
    private boolean isFollowed;
    private ParkDetailResult.DataEntity parkData;
    private String shareTitle;
    private String shareDescription;
    private String shareUrl;
    private String shareImageUrl;
    /**
     * Set by the share dialog, 1 for the wexin_quan button and 0 for the weixin_haoyou button, and
     * read by ShareHandler when sending.
     */
    private int shareScene;
    /**
     * Starts at 3, the value the page listener also assigns to position 0, so a share before any
     * page change uses 3.
     */
    private int shareType = 3;
    /**
     * Written by the download thread and read on the handler's thread after the message arrives.
     */
    Bitmap shareBitmap = null;
    TitledFragmentStatePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From Lollipop on, the layout extends under a transparent status bar, so the header image
        // shows behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_park_detail);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(v -> finish());
        // Every presenter call here uses park_id; the detail result arrives in getResult.
        parkId = getIntent().getStringExtra("park_id");
        getPresenter().loadDetail(parkId, TAG);
        setupListeners();
    }

    private void setupListeners() {
        mBtnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFollowed) {
                    showUnfollowDialog();
                } else {
                    // The outcome is reported to focuse, which flips isFollowed only on status 1.
                    getPresenter().focus(mPreferencesUtil.getUserId(), parkId, TAG);
                }
            }
        });
        tv_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the address text is checked; the coordinates are passed on as they are.
                if (parkData == null || TextUtils.isEmpty(parkData.address)) {
                    ToastUtils.showToastNow("暂无地址，无法查看位置");
                    return;
                }
                openActivity(MapLocationActivity.class, "latitude", parkData.lng, "longitude", parkData.lat);
            }
        });
        mRightTextView.setOnClickListener(v -> showShareDialog());
    }

    private void setupTabs(String introduction) {
        // 商品、简介、特色 、景点
        List<String> titles = new ArrayList<>();
        // Titles and fragments are built in the same order under the same condition, so index i of
        // each list describes the same tab: four tabs normally, three when the goods tab is
        // hidden.
        if (!mPreferencesUtil.isGoodsTabHidden()) titles.add("商品");
        titles.add("简介");
        titles.add("特色");
        titles.add("景点");

        List<Fragment> fragments = new ArrayList<>();
        if (!mPreferencesUtil.isGoodsTabHidden()) fragments.add(ParkGoodsFragment.newInstance(parkId));
        fragments.add(ParkIntroductionFragment.newInstance(introduction));
        fragments.add(ParkFeaturesFragment.newInstance(parkId));
        fragments.add(ParkAttractionsFragment.newInstance(parkId));

        pagerAdapter = new TitledFragmentStatePagerAdapter(fragments, titles, getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Passing false keeps the tabs from being rebuilt when the adapter's data changes.
        mTabLayout.setupWithViewPager(mViewPager, false);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // the share type sent to the server depends on the selected tab
                switch (position) {
                    case 0:
                        shareType = 3;
                        break;
                    case 1:
                        shareType = 4;
                        break;
                    case 2:
                        shareType = 5;
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void showUnfollowDialog() {
        DialogUtils.showConfirmDialog(this, true, new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder viewHolder, BaseNiceDialog dialog) {
                viewHolder.setText(R.id.message, "您确定要取消关注吗？");
                viewHolder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unfollowing reaches the presenter only after confirmation; the result
                        // arrives in getQuXiaoFocuse.
                        getPresenter().cancelFocus(mPreferencesUtil.getUserId(), parkId, TAG);
                        dialog.dismiss();
                    }
                });
                viewHolder.setOnClickListener(R.id.cancel, v -> dialog.dismiss());
            }
        });
    }

    @Override
    public void getResult(ParkDetailResult result) {
        // Only status 1 is treated as success; a success with null data leaves the screen and tabs
        // unchanged.
        if (result.status == 1) {
            parkData = result.data;
            if (parkData != null) {
                ImageLoader.loadPlaceholder(this, mGoodsImage, parkData.show_img);
                mTitle.setText("" + parkData.title);
                if (TextUtils.isEmpty(parkData.address)) {
                    mParkAddress.setText("园区地址：暂无");
                } else {
                    mParkAddress.setText("园区地址：" + parkData.address);
                }
                mTvTime.setText("开发时间：" + parkData.start_time);
                // is_follow 0 means not followed; any other value counts as followed.
                if (parkData.is_follow == 0) {
                    mBtnFollow.setText("关注");
                    isFollowed = false;
                } else {
                    mBtnFollow.setText("已关注");
                    isFollowed = true;
                }
                // The tabs are built only after details arrive, since the introduction tab needs
                // jieshao.
                setupTabs(parkData.jieshao);
            }
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
    }

    @Override
    public void focuse(CommonResult result) {
        if (result.status==1){
            isFollowed = true;
            ToastUtils.showToastNow("关注成功");
            mBtnFollow.setText("已关注");
        }else {
            ToastUtils.showToastNow(""+result.msg);
        }
    }

    @Override
    public void getQuXiaoFocuse(CommonResult result) {
        if (result.status==1) {
            isFollowed = false;
            ToastUtils.showToastNow("已取消关注");
            mBtnFollow.setText("关注");
        }else {
            ToastUtils.showToastNow(""+result.msg);
        }
    }

    @Override
    public void wxShare(ShareResult result) {
        // The share fields are stored before the thumbnail thread starts, since the handler reads
        // them when that thread finishes.
        if (result.status == 1){
            shareTitle = result.data.title;
            shareDescription = result.data.jianjie;
            shareUrl = result.data.url;
            shareImageUrl = result.data.image;
            loadShareThumbnail();
        }else {
            ToastUtils.showToastNow(""+result.msg);
        }

    }

    /**
     * Both buttons request share data for the current shareType; the answer comes back through
     * wxShare, which carries on the share.
     */
    private void showShareDialog() {
        NiceDialog.init()
            .setLayoutId(R.layout.popup_share)
            .setConvertListener(new ViewConvertListener() {
                @Override
                public void convertView(ViewHolder viewHolder, final BaseNiceDialog dialog) {
                    viewHolder.setText(R.id.tv_share_title, "分享");
                    viewHolder.setOnClickListener(R.id.wexin_quan,view -> {
                        shareScene = 1;
                        // shareType goes to the presenter as its decimal string, e.g. "4".
                        getPresenter().shareDetail(""+shareType, parkId, TAG);
                        dialog.dismiss();
                    });
                    viewHolder.setOnClickListener(R.id.weixin_haoyou, view -> {
                        shareScene = 0;
                        getPresenter().shareDetail(""+shareType, parkId, TAG);
                        dialog.dismiss();
                    });
                }
            })
            .setShowBottom(true).show(getSupportFragmentManager());
    }

    /**
     * Runs the download off the main thread and hands the result back only through shareHandler.
     */
    private void loadShareThumbnail() {
        //从网络获取缩略图
        new Thread(new Runnable() {
            @Override
            public void run() {
                shareBitmap =
                        BitmapUtil.downloadBitmap(shareImageUrl);
                int WIDTH = 120;
                int HEIGHT = 120;
                // If the download yields null, nothing is scaled and the message is still sent, so
                // ShareHandler builds the share with a null bitmap. Otherwise the thumbnail is
                // scaled to 120 by 120 with filtering.
                if (shareBitmap != null) {
                    shareBitmap = Bitmap.createScaledBitmap(shareBitmap, WIDTH, HEIGHT, true);
                }
                Message msg = shareHandler.obtainMessage();
                msg.what = SHARE_MSG_WHAT;
                shareHandler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToastNow(""+msg);
    }

    /**
     * Static and holding the activity only weakly, so a pending message does not keep a finished
     * activity alive; if the activity has been collected, the message is dropped.
     */
    private static class ShareHandler extends Handler {
        private WeakReference<ParkDetailActivity> activityRef;

        public ShareHandler(ParkDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ParkDetailActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (msg.what == SHARE_MSG_WHAT) {
                // Builds the webpage share from the fields set by wxShare and the dialog, plus the
                // scaled thumbnail.
                WxShareHelper.newBuilder(InitApplication.getGlobalWXAPI())
                        .setScene(activity.shareScene)
                        .setTitle(activity.shareTitle)
                        .setDescription(activity.shareDescription)
                        .setUrl(activity.shareUrl)
                        .setBitmap(activity.shareBitmap)
                        .build()
                        .sendWebpage();
            }
        }
    }
}
