/*
 * Shows a two-pane product recommendation screen: a left list of labels, a right paged list of
 * products for the selected label, and a shopping cart kept per user in a local database table.
 * Presenter callbacks (getResult, onRecommendResult, onCommonResult, onCommonActionResult,
 * showError) fill the views. Each fetched product page is cached in DataCache under the key "label
 * ids_page number", and a label tap or load-more reads that key before asking the server. The cart
 * bar and community header views belong to the parent HomeFragment and are copied over in
 * onVisible, so the cart methods depend on onVisible having run first. Adding to cart plays a
 * fly-in animation, and canOperate blocks further label and cart taps until it finishes.
 */
package com.torlelor.mycommunity.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torlelor.mycommunity.InitApplication;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.GoodsDetailActivity;
import com.torlelor.mycommunity.activity.OrderPayActivity;
import com.torlelor.mycommunity.adapter.RecommendContentAdapter;
import com.torlelor.mycommunity.adapter.RecommendNewLeftAdapter;
import com.torlelor.mycommunity.adapter.ShopCartAdapter;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.RecommendContentResult;
import com.torlelor.mycommunity.bean.RecommendLabelResult;
import com.torlelor.mycommunity.bean.RecommendResult;
import com.torlelor.mycommunity.bean.ShopCartResult;
import com.torlelor.mycommunity.presenter.RecommendPresenter;
import com.torlelor.mycommunity.view.RecommendLabelView;
import com.torlelor.mycommunity.sql.bean.ShopCartBean;
import com.torlelor.mycommunity.sql.dao.ShopCartBeanDao;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.StringUtils;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.widget.shopcart.AnimShopButton;
import com.torlelor.mycommunity.widget.shopcart.FakeAddImageView;
import com.torlelor.mycommunity.widget.shopcart.PointFEvaluator;
import com.torlelor.mylibrary.cache.DataCache;
import com.torlelor.mylibrary.util.DecimalMath;
import com.torlelor.mylibrary.util.DensityUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RecommendFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@RequiresPresenter(RecommendPresenter.class)
public class RecommendFragment extends BaseFragment<RecommendPresenter> implements RecommendLabelView {


    /**
     * Shown when the label list has entries and hidden, with empty_view shown instead, when the
     * label call returns status 0.
     */
    @BindView(R.id.constraint_content)
    ConstraintLayout constraint_content;
    @BindView(R.id.empty_view)
    LinearLayout empty_view;
    /**
     * Cart bar views owned by HomeFragment; they stay null until onVisible copies the parent's
     * references.
     */
    ImageView shoppingCartView;
    TextView tvNumber;
    TextView tvTotalPrice;
    Button btnBuyNow;
    SmartRefreshLayout refreshLayout;
    TextView tvMoneySymbol;
    BottomSheetLayout bottomSheetLayout;
    FrameLayout frameShopCart;
    /**
     * Community header views, also taken from HomeFragment in onVisible and filled by
     * onRecommendLabelResult.
     */
    private TextView tvCommunityAddress;
    private TextView tvCommunityName;
    private ImageView imageCommunity;
    /**
     * Inflated and bound once in createView, then returned again on later calls, so the adapters
     * and listeners set up in initRecyclerViews are kept when the view is recreated.
     */
    private View contentView;
    private HomeFragment homeFragment;
    private RecommendNewLeftAdapter leftAdapter;
    private RecommendContentAdapter contentAdapter;
    /**
     * Current page of the product list, starting at 1. A label tap or refresh sets it to 1,
     * load-more increments it, and a failed load-more steps it back so the next attempt asks for
     * the same page.
     */
    private int pageNo = 1;
    /**
     * Adapter index of the product whose add-to-cart or revoke button was tapped. The dialogs,
     * onCommonActionResult and finishAddToCart read it later, so it must still point at the same
     * row when they run.
     */
    private int clickedPosition;
    private int pageSize = 10;
    /**
     * Index of the selected label in leftAdapter. Its ids forms both the request label and the
     * cache key, including when onRecommendResult stores a page.
     */
    private int selectedPosition;
    /**
     * Cart total price; with cartCount it is either recomputed from the database by
     * refreshCartBadge or parsed back from the badge text by updateCartCount.
     */
    private float totalPrice;
    private LinearLayoutManager layoutManager;
    private List<RecommendContentResult> contentList;
    /**
     * Every product loaded so far for the selected label: page 1 replaces it and later pages are
     * appended. setContentData rebuilds the adapter from the whole list.
     */
    private List<RecommendResult.DataBean.ListBean> recommendList;
    @BindView(R.id.content_recyclerView)
    RecyclerView mContentRecyclerView;
    @BindView(R.id.left_recyclerView)
    RecyclerView mLeftRecyclerView;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    private ShopCartBeanDao shopCartDao;
    private int cartCount;
    /**
     * JSON cache of product pages. It is cleared and re-created on a forced reload, on
     * pull-to-refresh and after a revoke.
     */
    private DataCache dataCache;
    /**
     * JSON last read from the cache; an empty value means the page must be fetched from the
     * server.
     */
    private String cacheJson;

    /**
     * Static, so code outside this instance can request a full reload. onVisible acts on it once
     * and then clears it.
     */
    public static boolean needRefresh = true;
    /**
     * Set to false when the add-to-cart dialog is confirmed and back to true in finishAddToCart,
     * after the flight animation ends.
     */
    private boolean canOperate = true;//在播放动画时，禁止一切操作
    private ProgressDialog loadingDialog;

    @Override
    public void getResult(RecommendLabelResult result) {
        // The label result goes through onRecommendLabelResult, which the fragment also exposes as
        // a public method.
        onRecommendLabelResult(result);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment RecommendFragment.
     */
    public static RecommendFragment newInstance() {
        RecommendFragment fragment = new RecommendFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cart DAO comes from the application's shared database session and is used for every
        // cart read and write here.
        shopCartDao = InitApplication.getDaoInstant().getShopCartBeanDao();

        // DataCache construction can throw IOException; here the error is only printed.
        try {
            dataCache = new DataCache(getActivity());
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, ButterKnife binding and adapter setup run only on the first call. Later calls
        // return the same view.
        if (contentView == null) {
            // Inflate the layout for this fragment
            contentView = inflater.inflate(R.layout.fragment_recommend, null);
            ButterKnife.bind(this, contentView);

            initRecyclerViews();
        }
        return contentView;
    }

    private void initRecyclerViews() {
        //内容区域滑动的recyclerview
        layoutManager = new LinearLayoutManager(getActivity());
        mContentRecyclerView.setLayoutManager(layoutManager);
        contentAdapter = new RecommendContentAdapter(null);
        mContentRecyclerView.setAdapter(contentAdapter);
        //左侧粘连的选项
        mLeftRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        leftAdapter = new RecommendNewLeftAdapter(null);
        mLeftRecyclerView.setAdapter(leftAdapter);
        // Label tap: ignored while the cart animation runs. Otherwise it marks only the tapped
        // label as selected, restarts at page 1, and shows the cached page or fetches it with a
        // loading dialog.
        leftAdapter.setOnItemClickListener((adapter, view, position) -> {

            if (!canOperate) {
                return;
            }

            selectedPosition = position;

            List<RecommendLabelResult.DataBean.LabelListBean> data = leftAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (i == position) {
                    data.get(i).isSelect = true;
                } else {
                    data.get(i).isSelect = false;
                }
            }

            leftAdapter.notifyDataSetChanged();

            // Resetting to page 1 makes handleRecommendList replace the list rather than append to
            // it. For a label with ids "a1" the cache key looked up is "a1_1".
            pageNo = 1;
            cacheJson = dataCache.get(leftAdapter.getItem(selectedPosition).ids + "_" + pageNo);

            if (TextUtils.isEmpty(cacheJson)) {
                Log.i(tag, "initView: 没有缓存，从服务器获取");
                showLoading();
                getPresenter().loadRecommendDetail(preferencesUtil.getGroupIds(), leftAdapter.getItem(selectedPosition).ids, pageNo + "", pageSize + "", tag);
            } else {
                Log.i(tag, "initView: 有缓存");
                RecommendResult recommendResult = JSON.parseObject(cacheJson, RecommendResult.class);
                handleRecommendList(recommendResult);
            }

        });

        //加载更多
        contentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                Log.i(tag, "onLoadMoreRequested: kkkk");
                // The page is advanced before the lookup. From page 2 of label "a1" this reads key
                // "a1_3", and on a miss it requests page 3 with no loading dialog.
                pageNo++;

                cacheJson = dataCache.get(leftAdapter.getItem(selectedPosition).ids + "_" + pageNo);

                if (TextUtils.isEmpty(cacheJson)) {
                    Log.i(tag, "onLoadMoreRequested: 没有缓存，从服务器获取");
                    getPresenter().loadRecommendDetail(preferencesUtil.getGroupIds(), leftAdapter.getItem(selectedPosition).ids, pageNo + "", pageSize + "", tag);
                } else {
                    Log.i(tag, "onLoadMoreRequested: 有缓存");
                    RecommendResult recommendResult = JSON.parseObject(cacheJson, RecommendResult.class);
                    handleRecommendList(recommendResult);
                }
            }
        }, mContentRecyclerView);

        // A product tap opens the detail screen, passing the product's ids as "product_id".
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("product_id", contentAdapter.getItem(position).getIds());
                startActivity(intent);
            }
        });
        // Both buttons store clickedPosition before opening their dialog. The tapped add-to-cart
        // button view is passed along and becomes the start point of the flight animation.
        contentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_add_cart:
                        if (canOperate) {
                            clickedPosition = position;
                            showAddToCartDialog(view);
                        }
                        break;
                    case R.id.btn_revoke:
                        if (canOperate) {
                            clickedPosition = position;
                            showRevokeDialog();
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void initViews() {
        Log.i(tag, "initData: ");
    }


    @Override
    protected void onVisible() {
        // A forced reload empties the page cache and requests the labels again;
        // onRecommendLabelResult then loads the first label's products.
        if (needRefresh) {
            needRefresh = false;
            try {
                dataCache.clear();
                dataCache = new DataCache(getActivity());
            } catch (IOException e) {
                e.printStackTrace();
            }

            getPresenter().loadRecommend(preferencesUtil.getGroupIds(), tag);

        }

        // The parent must be a HomeFragment or the cast throws. The parent's cart and header views
        // are re-read each time the fragment becomes visible.
        homeFragment = (HomeFragment) getParentFragment();
        refreshLayout = homeFragment.smartRefreshLayout;

        bottomSheetLayout = homeFragment.bottomSheetLayout;
        frameShopCart = homeFragment.frameShopCart;
        shoppingCartView = homeFragment.shoppingCartView;
        tvNumber = homeFragment.tvNumber;
        tvMoneySymbol = homeFragment.tv_money_symbol;
        tvTotalPrice = homeFragment.tvTotalPrice;
        btnBuyNow = homeFragment.btnBuyNow;
        tvCommunityAddress = homeFragment.tv_community_address;
        tvCommunityName = homeFragment.tv_community_name;
        imageCommunity = homeFragment.image_community;

        // Pull-to-refresh requests the labels, clears the page cache, and reloads page 1 of the
        // first label if labels are already present.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                getPresenter().loadRecommend(preferencesUtil.getGroupIds(), tag);
                //刷新清空缓存
                try {
                    dataCache.clear();
                    dataCache = new DataCache(getActivity());
                } catch (IOException e) {
                    e.printStackTrace();
                }

                //refresh 应该刷新左侧菜单，还有右侧列表的默认选中项
                selectedPosition = 0;
                if (leftAdapter.getData() != null && leftAdapter.getData().size() > 0) {
                    pageNo = 1;

                    getPresenter().loadRecommendDetail(preferencesUtil.getGroupIds(), leftAdapter.getItem(selectedPosition).ids, pageNo + "", pageSize + "", tag);

                } else {
                    //左侧菜单没有数据，那么应该重新获取左侧菜单
                    getPresenter().loadRecommend(preferencesUtil.getGroupIds(), tag);
                }
            }
        });

        // Rebuilds the badge and total from the database each time the fragment becomes visible,
        // so cart changes made on other screens show up.
        refreshCartBadge();

        //点击购物车，弹出购物车面板
        shoppingCartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The badge is visible only while the cart has rows, so an empty cart never opens
                // the panel.
                if (tvNumber.getVisibility() == View.VISIBLE) {
                    List<ShopCartBean> list = shopCartDao.queryBuilder()
                            .where(ShopCartBeanDao.Properties.userId.eq(preferencesUtil.getUserId()))
                            .build()
                            .list();

                    showShopCartPopup(list);
                }

            }
        });

        // Buy-now sends the cart to the presenter. onCommonResult then opens the payment screen or
        // shows the server message.
        btnBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (tvNumber.getVisibility() == View.VISIBLE) {
                    // The current user's cart rows are sent, serialized as a JSON array.
                    List<ShopCartBean> list1 = shopCartDao.queryBuilder()
                            .where(ShopCartBeanDao.Properties.userId.eq(preferencesUtil.getUserId()))
                            .build()
                            .list();
                    //拿到商品列表，所有的购物车数据
                    String strShopCart = JSON.toJSON(list1).toString();

                    Log.i(tag, "onClick:strShopCart= " + strShopCart);

                    getPresenter().loadRecommendList(preferencesUtil.getGroupIds(), strShopCart, tag);
                }
            }
        });

    }

    @Override
    public void onCommonResult(CommonResult result) {
        // On success, request code 15 is later matched in onActivityResult to decide whether to
        // clear the cart.
        if (result.status == 1) {
            Intent intent = new Intent(getActivity(), OrderPayActivity.class);
            intent.putExtra("order_type", "1");
            startActivityForResult(intent, 15);
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
    }


    @Override
    public void onCommonActionResult(CommonResult result) {
        // Revoke succeeded: the product at clickedPosition is dropped from both recommendList and
        // the adapter, so the two lists stay index-aligned.
        if (result.status == 1) {
            ToastUtils.showToastNow("撤回成功");

            recommendList.remove(clickedPosition);
            // Clearing the cache stops cached pages that still contain the revoked product from
            // being shown again.
            try {
                dataCache.clear();
                dataCache = new DataCache(getActivity());
            } catch (IOException e) {
                e.printStackTrace();
            }
            contentAdapter.remove(clickedPosition);
            if (contentAdapter.getData() == null || contentAdapter.getData().size() == 0) {
                showEmptyView();
            }

        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(tag, "onActivityResult: requestCode=" + requestCode + " resultCode=" + resultCode);

        // Only request code 15 together with result code 25 counts. When isGenerateOrders is true,
        // this user's cart rows are deleted and the bar returns to its empty-cart state, the same
        // as refreshCartBadge shows for no rows.
        if (requestCode == 15 && resultCode == 25) {
            if (data != null) {
                boolean isGenerateOrders = data.getBooleanExtra("isGenerateOrders", false);
                if (isGenerateOrders) {
                    Log.i(tag, "onActivityResult: 生成订单");
                    //清空购物车
                    shopCartDao.deleteInTx(shopCartDao.queryBuilder()
                            .where(ShopCartBeanDao.Properties.userId.eq(preferencesUtil.getUserId()))
                            .build()
                            .list());

                    totalPrice = 0;
                    cartCount = 0;

                    tvNumber.setVisibility(View.GONE);
                    tvNumber.setText("0");
                    tvMoneySymbol.setVisibility(View.INVISIBLE);
                    tvTotalPrice.setText(getString(R.string.shop_cart_tip));
                } else {
                    Log.i(tag, "onActivityResult: 没有生成订单");
                }
            }


        }
    }

    @Override
    public void onRecommendResult(RecommendResult result) {
        // The loading dialog and the refresh spinner are both stopped first, whatever the status.
        dismissLoading();
        refreshLayout.finishRefresh();
        // Success stores the raw result under the selected label and current page before
        // rendering, so later visits to that page skip the network.
        if (result.status == 1) {
            //获取成功，将他缓存起来

            dataCache.put(leftAdapter.getItem(selectedPosition).ids + "_" + pageNo, JSON.toJSONString(result));

            handleRecommendList(result);

        } else {
            // A failed load-more steps the page back. For example, a failed request for page 3
            // leaves pageNo at 2, so the next load-more asks for page 3 again.
            if (contentAdapter.isLoading()) {
                pageNo--;
                contentAdapter.loadMoreFail();
            }
            ToastUtils.showToastNow("" + result.msg);
        }
    }

    @Override
    public void showError(String msg) {
        // Network errors take the same recovery path as a failed status in onRecommendResult.
        dismissLoading();
        refreshLayout.finishRefresh();
        if (contentAdapter.isLoading()) {
            pageNo--;
            contentAdapter.loadMoreFail();
        }
        ToastUtils.showToastNow("" + msg);
    }

    @Override
    public void showProgress() {
        //页面本身有Loading
    }

    @Override
    public void dismissProgress() {
    }

    /**
     * Status 1 shows the labels and updates the community header. Status 2 shows the labels, saves
     * the returned group unconditionally and sends the local broadcast
     * "com.community.home_fragment". Status 0 switches to the empty view.
     */
    public void onRecommendLabelResult(RecommendLabelResult result) {
        refreshLayout.finishRefresh();
        if (result.status == 1) {
            handleLabelList(result);

            RecommendLabelResult.DataBean.GroupBean group = result.data.group;
            String ids = group.ids;

            String name = group.name;
            preferencesUtil.setGroupName(name);
            preferencesUtil.setGroupType(group.group_type);

            String address = group.address + " " + group.unit;
            tvCommunityName.setText(group.group_name);

            tvCommunityAddress.setText(address);

            preferencesUtil.setDetailAddress(address);

            // Group details are rewritten only when the returned group ids differs from the stored
            // one.
            if (!preferencesUtil.getGroupIds().equals(ids)) {
                //保证只有在不一样的情况下才更新。
                saveGroupInfo(group);
            } else {
                LogUtil.logInfo(tag, "getResult 社群信息，没有改变不必更新了");
            }
            // The avatar is read from preferences, so it shows whatever saveGroupInfo last stored.
            ImageLoader.loadAvatar(getActivity(), imageCommunity, preferencesUtil.getGroupAvatar());
        } else if (result.status == 2) {
            RecommendLabelResult.DataBean.GroupBean group = result.data.group;

            handleLabelList(result);

            //更新切换后的社群信息.
            saveGroupInfo(group);
            //保存好数据，通知其他地方
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.community.home_fragment"));
        } else if (result.status == 0) {
            Log.i(tag, "getResult: msg=" + result.msg);
            constraint_content.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
            showEmptyView();
        }
    }

    /**
     * Page 1 replaces recommendList and other pages append to it. Load-more stays open while fewer
     * than totalRow items are held.
     */
    private void handleRecommendList(RecommendResult result) {
        int totalRow = result.data.totalRow;
        LogUtil.logInfo(tag, "getRecommendList: totalRow=" + totalRow);
        if (pageNo == 1) {
            recommendList = result.data.list;
        } else {
            recommendList.addAll(result.data.list);
        }
        setContentData(recommendList);

        // With totalRow 25 and pages of 10: after page 2 there are 20 items and 20 < 25, so
        // load-more stays open. After page 3 there are 25, so loadMoreEnd closes it.
        if (recommendList != null && recommendList.size() < totalRow) {
            Log.i(tag, "getRecommendList: 还有数据=" + recommendList.size());
            contentAdapter.loadMoreComplete();
        } else {
            Log.i(tag, "getRecommendList: 没有数据啦");
            contentAdapter.loadMoreEnd(true);
        }
    }

    /**
     * The first label is marked selected and its products are requested for the current pageNo,
     * while selectedPosition is left as it is.
     */
    private void handleLabelList(RecommendLabelResult result) {
        List<RecommendLabelResult.DataBean.LabelListBean> labelList = result.data.labelList;
        if (labelList != null && labelList.size() > 0) {
            constraint_content.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
            RecommendLabelResult.DataBean.LabelListBean labelListBean = labelList.get(0);
            labelListBean.isSelect = true;
            leftAdapter.setNewData(labelList);

            showLoading();

            //默认为左边列表第一项加载数据
            getPresenter().loadRecommendDetail(preferencesUtil.getGroupIds(), labelListBean.ids, pageNo + "", pageSize + "", tag);

        } else {
            ToastUtils.showToastNow("labelList is null");
        }
    }

    /**
     * A new adapter list is built from all loaded products on every call, so setNewData always
     * receives every page, not just the newest one.
     */
    private void setContentData(List<RecommendResult.DataBean.ListBean> data) {
        if (data != null && data.size() > 0) {
            contentList = new ArrayList<>();

            for (RecommendResult.DataBean.ListBean listBean : data) {
                // Each item starts with a chosen count of 0. The add-to-cart dialog sets the real
                // count just before the animation.
                RecommendContentResult contentResult = new RecommendContentResult(listBean.inventory, 0);
                contentResult.setDescription(listBean.description);
                contentResult.setIds(listBean.ids);
                contentResult.setIs_upload(listBean.is_upload);
                contentResult.setName(listBean.name);
                contentResult.setShowimg(listBean.showimg);
                contentResult.setShopprice(listBean.shopprice);
                contentResult.setSite_id(listBean.site_id);
                contentResult.setTitle(listBean.title);
                contentResult.setSend_time(listBean.send_time);
                contentResult.setUnit(listBean.unit);
                contentResult.setArrive_time(listBean.arrive_time);
                contentResult.setIs_having(listBean.is_having);
                contentResult.setPurchase_limit_number(listBean.number);
                contentResult.setIs_best(listBean.is_best);
                contentResult.setMarketprice(listBean.marketprice);

                contentList.add(contentResult);
            }
            contentAdapter.setNewData(contentList);

            // 如果是加载的第一页数据，那么滚动到头部
            if (pageNo == 1) {
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        } else {
            // An empty first page shows the empty view; an empty later page leaves the current
            // list unchanged.
            if (pageNo == 1) {
                showEmptyView();
            }
        }
    }

    /**
     * Confirming sends a request for the product's ids; onCommonActionResult removes the row if
     * the server agrees.
     */
    private void showRevokeDialog() {
        DialogUtils.showConfirmDialog(getActivity(), true, new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                holder.setText(R.id.message, "您确定要不卖该商品了吗？");
                holder.setOnClickListener(R.id.ok, view -> {
                    dialog.dismiss();
                    getPresenter().loadLabelRecommend(preferencesUtil.getGroupIds(), contentAdapter.getItem(clickedPosition).getIds(), tag);
                });

                holder.setOnClickListener(R.id.cancel, view -> dialog.dismiss());
            }
        });
    }

    /**
     * A null group is ignored. Otherwise community, group, address, avatar and manager phone are
     * all written to preferences.
     */
    public void saveGroupInfo(RecommendLabelResult.DataBean.GroupBean group) {
        if (group != null) {
            String community_id = group.community_id;//小区ID
            String g_id = group.g_id;//社群ID
            String ids = group.ids;
            String group_name = group.group_name;
            String image = group.image;
            String phone = group.phone;
            // The address is stored as address, a space, then unit, in the same format as the
            // header line in onRecommendLabelResult.
            String address = group.address + " " + group.unit;

            //保存好
            preferencesUtil.setCommunityId(community_id);
            preferencesUtil.setGroupId(g_id);
            preferencesUtil.setGroupIds(ids);
            preferencesUtil.setGroupName(group_name);
            preferencesUtil.setDetailAddress(address);
            preferencesUtil.setGroupAvatar(image);
            preferencesUtil.setMangerPhone(phone);
        }
    }

    private void showAddToCartDialog(View animImage) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_add_shop_cart)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                        RecommendContentResult contentResult = contentAdapter.getItem(clickedPosition);
                        ImageLoader.loadPlaceholder(getActivity(), (ImageView) holder.getView(R.id.image), contentResult.getShowimg());
                        holder.setText(R.id.name, contentResult.getName());
                        holder.setText(R.id.inventory, "库存：" + contentResult.getMaxCount());
                        holder.setText(R.id.price, "价格：¥" + contentResult.getShopprice());

                        AnimShopButton shopButton = (AnimShopButton) holder.getView(R.id.btn_add_cart);
                        // The button's maximum is the stock when there is no purchase limit (null
                        // or 0), otherwise the smaller of stock and limit. With stock 5: limit 3
                        // gives 3, limit 8 gives 5, and limit 0 gives 5.
                        if (contentResult.getPurchase_limit_number() == null || contentResult.getPurchase_limit_number() == 0) {
                            shopButton.setMaxCount(contentResult.getMaxCount());
                        } else {
                            if (contentResult.getMaxCount() < contentResult.getPurchase_limit_number()) {
                                shopButton.setMaxCount(contentResult.getMaxCount());
                            } else {
                                shopButton.setMaxCount(contentResult.getPurchase_limit_number());
                            }
                        }

                        //如果数据库购物车中有这个商品，找出来
                        List<ShopCartBean> list = shopCartDao.queryBuilder()
                                .where(ShopCartBeanDao.Properties.userId.eq(preferencesUtil.getUserId()),
                                        ShopCartBeanDao.Properties.productId.eq(contentResult.getIds()))
                                .build()
                                .list();
                        if (list != null && list.size() > 0) {
                            shopButton.setCount(list.get(0).getQuantity());
                        } else {
                            shopButton.setCount(1);
                        }

                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A count of 0 is refused. Otherwise the count is saved on the
                                // item, the dialog closes, taps are locked, and the flight
                                // animation starts, which finishes the save when it ends.
                                if (shopButton.getCount() > 0) {
                                    contentResult.setCount(shopButton.getCount());
                                    dialog.dismiss();
                                    canOperate = false;
                                    playAddToCartAnimation(animImage, shoppingCartView);
                                } else {
                                    ToastUtils.showToastNow("请至少购买一件商品");
                                }
                            }
                        });

                        holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();

                            }
                        });
                    }
                })
                .setMargin(20)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getActivity().getSupportFragmentManager());
    }

    //检查购物车，重置角标提示
    public void refreshCartBadge() {
        // Recomputes the badge count and total from this user's database rows; with no rows it
        // hides the badge and shows the shop_cart_tip text.
        cartCount = 0;
        totalPrice = 0;
        List<ShopCartBean> list = shopCartDao.queryBuilder()
                .where(ShopCartBeanDao.Properties.userId.eq(preferencesUtil.getUserId()))
                .build()
                .list();
        if (list != null && list.size() > 0) {
            for (ShopCartBean shopCartBean : list) {
                // The badge shows units, not rows: rows with quantities 2 and 3 give a badge of 5.
                cartCount += shopCartBean.getQuantity();
                // Each row adds price times quantity to the total through DecimalMath, which takes
                // its operands as strings.
                totalPrice = DecimalMath.addFloat(totalPrice + "", DecimalMath.multiply2(shopCartBean.getPrice(), shopCartBean.getQuantity() + ""));
            }

            tvNumber.setVisibility(View.VISIBLE);
            tvNumber.setText(cartCount + "");
            tvMoneySymbol.setVisibility(View.VISIBLE);
            tvTotalPrice.setText(totalPrice + "");
        } else {
            tvNumber.setVisibility(View.GONE);
            tvNumber.setText("0");
            tvMoneySymbol.setVisibility(View.INVISIBLE);
            tvTotalPrice.setText("" + getString(R.string.shop_cart_tip));
        }
    }

    /**
     * Runs when the flight animation ends: it saves the clicked product, rebuilds the badge from
     * the database, then unlocks taps.
     */
    public void finishAddToCart() {
        //dialog弹出保存购物车数据
        ShopCartBean shopCartBean = new ShopCartBean();
        RecommendContentResult recommendContentResult = contentAdapter.getItem(clickedPosition);
        saveShopCartItem(shopCartBean, recommendContentResult);

        cartCount = 0;
        totalPrice = 0;

        refreshCartBadge();

        canOperate = true;

    }

    /**
     * Reusing an existing row's ids makes insertOrReplace overwrite that row rather than add a
     * second one for the same product. The stored quantity is the dialog's count, not old plus
     * new: a row with quantity 2 edited to 4 stores 4.
     */
    private void saveShopCartItem(ShopCartBean shopCartBean, RecommendContentResult result) {
        List<ShopCartBean> list = shopCartDao.queryBuilder()
                .where(ShopCartBeanDao.Properties.userId.eq(preferencesUtil.getUserId()),
                        ShopCartBeanDao.Properties.productId.eq(result.getIds()))
                .build()
                .list();
        if (list != null && list.size() > 0) {
            //不为空，说明已经存在，那么就修改
            shopCartBean.setIds(list.get(0).getIds());

        } else {
            shopCartBean.setIds(StringUtils.generateUuid());
        }

        shopCartBean.setUser_id(preferencesUtil.getUserId());

        shopCartBean.setProduct_id(result.getIds());
        shopCartBean.setProduct_name(result.getName());

        shopCartBean.setQuantity(result.getCount());
        shopCartBean.setInventory(result.getMaxCount());
        shopCartBean.setPrice(result.getShopprice());
        shopCartBean.setProduct_image(result.getShowimg());

        shopCartBean.setMerchant_name(result.getTitle());
        shopCartBean.setMerchant_id(result.getSite_id());

        shopCartBean.setArrive_time(result.getArrive_time());
        shopCartBean.setSend_time(result.getSend_time());
        shopCartBean.setPurchase_limit(result.getPurchase_limit_number());

        //保存到数据库
        shopCartDao.insertOrReplace(shopCartBean);

    }


    /**
     * The popup view is built first, but it is used only when the sheet is closed. A tap while the
     * sheet is open just closes it.
     */
    private void showShopCartPopup(List<ShopCartBean> list) {

        //构建contentView
        View contentView = createShopCartPopupView(list);

        if (bottomSheetLayout.isSheetShowing()) {
            bottomSheetLayout.dismissSheet();
        } else {
            bottomSheetLayout.showWithSheetView(contentView);
        }

    }

    private View createShopCartPopupView(List<ShopCartBean> list) {
        View contentView = LayoutInflater.from(getActivity())
                .inflate(R.layout.popupwindow_shopcart, (ViewGroup) getActivity().getWindow().getDecorView(), false);
        TextView tvClear = (TextView) contentView.findViewById(R.id.clear);
        RecyclerView mRecyclerView = (RecyclerView) contentView.findViewById(R.id.goods_car_recyclerView);

        // Removes the current user's cart rows, then resets the badge like an
        // empty cart.
        tvClear.setOnClickListener(view -> {
            shopCartDao.deleteInTx(shopCartDao.queryBuilder()
                    .where(ShopCartBeanDao.Properties.userId.eq(preferencesUtil.getUserId()))
                    .build()
                    .list());
            bottomSheetLayout.dismissSheet();
            tvNumber.setVisibility(View.GONE);
            tvNumber.setText("0");
            tvMoneySymbol.setVisibility(View.INVISIBLE);
            tvTotalPrice.setText("" + getString(R.string.shop_cart_tip));
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        //新建一个集合，转成result
        List<ShopCartResult> data = new ArrayList<>();

        // Each database row becomes a ShopCartResult carrying its stock, quantity, price, product
        // id, row ids and purchase limit. The row ids is what updateCartCount later uses to find
        // the row.
        for (ShopCartBean shopCartBean : list) {
            ShopCartResult shopCartResult = new ShopCartResult(shopCartBean.getInventory(), shopCartBean.getQuantity());
            shopCartResult.setName(shopCartBean.getProduct_name());
            shopCartResult.setPrice(shopCartBean.getPrice());
            shopCartResult.setProduct_id(shopCartBean.getProduct_id());
            shopCartResult.setIds(shopCartBean.getIds());
            shopCartResult.setPurchase_limit(shopCartBean.getPurchase_limit());
            data.add(shopCartResult);
        }

        ShopCartAdapter shopCartAdapter = new ShopCartAdapter(data);

        mRecyclerView.setAdapter(shopCartAdapter);
        shopCartAdapter.setChangeListener(new ShopCartAdapter.CountChangeListener() {
            @Override
            public void onIncrease(View itemView, int count, int position) {
                //进行购物车数据保存修改！
                updateCartCount(true, count, shopCartAdapter.getItem(position).getIds(), shopCartAdapter.getItem(position).getPrice());
            }

            @Override
            public void onDecrease(View itemView, int count, int position) {
                //进行购物车数据保存修改！
                updateCartCount(false, count, shopCartAdapter.getItem(position).getIds(), shopCartAdapter.getItem(position).getPrice());
                // When a row reaches 0 it is removed from the list if other rows remain; if it was
                // the last row, the sheet is closed instead.
                if (count == 0) {
                    if (shopCartAdapter.getData() != null && shopCartAdapter.getData().size() > 1) {
                        shopCartAdapter.remove(position);
                    } else {
                        bottomSheetLayout.dismissSheet();
                    }
                }

            }
        });
        return contentView;
    }

    private void updateCartCount(boolean isAdd, int count, String ids, String price) {
        // The badge text is the running source here: both count and total are parsed from the text
        // views, so they must hold numbers while the cart panel is open.
        cartCount = Integer.parseInt(tvNumber.getText().toString().trim());
        totalPrice = Float.parseFloat(tvTotalPrice.getText().toString().trim());
        if (isAdd) {
            // Each call moves the badge by one unit and the total by one unit price. A badge of 5
            // becomes 6, and the total grows by that row's price.
            cartCount++;
            tvNumber.setText(cartCount + "");

            tvTotalPrice.setText(DecimalMath.add2(totalPrice + "", price) + "");

            //修改数据库
            ShopCartBean shopCartBean = shopCartDao.queryBuilder().where(ShopCartBeanDao.Properties.ids.eq(ids)).build().unique();
            // The database stores the adapter's absolute count for the row, not a delta.
            shopCartBean.setQuantity(count);
            shopCartDao.update(shopCartBean);

        } else {
            cartCount--;
            // Once the badge count reaches 0, the bar returns to its empty-cart state instead of
            // subtracting the price.
            if (cartCount > 0) {
                tvNumber.setVisibility(View.VISIBLE);
                tvNumber.setText(cartCount + "");

                tvTotalPrice.setText(DecimalMath.subtract2(totalPrice + "", price) + "");
            } else {
                tvNumber.setVisibility(View.GONE);
                tvNumber.setText("0");
                tvMoneySymbol.setVisibility(View.INVISIBLE);
                tvTotalPrice.setText("" + getString(R.string.shop_cart_tip));
            }

            // A row whose count drops to 0 is deleted from the database; otherwise its quantity is
            // updated.
            if (count > 0) {
                ShopCartBean shopCartBean = shopCartDao.queryBuilder().where(ShopCartBeanDao.Properties.ids.eq(ids)).build().unique();
                shopCartBean.setQuantity(count);
                shopCartDao.update(shopCartBean);
            } else {
                ShopCartBean unique = shopCartDao.queryBuilder().where(ShopCartBeanDao.Properties.ids.eq(ids)).build().unique();
                shopCartDao.delete(unique);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes any loading dialog that is still open, so it does not remain after the view is
        // gone.
        dismissLoading();
    }

    private void showEmptyView() {
        // The list data is cleared before the empty view is set, so the empty layout is shown in
        // place of the products.
        contentAdapter.setNewData(null);
        contentAdapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mContentRecyclerView.getParent());
        TextView tvTip = contentAdapter.getEmptyView().findViewById(R.id.tv_tip);
        tvTip.setText("还没有商品推荐");
    }

    private void showLoading() {
        // Each call creates a new dialog, and loadingDialog keeps only the latest one for
        // dismissLoading. Dim amount 0 leaves the screen behind it undimmed.
        loadingDialog = new ProgressDialog(getActivity(), com.torlelor.mycommunity.R.style.succinct_dialog);
        loadingDialog.getWindow().setDimAmount(0f);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.show();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(getActivity(), 100),
                DensityUtils.dip2px(getActivity(), 100));

        View view = LayoutInflater.from(getActivity()).inflate(com.torlelor.mycommunity.R.layout.loading_layout, null);
        // The content view is set after show(), sized as a 100dp square converted to pixels.
        loadingDialog.setContentView(view, layoutParams);
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Flies a small cart icon from the tapped button to the cart icon, then pulses the cart icon.
     * The store and unlock happen when the flight part ends.
     */
    private void playAddToCartAnimation(final View startView, View endView) {
        int startLoc[] = new int[2];
        int endLoc[] = new int[2];
        int parentLoc[] = new int[2];

        startView.getLocationInWindow(startLoc);
        endView.getLocationInWindow(endLoc);

        mContentRecyclerView.getLocationInWindow(parentLoc);

        PointF startP = new PointF();
        PointF endP = new PointF();
        PointF controlP = new PointF();

        // 34dp converted to pixels using the screen density; it shifts the start point to the
        // right of the button's left edge.
        float offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34,
                getResources().getDisplayMetrics());

        // x uses window coordinates, while y is measured from the top of the content RecyclerView.
        // For example, a start at (100, 900), an end at (40, 1500) and a list top of 200 give
        // startP (100 + offset, 700), endP (40, 1300) and controlP (40, 700).
        startP.x = startLoc[0] + offset;
        startP.y = startLoc[1] - parentLoc[1];
        endP.x = endLoc[0];
        endP.y = endLoc[1] - parentLoc[1];
        controlP.x = endP.x;
        controlP.y = startP.y;
        //飞入购物车的ImageView
        final FakeAddImageView animImg = new FakeAddImageView(getActivity());
        mainLayout.addView(animImg);
        animImg.setImageResource(R.drawable.ic_bug_cart);
        animImg.getLayoutParams().width = getActivity().getResources().getDimensionPixelSize(R.dimen.height_20);
        animImg.getLayoutParams().height = getActivity().getResources().getDimensionPixelSize(R.dimen.height_20);
        animImg.setVisibility(View.VISIBLE);

        // ObjectAnimator drives the "mPointF" property through its setter on FakeAddImageView,
        // with PointFEvaluator given the control point and interpolating from startP to endP.
        ObjectAnimator animator = ObjectAnimator.ofObject(animImg, "mPointF", new PointFEvaluator(controlP), startP, endP);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animImg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The icon is removed and finishAddToCart runs as soon as the flight ends, before
                // the cart icon's scale pulse plays.
                animImg.setVisibility(View.GONE);
                mainLayout.removeView(animImg);
                finishAddToCart();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        ObjectAnimator mObjectAnimatorScaleX;
        ObjectAnimator mObjectAnimatorScaleY;
        //动画集合
        AnimatorSet animatorSet;


        mObjectAnimatorScaleX = new ObjectAnimator();
        mObjectAnimatorScaleX = ObjectAnimator.ofFloat(endView, "scaleX", new float[]{0.6f, 1f});

        mObjectAnimatorScaleY = new ObjectAnimator();
        mObjectAnimatorScaleY = ObjectAnimator.ofFloat(endView, "scaleY", new float[]{0.6f, 1f});
        mObjectAnimatorScaleX.setInterpolator(new AccelerateInterpolator());
        mObjectAnimatorScaleY.setInterpolator(new AccelerateInterpolator());
        animatorSet = new AnimatorSet();
        //两个动画同时执行
        animatorSet.play(mObjectAnimatorScaleX).with(mObjectAnimatorScaleY).after(animator);
        animatorSet.setDuration(800);
        animatorSet.start();

    }
}
