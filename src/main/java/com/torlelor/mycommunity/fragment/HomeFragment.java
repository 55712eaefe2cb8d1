/*
 * Runs the community home screen. createView binds the views, registers a local broadcast receiver
 * and asks the presenter for banner data. Its callback, onBannerLoaded, fills the banner carousel
 * and then builds the pager tabs, so the tabs are built only after that response arrives. The
 * header shows the community name, address and image, and reloads on a HOME_ACTION broadcast or
 * after a group address update. Scanned QR codes come back through onActivityResult, are decrypted
 * and passed to the presenter, whose callbacks open product or activity detail screens;
 * onDestroyView undoes the binding and removes the receiver.
 */
package com.torlelor.mycommunity.fragment;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.TitledFragmentPagerAdapter;
import com.torlelor.mycommunity.activity.ActivityOrderDetailActivity;
import com.torlelor.mycommunity.activity.LogQueryActivity;
import com.torlelor.mycommunity.activity.OrderDetailActivity;
import com.torlelor.mycommunity.activity.SearchHomeActivity;
import com.torlelor.mycommunity.activity.manger.GroupAddressActivity;
import com.torlelor.mycommunity.activity.manger.ManagerCommunityActivity;
import com.torlelor.mycommunity.activity.manger.ServiceAgreementActivity;
import com.torlelor.mycommunity.activity.manger.TodayDeliveredActivity;
import com.torlelor.mycommunity.activity.user.JoinCommunityActivity;
import com.torlelor.mycommunity.activity.user.ParkDetailActivity;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.bean.ActivityBean;
import com.torlelor.mycommunity.bean.ActivityScanCodeResult;
import com.torlelor.mycommunity.bean.BannerResult;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.InquireIsShopTwoResult;
import com.torlelor.mycommunity.api.Constants;
import com.torlelor.mycommunity.presenter.ScanCodePresenter;
import com.torlelor.mycommunity.view.HomeView;
import com.torlelor.mycommunity.fragment.manger.GroupBuyFragment;
import com.torlelor.mycommunity.fragment.manger.ServiceParkFragment;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.PermissionUtils;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.utils.codec.AesCbcUtil;
import com.torlelor.mylibrary.util.StatusBarUtil;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * The RequiresPresenter annotation has nucleus create a ScanCodePresenter for this fragment,
 * reached through getPresenter(); the HomeView callbacks further down are where that presenter
 * delivers its results.
 */
@RequiresPresenter(ScanCodePresenter.class)
public class HomeFragment extends BaseFragment<ScanCodePresenter> implements HomeView {

    /**
     * Action string the local receiver is filtered on; any broadcast sent with it makes the header
     * reload the community info through refreshCommunityInfo.
     */
    public final static String HOME_ACTION = "com.community.home_fragment";
    @BindView(R.id.banner)
    MZBannerView mMZBannerView;
    @BindView(R.id.linear_menu)
    RelativeLayout linear_menu;
    @BindView(R.id.tv_community_name)
    TextView tv_community_name;
    @BindView(R.id.tv_community_address)
    TextView tv_community_address;
    @BindView(R.id.tv_bulletin_tip)
    TextView tv_bulletin_tip;
    @BindView(R.id.image_community)
    ImageView image_community;
    @BindView(R.id.top_linear)
    LinearLayout mTopLinear;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.image_scan)
    ImageButton image_scan;
    @BindView(R.id.tv_search)
    ImageButton tv_search;
    @BindView(R.id.btn_truck)
    ImageButton btn_truck;
    //刷新控件
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    //全部推荐按钮
    @BindView(R.id.btn_all_recommend)
    public Button btnAllRecommend;
    /**
     * Holds the binding returned by ButterKnife.bind in createView; onDestroyView calls unbind on
     * it, which sets every bound view field back to null, so no view field may be read after the
     * view is destroyed.
     */
    Unbinder unbinder;
    /**
     * 底部弹框
     */
    @BindView(R.id.bottomSheetLayout)
    BottomSheetLayout bottomSheetLayout;
    /**
     * 悬浮购物车
     */
    @BindView(R.id.frame_shop_cart)
    FrameLayout frameShopCart;
    //购物车图片
    @BindView(R.id.image_cart)
    ImageView shoppingCartView;
    //购物车数量
    @BindView(R.id.tv_number)
    TextView tvNumber;
    //金额符号
    @BindView(R.id.tv_money_symbol)
    TextView tv_money_symbol;
    //总金额
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    //立即下单按钮
    @BindView(R.id.btn_buy_now)
    Button btnBuyNow;
    /**
     * Last banner list from a response with status 1; the banner click listener indexes into it by
     * page position, so it is the same list that setupBanner passes to setPages.
     */
    private List<BannerResult.DataEntity> bannerData;

    /**
     * Created and registered in createView and unregistered in onDestroyView; the null check there
     * covers the case where registration never happened.
     */
    private MessageReceiver messageReceiver;

    /**
     * Plain factory that only constructs a new fragment with no arguments and touches no views.
     */
    public static HomeFragment updateVisibility() {
        HomeFragment sf = new HomeFragment();
        return sf;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the view is not attached to the container here and the
        // root element's layout_ attributes are not applied.
        View view = inflater.inflate(R.layout.fragment_manger_home, null);
        unbinder = ButterKnife.bind(this, view);
        // Registering in createView pairs with the unregister in onDestroyView, so the receiver
        // lives as long as the view and also gets broadcasts while the fragment is paused.
        registerMessageReceiver();
        // Starts the banner request; the tabs, pager adapter and button listeners are set up only
        // in onBannerLoaded, so until that callback runs the pager has no adapter.
        getPresenter().loadBannerList(CommunityInfo.getBannerRequestId(), tag);
        return view;
    }

    /**
     * 设置 tab
     */
    private void setupTabs() {

        // The header is refreshed first, so the name, address, image and the top bar's click
        // handler are in place before the pages are built.
        refreshCommunityInfo();
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        // A shop-two community gets a single recommend page with no tab strip and no
        // delivery-record button; any other community gets three pages at positions 0, 1 and 2,
        // the indexes that onPageSelected and selectSecondPage depend on.
        if (CommunityInfo.isShopTwoCommunity()) {//如果是店小二所在的社区
            image_scan.setVisibility(View.VISIBLE);//把扫一扫按钮显示
            mTabLayout.setVisibility(View.GONE);//隐藏tab
            btn_truck.setVisibility(View.GONE);//隐藏
            showShopCart();

            titles.add("今日优选");
            RecommendFragment.needRefresh = true;//今日优选可以购物
            fragments.add(RecommendFragment.newInstance());
        } else {
            image_scan.setVisibility(View.VISIBLE);//把扫一扫按钮显示
            mTabLayout.setVisibility(View.VISIBLE);//展示tab
            btn_truck.setVisibility(View.VISIBLE);//显示
            showShopCart();

            titles.add("今日优选");
            titles.add("今日群购");
            titles.add("服务园区");

            //添加fragment
            RecommendFragment.needRefresh = true;//今日优选可以购物
            fragments.add(RecommendFragment.newInstance());
            fragments.add(GroupBuyFragment.newInstance());
            fragments.add(ServiceParkFragment.newInstance());
        }

        // The child fragment manager is used because the pages live inside this fragment; both
        // lists are filled in step, one title for each page.
        TitledFragmentPagerAdapter tabAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(tabAdapter);//给ViewPager设置适配器
        mTabLayout.setupWithViewPager(mViewPager);//将TabLayout和ViewPager关联起来。
        //扫一扫按钮
        image_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The capture screen opens only when the permission check passes; scanRequestCode
                // is what lets onActivityResult recognise the returned result.
                if (PermissionUtils.checkStoragePermission(getActivity())) {
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    startActivityForResult(intent, scanRequestCode);
                }
            }
        });

        //监听tab滑动
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: swiping to page 1 or page 2 hides the cart bar and swiping back to page
                // 0 shows it again; the all-recommend button is visible only while page 2 is
                // selected.
                if (position == 1 || position == 2) {//群购隐藏，服务园区隐藏
                    hideShopCart();
                } else {
                    showShopCart();
                }

                //服务园区页显示全部推荐按钮
                if (position == 2) {
                    btnAllRecommend.setVisibility(View.VISIBLE);
                } else {
                    btnAllRecommend.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //跳转今日配送记录
        btn_truck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(TodayDeliveredActivity.class);
            }
        });

        //跳转到搜索页面
        tv_search.setOnClickListener((View v) -> {
            Intent intent = new Intent(getActivity(), SearchHomeActivity.class);
            // The shared-element transition from the search button needs API 21, so older devices
            // start the search screen without it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity(), tv_search, getString(R.string.str_shared)).toBundle());
            } else {
                startActivity(intent);
            }
        });

        //刷新状态变化时切换状态栏颜色
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                super.onStateChanged(refreshLayout, oldState, newState);
                // While the pull-down header state is active the status bar turns transparent;
                // every other refresh state restores the primary color.
                if (newState.isHeader) {
                    StatusBarUtil.setTransparent(getActivity());
                } else {
                    StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                }
            }
        });
    }

    /**
     * 显示购物车
     */
    private void showShopCart() {
        frameShopCart.setVisibility(View.VISIBLE);
        // When the total label still shows the shop_cart_tip string instead of an amount, the
        // currency symbol is made INVISIBLE so it keeps its space; any other text shows the
        // symbol.
        if (tvTotalPrice.getText().toString().equals(getString(R.string.shop_cart_tip))) {
            tv_money_symbol.setVisibility(View.INVISIBLE);
        } else {
            tv_money_symbol.setVisibility(View.VISIBLE);
        }
        tvTotalPrice.setVisibility(View.VISIBLE);
        btnBuyNow.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏购物车
     */
    private void hideShopCart() {
        // GONE is used so the hidden cart bar takes no layout space; showShopCart makes each of
        // these views visible again.
        frameShopCart.setVisibility(View.GONE);
        tv_money_symbol.setVisibility(View.GONE);
        tvTotalPrice.setVisibility(View.GONE);
        btnBuyNow.setVisibility(View.GONE);
    }


    /**
     * 设置Banner数据
     */
    private void setupBanner(List<BannerResult.DataEntity> list) {
        //banner点击事件
        mMZBannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // Clicks are ignored until a non-empty list has been stored. Type 0 does nothing,
                // type 1 opens the agreement screen with the whole entry, and type 2 opens the
                // park detail screen.
                if (bannerData != null && bannerData.size() > 0) {
                    BannerResult.DataEntity dataEntity = bannerData.get(position);
                    if (dataEntity.type != 0) {

                        if (dataEntity.type == 1) {
                            Intent intent = new Intent(getActivity(), ServiceAgreementActivity.class);
                            intent.putExtra("banner_data", dataEntity);
                            startActivity(intent);
                        } else if (dataEntity.type == 2) {
                            if (TextUtils.isEmpty(dataEntity.link)) {
                                return;
                            }
                            // The link is split on the "#;#" separator and the second piece
                            // becomes the park id; for example, the link "x#;#42" yields park_id
                            // "42".
                            String[] strings = dataEntity.link.split("#;#");
                            Log.i(tag, "onPageClick: strings[1]=" + strings[1]);
                            Intent intent = new Intent(getActivity(), ParkDetailActivity.class);
                            intent.putExtra("park_id", strings[1]);
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        // Each page gets a new BannerViewHolder. Indicators are hidden and auto-play starts at
        // once; onPause and onResume later pause and restart it.
        mMZBannerView.setPages(list, new MZHolderCreator() {
            @Override
            public MZViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        mMZBannerView.setIndicatorVisible(false);
        mMZBannerView.start();
    }

    /**
     * Static nested class, so it holds no reference to the fragment; createView must run before
     * onBind because bannerImage is looked up there.
     */
    public static class BannerViewHolder implements MZViewHolder<BannerResult.DataEntity> {
        private ImageView bannerImage;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            bannerImage = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int i, BannerResult.DataEntity dataEntity) {
            // Only the entry's image field is shown; the page position and any other fields are
            // not used.
            ImageLoader.loadPlaceholder(context, bannerImage, dataEntity.image);
        }
    }

    /**
     * 刷新顶部社区信息
     */
    private void refreshCommunityInfo() {
        // 设置社区信息
        tv_community_name.setText(CommunityInfo.getCommunityName());
        tv_community_address.setText(CommunityInfo.getCommunityAddress());
        ImageLoader.loadAvatar(getActivity(), image_community, CommunityInfo.getCommunityImage());
        // Tapping the top bar asks the presenter for the user's shop-two status, and
        // onShopTwoInquired decides which screen opens; setting the listener again on each refresh
        // just replaces the previous one.
        mTopLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().inquireIsShopTwo(tag);
            }
        });
    }


    /**
     * 扫一扫的请求码
     */
    private int scanRequestCode = 111;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful scan results that carry data are handled; other request codes are dealt
        // with only by the superclass call above.
        if (requestCode == scanRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            String content = data.getStringExtra("codedContent");
            if (!TextUtils.isEmpty(content)) {
                if (content.startsWith("sqsm://")) {
                    //以sqsm://开头的二维码  商品
                    String addressUrl = content.replace("sqsm://", "");
                    LogUtil.logInfo(tag, "addressUrl2=" + addressUrl);
                    String content2 = AesCbcUtil.decrypt(addressUrl, Constants.getCurrentValue());
                    if (!TextUtils.isEmpty(content2)) {
                        // The presenter gets the decrypted text with CommunityInfo.getScanSuffix()
                        // appended; empty decryption output stops here with a toast.
                        String url = content2 + CommunityInfo.getScanSuffix();
                        getPresenter().scanGoodsCode(url, tag);
                    } else {
                        ToastUtils.showToastNow("content is null");
                    }


                } else if (content.startsWith("sqac://")) {
                    //以sqac://开头的二维码  活动
                    String addressUrl = content.replace("sqac://", "");
                    LogUtil.logInfo(tag, "addressUrl3=" + addressUrl);
                    String content2 = AesCbcUtil.decrypt(addressUrl, Constants.getCurrentValue());
                    if (!TextUtils.isEmpty(content2)) {
                        String url = content2 + CommunityInfo.getScanSuffix();
                        // Same steps as the goods branch, but this presenter call reports back
                        // through onActivityScanCode instead.
                        getPresenter().scanActivityCode(url, tag);
                    } else {
                        ToastUtils.showToastNow("content is null");
                    }


                } else if (content.startsWith("sqlog://CheckLog")) {//日志查询
                    Intent it = new Intent();
                    it.setClass(getActivity(), LogQueryActivity.class);
                    startActivity(it);

                } else {
                    // Any other code, including one with no known prefix, only shows a toast that
                    // names this app.
                    ToastUtils.showToastNow("请扫描" + getString(R.string.app_name) + "app内的二维码");
                }

            } else {
                ToastUtils.showToastNow("扫描结果为空");
            }
        }

    }

    @Override
    public void getResult(CommonResult result) {
        // Hands the result to showCommonResult, which holds all of the handling.
        showCommonResult(result);
    }

    /**
     * 跳转到服务园区页面
     */
    public void selectSecondPage() {
        // Jumps to index 2, the service park page in the three-page layout, without animation;
        // when the page actually changes, the page listener shows the all-recommend button.
        mViewPager.setCurrentItem(2, false);
    }

    @Override
    protected void initViews() {
        Log.i(tag, "initData: ");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind nulls every bound view field and may run only once, since a second call throws;
        // the receiver is removed after it.
        unbinder.unbind();

        if (messageReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(messageReceiver);
        }
    }

    /**
     * 商品信息
     */
    public void showCommonResult(CommonResult result) {
        // Status 1 with non-null data opens the product detail screen, with the data cast to the
        // product id string; status 1 with null data does nothing, and any other status shows msg
        // as a toast.
        if (result.status == 1) {//如果成功则进入商品详情页面
            if (result.data != null) {
                String productId = (String) result.data;
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("order_id", productId);
                intent.putExtra("isScanJump", true);//是否是从扫一扫中跳转出去
                startActivity(intent);
            }
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
    }

    /**
     * 活动二维码
     */
    @Override
    public void onActivityScanCode(ActivityScanCodeResult result) {
        if (result.status == 1) {//如果成功则进入活动详情页面
            if (result.data != null) {

                //构建ActivityBean.DataBean.ListBean对象传递到活动详情页面
                ActivityBean.DataBean.ListBean item = new ActivityBean.DataBean.ListBean();//活动item对象
                ActivityScanCodeResult.DataBean dataBean = result.data;
                item.ids = dataBean.activity_id;
                Log.i(tag, "scanCodeActivity: dataBean.activity_id=" + dataBean.activity_id);
                item.order_no = dataBean.order_no;
                item.activity_image = dataBean.activity_image;
                item.activity_place = dataBean.activity_place;
                item.activity_title = dataBean.activity_title;
                item.closing_time = dataBean.closing_time;
                item.end_time = dataBean.end_time;
                item.start_time = dataBean.start_time;

                Intent intent = new Intent(getActivity(), ActivityOrderDetailActivity.class);
                intent.putExtra("item", item);
                intent.putExtra("isScanJump", true);
                startActivity(intent);
            }
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
    }

    @Override
    public void onShopTwoInquired(InquireIsShopTwoResult result) {
        // With status 1, a user in a shop-two community who is a member (ismember 1) only gets a
        // toast, while a non-member is sent to join with the group id parsed to a long; outside
        // such a community the manager community screen opens.
        if (result.status == 1) {
            if (CommunityInfo.isShopTwoCommunity()) {//如果是店小二所在的社区
                if (result.data.ismember == 1) {//判断是否是该社区 店小二，如果是就不需要进入入驻。
                    ToastUtils.showToastNow("您已是该社区的店小二，不能切换社区啦！");
                } else {
                    Intent intent = new Intent(getActivity(), JoinCommunityActivity.class);
                    intent.putExtra("groupId", Long.parseLong(CommunityInfo.getGroupId()));
                    startActivity(intent);
                }
            } else {
                openActivity(ManagerCommunityActivity.class);
            }

        } else {
            ToastUtils.showToastNow("" + result.msg);
        }

    }

    @Override
    public void onBannerLoaded(BannerResult result) {
        // setupTabs runs after every branch, so the pages are still built when the banner response
        // fails or comes back empty.
        if (result.status == 1) {
            bannerData = result.data;
            if (bannerData != null && bannerData.size() > 0) {
                setupBanner(bannerData);
            } else {
                ToastUtils.showToastNow("轮播图列表数据为空");
            }
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }

        setupTabs();

    }

    /**
     * Left empty, so no progress indicator is shown while presenter requests run.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToastNow("" + msg);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The carousel is paused here and restarted in onResume, so auto-play stops while the
        // fragment is not in front.
        mMZBannerView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMZBannerView.start();

        // The static flag is cleared before the refresh, so each successful address update
        // refreshes this header once, on the next resume.
        if (GroupAddressActivity.isUpdateGroupAddressSuccess) {
            GroupAddressActivity.isUpdateGroupAddressSuccess = false;
            refreshCommunityInfo();
        }
    }

    /**
     * Non-static inner class, so onReceive can call refreshCommunityInfo directly; the broadcast's
     * contents are ignored.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshCommunityInfo();
        }
    }

    /**
     * Uses LocalBroadcastManager with a filter holding only HOME_ACTION, so only in-process
     * broadcasts with that action reach the receiver.
     */
    public void registerMessageReceiver() {
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(HOME_ACTION);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(messageReceiver, filter);
    }
}
