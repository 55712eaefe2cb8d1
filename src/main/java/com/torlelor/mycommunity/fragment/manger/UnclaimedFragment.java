/*
 * Shows a list of orders requested with the status argument "4", plus a keyword search over them,
 * as two parallel RecyclerViews; each list has its own SmartRefreshLayout, page counter and
 * backing list. The visibility of mLinearResult decides which pair is active: GONE means the main
 * list (orders, listAdapter, refreshLayout, listPage), and VISIBLE means the search results
 * (searchOrders, searchAdapter, refreshLayout_, searchPage). A manage mode is toggled by the host
 * activity when the type is 0, or by the parent fragment when it is 1. It sets isShow on every row
 * and reveals a bar holding a select-all checkbox and a sure button. Selected ids go comma-joined
 * through requestCancelOrder, and a status of 1 in onCommonResult refreshes whichever list is
 * active.
 */
package com.torlelor.mycommunity.fragment.manger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.OrderDetailActivity;
import com.torlelor.mycommunity.activity.manger.CommunityOrderActivity;
import com.torlelor.mycommunity.adapter.OrderAdapter;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.MyOrderResult;
import com.torlelor.mycommunity.presenter.MyOrderPresenter4;
import com.torlelor.mycommunity.view.MyOrderActionView;
import com.torlelor.mycommunity.fragment.ShopTwoOrderManagerFragment;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mylibrary.util.AppPreferences;
import com.torlelor.mylibrary.util.KeyboardUtils;
import com.torlelor.mylibrary.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * 社区订单管理
 */
@RequiresPresenter(MyOrderPresenter4.class)
public class UnclaimedFragment extends BaseFragment<MyOrderPresenter4> implements MyOrderActionView {

    /**
     * Search input. Its editor action, text changes and touches are all wired in updateVisibility.
     */
    @BindView(R.id.filter_edit)
    ClearEditText filter_edit;
    /**
     * The text watcher sets this label to "搜索" in both branches. The click handler branches on
     * comparing the label with two strings.
     */
    @BindView(R.id.tv_search)
    TextView tv_search;
    /**
     * Search-result refresh layout. Pull-to-refresh and load-more here call requestSubmitOrder
     * with the stored keyword.
     */
    @BindView(R.id.refreshLayout_)//搜索内容Refresh
            RefreshLayout refreshLayout_;
    @BindView(R.id.recyclerView)//搜索内容recyclerView
            RecyclerView recyclerView;
    /**
     * Manage bar holding the select-all checkbox and the sure button. It is visible only while
     * manage mode is on with a non-empty active list.
     */
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.all_linearlayout)//待配送
            LinearLayout all_linearLayout;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.sure)
    TextView sure;
    /**
     * Its visibility is the switch every handler reads to choose between the main list and the
     * search list.
     */
    @BindView(R.id.linear_result)//搜索
            LinearLayout mLinearResult;
    @BindView(R.id.refreshLayout)//待配送
            RefreshLayout refreshLayout;
    @BindView(R.id.listView)//待配送
            RecyclerView listView;
    /**
     * Shown when the main list has rows. linearLayout_not is the empty placeholder shown instead.
     */
    @BindView(R.id.linearLayout_all)
    LinearLayout linearLayout_all;
    @BindView(R.id.linearLayout_not)
    LinearLayout linearLayout_not;

    private AppPreferences userHelper;
    private String keyword;
    private OrderAdapter searchAdapter;
    private OrderAdapter listAdapter;
    /**
     * Filled from getGroupId() in createView and sent as the first argument of every list and
     * search request.
     */
    private String token;
    /**
     * Passed as the last argument of every presenter request made from this fragment.
     */
    private String tag4 = "UnclaimedFragment";
    /**
     * Main list rows. A page-1 result replaces this reference and later pages append to it. Every
     * change is therefore pushed with setOrders rather than relying on the list the adapter was
     * built with.
     */
    private List<MyOrderResult.DataEntity> orders = new ArrayList<>();
    private List<MyOrderResult.DataEntity> searchOrders = new ArrayList<>();
    /**
     * Starts at 1. Refresh resets it, load-more increments it before requesting, and showError
     * steps it back if that load-more fails.
     */
    private int listPage = 1;
    private int searchPage = 1;
    /**
     * Kept as a string because the request methods take text; page numbers are converted the same
     * way with "" + page.
     */
    private String pageSize = "10";

    /**
     * Main-list responses arrive here and are handled entirely by handleListResult.
     */
    @Override
    public void getResult(MyOrderResult result) {
        handleListResult(result);
    }

    /**
     * 0 or 1 picks which host supplies the manage-mode toggle. Any other value registers no toggle
     * listener.
     */
    private int orderType;

    /**
     * Stores the type in the arguments under "type" for createView to read. A fragment built
     * without this factory has null arguments, and createView would throw there.
     */
    public static Fragment newInstance(int type) {
        UnclaimedFragment unclaimedFragment = new UnclaimedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        unclaimedFragment.setArguments(bundle);
        return unclaimedFragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unclaimed, null);
        // Binding must come before any @BindView field is used below, including inside the
        // listeners registered next.
        ButterKnife.bind(this, view);
        // token is read once here and reused for every request while the fragment's view lives.
        userHelper = AppPreferences.getInstance(getActivity());
        token = userHelper.getGroupId();
        orderType = getArguments().getInt("type");
        // With type 0 the host activity is cast to CommunityOrderActivity, so this type only works
        // inside that activity.
        if (orderType == 0) {
            ((CommunityOrderActivity) getActivity()).setOnAddressLister(new CommunityOrderActivity.OrderListener() {
                @Override
                public void onShowChanged(boolean isShow) {
                    // The toggle acts on whichever list is on screen. An empty list only shows a
                    // toast, and the bar and rows stay as they are.
                    if (mLinearResult.getVisibility() == View.GONE) {
                        if (orders.size() == 0) {
                            Toast.makeText(getActivity(), "暂无商品管理", Toast.LENGTH_SHORT).show();
                        } else {
                            // Turning manage mode on shows the checkbox column on every row. The
                            // select-all box is set from the rows' current isCheck values.
                            if (isShow) {
                                linearLayout.setVisibility(View.VISIBLE);
                                for (int i = 0; i < orders.size(); i++) {
                                    orders.get(i).isShow = true;
                                }
                                listAdapter.setOrders(orders);
                                // Example: with 3 rows of which 2 are checked, the loop meets an
                                // unchecked row and breaks, so the select-all box ends up
                                // unchecked.
                                boolean check = true;
                                for (int i = 0; i < orders.size(); i++) {
                                    if (!orders.get(i).isCheck) {
                                        check = false;
                                        break;
                                    }
                                }
                                checkbox.setChecked(check);
                            } else {
                                linearLayout.setVisibility(View.GONE);
                                for (int i = 0; i < orders.size(); i++) {
                                    orders.get(i).isShow = false;
                                }
                                listAdapter.setOrders(orders);
                            }
                        }
                    } else {
                        if (searchOrders.size() == 0) {
                            Toast.makeText(getActivity(), "暂无商品管理", Toast.LENGTH_SHORT).show();
                        } else {
                            if (isShow) {
                                linearLayout.setVisibility(View.VISIBLE);
                                for (int i = 0; i < searchOrders.size(); i++) {
                                    searchOrders.get(i).isShow = true;
                                }
                                searchAdapter.setOrders(searchOrders);
                                boolean check = true;
                                for (int i = 0; i < searchOrders.size(); i++) {
                                    if (!searchOrders.get(i).isCheck) {
                                        check = false;
                                        break;
                                    }
                                }
                                checkbox.setChecked(check);
                            } else {
                                linearLayout.setVisibility(View.GONE);
                                for (int i = 0; i < searchOrders.size(); i++) {
                                    searchOrders.get(i).isShow = false;
                                }
                                searchAdapter.setOrders(searchOrders);
                            }
                        }
                    }
                }
            });
        } else if (orderType == 1) {
            ((ShopTwoOrderManagerFragment) getParentFragment()).setManageListener(new ShopTwoOrderManagerFragment.ManageModeListener() {
                @Override
                public void onManageModeChanged(boolean isEnabled) {
                    // Mirrors the type-0 listener step for step: the empty-list toast, showing or
                    // hiding the rows, and syncing the select-all box.
                    if (mLinearResult.getVisibility() == View.GONE) {
                        if (orders.size() == 0) {
                            Toast.makeText(getActivity(), "暂无商品管理", Toast.LENGTH_SHORT).show();
                        } else {
                            if (isEnabled) {
                                linearLayout.setVisibility(View.VISIBLE);
                                for (int i = 0; i < orders.size(); i++) {
                                    orders.get(i).isShow = true;
                                }
                                listAdapter.setOrders(orders);
                                boolean check = true;
                                for (int i = 0; i < orders.size(); i++) {
                                    if (!orders.get(i).isCheck) {
                                        check = false;
                                        break;
                                    }
                                }
                                checkbox.setChecked(check);
                            } else {
                                linearLayout.setVisibility(View.GONE);
                                for (int i = 0; i < orders.size(); i++) {
                                    orders.get(i).isShow = false;
                                }
                                listAdapter.setOrders(orders);
                            }
                        }
                    } else {
                        if (searchOrders.size() == 0) {
                            Toast.makeText(getActivity(), "暂无商品管理", Toast.LENGTH_SHORT).show();
                        } else {
                            if (isEnabled) {
                                linearLayout.setVisibility(View.VISIBLE);
                                for (int i = 0; i < searchOrders.size(); i++) {
                                    searchOrders.get(i).isShow = true;
                                }
                                searchAdapter.setOrders(searchOrders);
                                boolean check = true;
                                for (int i = 0; i < searchOrders.size(); i++) {
                                    if (!searchOrders.get(i).isCheck) {
                                        check = false;
                                        break;
                                    }
                                }
                                checkbox.setChecked(check);
                            } else {
                                linearLayout.setVisibility(View.GONE);
                                for (int i = 0; i < searchOrders.size(); i++) {
                                    searchOrders.get(i).isShow = false;
                                }
                                searchAdapter.setOrders(searchOrders);
                            }
                        }
                    }
                }
            });
        }
        // Creates both adapters and the refresh listeners; the search handlers wired next trigger
        // those refresh layouts.
        initLists();
        updateVisibility();
        return view;
    }

    /**
     * Left empty; the refresh layouts' own header and footer show loading instead.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    /**
     * 搜索框与搜索按钮的监听
     */
    private void updateVisibility() {


        // The search key starts a new search at page 1. autoRefresh on refreshLayout_ fires its
        // onRefresh, which sends the request. Returning true consumes every editor action,
        // including ones that are not search.
        filter_edit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(v.getText())) {
                    ToastUtils.showToastNow("您搜索的内容不能为空！");
                } else {
                    // Leaving manage mode is applied to both the static activity flag and the bar
                    // before results arrive.
                    CommunityOrderActivity.isShow = false;
                    linearLayout.setVisibility(View.GONE);
                    KeyboardUtils.hideSoftInput(getActivity(), filter_edit);
                    searchPage = 1;
                    // The keyword is captured only here. Load-more keeps using it, so edits typed
                    // after searching do not affect paging.
                    keyword = filter_edit.getText().toString();
                    refreshLayout_.autoRefresh();
                }
            }
            return true;
        });
        filter_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    tv_search.setText("搜索");
                } else {
                    tv_search.setText("搜索");
                    refreshLayout.autoRefresh();
                    mLinearResult.setVisibility(View.GONE);
                    all_linearLayout.setVisibility(View.VISIBLE);
                    CommunityOrderActivity.isShow = false;
                    linearLayout.setVisibility(View.GONE);
                }
            }
        });
        // Returning false leaves the touch event unconsumed, so the ClearEditText still handles it
        // normally.
        filter_edit.setOnTouchListener((v, event) -> {
            if (filter_edit.clearDrawable != null && event.getAction() == MotionEvent.ACTION_UP && event.getX()
                    > filter_edit.getWidth() - filter_edit.getPaddingRight() - filter_edit.clearDrawable.getIntrinsicWidth()) {
                // 比较结果未被使用
                float x = event.getX();
                float right = filter_edit.getWidth() - filter_edit.getPaddingRight();
                int compare = x < right ? -1 : x == right ? 0 : 1;
            }
            return false;
        });
        // The "搜索" branch repeats the IME search path. The "取消" branch reloads and shows the main
        // list only while search results are visible.
        tv_search.setOnClickListener(v -> {

            if (tv_search.getText().toString().trim().equals("取消")) {
                if (mLinearResult.getVisibility() == View.VISIBLE) {
                    refreshLayout.autoRefresh();
                    mLinearResult.setVisibility(View.GONE);
                    all_linearLayout.setVisibility(View.VISIBLE);
                }
            } else if (tv_search.getText().toString().trim().equals("搜索")) {
                if (filter_edit.getText().toString().isEmpty()) {
                    ToastUtils.showToastNow("您搜索的内容不能为空！");
                } else {
                    CommunityOrderActivity.isShow = false;
                    linearLayout.setVisibility(View.GONE);
                    KeyboardUtils.hideSoftInput(getActivity(), filter_edit);
                    searchPage = 1;
                    keyword = filter_edit.getText().toString();
                    refreshLayout_.autoRefresh();
                }
            }

        });

    }

    /**
     * Sets up both lists in the same way: adapter, row callbacks, refresh and load-more listeners,
     * and classic header and footer. It then wires the shared sure button and the select-all
     * checkbox.
     */
    private void initLists() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with the current searchOrders. Later reassignments of that field
        // reach it through setOrders.
        searchAdapter = new OrderAdapter(getActivity(), searchOrders);
        recyclerView.setAdapter(searchAdapter);
        searchAdapter.setOnOrderClickListener(new OrderAdapter.OnOrderClickListener() {
            @Override
            public void onDetailClick(View view, int position) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                // The row's ids go to the detail screen as "order_id", together with a fixed state
                // of "1".
                intent.putExtra("order_id", searchOrders.get(position).ids);
                intent.putExtra("state", "1");
                startActivity(intent);
            }

            @Override
            public void onSureClick(View view, int position) {
                // Asks for confirmation before sending this one row's ids through
                // requestCancelOrder. Cancel only dismisses the dialog.
                DialogUtils.showConfirmDialog(getActivity(), true, new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setText(R.id.message, "您要确认送达吗？");
                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // position is captured when the row is clicked and is looked up in
                                // searchOrders only when OK is pressed.
                                getPresenter().requestCancelOrder(searchOrders.get(position).ids, tag4);
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.cancel, v -> dialog.dismiss());
                    }
                });
            }

            @Override
            public void onCheckClick(View view, int position) {
                // Checking a row rescans all rows to decide the select-all box. Unchecking can
                // clear the box directly, since at least one row is now unchecked. Example: 2 of 3
                // checked, then check the third, and the scan finds all checked and ticks the box.
                if (!searchOrders.get(position).isCheck) {
                    searchOrders.get(position).isCheck = true;
                    boolean check = true;
                    for (int i = 0; i < searchOrders.size(); i++) {
                        if (!searchOrders.get(i).isCheck) {
                            check = false;
                            break;
                        }
                    }
                    checkbox.setChecked(check);
                } else {
                    searchOrders.get(position).isCheck = false;
                    checkbox.setChecked(false);
                }
                searchAdapter.setOrders(searchOrders);
            }
        });
        // Load-more stays available even when the first page does not fill the screen, so a short
        // first page can still lead to a request for page 2.
        refreshLayout_.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout_.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts from page 1 with the stored keyword and status "4".
                searchPage = 1;
                getPresenter().requestSubmitOrder(token, keyword, "4", "" + searchPage, pageSize, tag4);
            }
        });
        refreshLayout_.setOnLoadmoreListener(new OnLoadmoreListener() {//上拉加载
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, for example from 1 to 2 so that "2" is
                // sent. showError undoes the step if the request fails.
                ++searchPage;
                getPresenter().requestSubmitOrder(token, keyword, "4", "" + searchPage, pageSize, tag4);
            }
        });
        // The classic header and footer are set through the library's RefreshHeader and
        // RefreshFooter interfaces.
        refreshLayout_.setRefreshHeader((RefreshHeader) new ClassicsHeader(getContext()));
        refreshLayout_.setRefreshFooter((RefreshFooter) new ClassicsFooter(getContext()));


        //待配送内容
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Main-list adapter. Its row callbacks mirror the search ones above but index into orders.
        listAdapter = new OrderAdapter(getActivity(), orders);
        listView.setAdapter(listAdapter);
        listAdapter.setOnOrderClickListener(new OrderAdapter.OnOrderClickListener() {
            @Override
            public void onDetailClick(View view, int position) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("order_id", orders.get(position).ids);
                intent.putExtra("state", "1");
                startActivity(intent);
            }

            @Override
            public void onSureClick(View view, int position) {
                DialogUtils.showConfirmDialog(getActivity(), true, new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setText(R.id.message, "您要确认送达吗？");
                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same single-row confirm flow as the search list, using the ids
                                // from orders.
                                getPresenter().requestCancelOrder(orders.get(position).ids, tag4);
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.cancel, v -> dialog.dismiss());
                    }
                });
            }

            @Override
            public void onCheckClick(View view, int position) {
                // Same select-all bookkeeping as the search rows, applied to orders.
                if (!orders.get(position).isCheck) {
                    orders.get(position).isCheck = true;
                    boolean check = true;
                    for (int i = 0; i < orders.size(); i++) {
                        if (!orders.get(i).isCheck) {
                            check = false;
                            break;
                        }
                    }
                    checkbox.setChecked(check);
                } else {
                    orders.get(position).isCheck = false;
                    checkbox.setChecked(false);
                }
                listAdapter.setOrders(orders);
            }
        });
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A main-list refresh also hides the manage bar, because the new page arrives with
                // isShow reset on every row.
                listPage = 1;
                linearLayout.setVisibility(View.GONE);
                // The main list request carries no keyword, only status "4", the page and the page
                // size.
                getPresenter().requestOrderList(token, "4", "" + listPage, pageSize, tag4);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                ++listPage;
                getPresenter().requestOrderList(token, "4", "" + listPage, pageSize, tag4);
            }
        });
        refreshLayout.setRefreshHeader((RefreshHeader) new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter((RefreshFooter) new ClassicsFooter(getContext()));


        // Builds the ids of the checked rows in the active list. From the main list they are sent
        // at once; from the search list only after a confirmation dialog.
        sure.setOnClickListener(v -> {

            if (mLinearResult.getVisibility() == View.GONE) {
                String selectOrd = "";
                for (int i = 0; i < orders.size(); i++) {
                    if (orders.get(i).isCheck) {
                        // Example: checked ids a and b give "a,b,"; the substring below drops the
                        // trailing comma to give "a,b".
                        selectOrd += orders.get(i).ids + ",";
                    }
                }
                // With no row checked nothing is sent. The toast and early return also keep the
                // substring below from running on an empty string.
                if (selectOrd.isEmpty()) {
                    Toast.makeText(getActivity(), "您未选中订单", Toast.LENGTH_SHORT).show();
                    return;
                }
                selectOrd = selectOrd.substring(0, selectOrd.length() - 1);
                getPresenter().requestCancelOrder(selectOrd, tag4);
            } else {
                String selectOrd = "";
                for (int i = 0; i < searchOrders.size(); i++) {
                    if (searchOrders.get(i).isCheck) {
                        selectOrd += searchOrders.get(i).ids + ",";
                    }
                }
                if (selectOrd.isEmpty()) {
                    Toast.makeText(getActivity(), "您未选中订单", Toast.LENGTH_SHORT).show();
                    return;
                }
                selectOrd = selectOrd.substring(0, selectOrd.length() - 1);
                // A copy is needed because selectOrd is reassigned, and the anonymous listener can
                // only capture an effectively final local.
                String idList = selectOrd;
                DialogUtils.showConfirmDialog(getActivity(), true, new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setText(R.id.message, "您要确认送达吗？");
                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getPresenter().requestCancelOrder(idList, tag4);
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.cancel, v -> dialog.dismiss());
                    }
                });

            }
        });
        // By the time a CheckBox click listener runs, isChecked() already holds the new state.
        // Every row in the active list is set to match it.
        checkbox.setOnClickListener(v -> {

            if (mLinearResult.getVisibility() == View.GONE) {
                for (int i = 0; i < orders.size(); i++) {
                    if (checkbox.isChecked()) {
                        orders.get(i).isCheck = true;
                    } else {
                        orders.get(i).isCheck = false;
                    }
                }
                listAdapter.setOrders(orders);
            } else {
                for (int i = 0; i < searchOrders.size(); i++) {
                    if (checkbox.isChecked()) {
                        searchOrders.get(i).isCheck = true;
                    } else {
                        searchOrders.get(i).isCheck = false;
                    }
                }
                searchAdapter.setOrders(searchOrders);
            }
        });

    }

    @Override
    protected void initViews() {
    }

    /**
     * Each time BaseFragment reports the fragment visible, it goes back to the main list and
     * reloads it from page 1 through autoRefresh.
     */
    @Override
    protected void onVisible() {

        refreshLayout.autoRefresh();
        all_linearLayout.setVisibility(View.VISIBLE);
        mLinearResult.setVisibility(View.GONE);
    }

    /**
     * Status 1 with rows: replace on page 1, append on later pages, then hand the list to the
     * adapter. Status 1 with no rows: mark no more data. Any other status: also disable load-more.
     * An empty result or a non-1 status on page 1 swaps in the empty placeholder.
     */
    public void handleListResult(MyOrderResult result) {
        if (result.status == 1) {
            refreshLayout.setEnableLoadmore(true);
            if (result.data.size() > 0) {
                linearLayout_all.setVisibility(View.VISIBLE);
                linearLayout_not.setVisibility(View.GONE);
                List<MyOrderResult.DataEntity> list = result.data;
                for (int i = 0; i < list.size(); i++) {
                    // Incoming rows start with their checkboxes hidden and unselected, whatever
                    // mode was on before.
                    list.get(i).isShow = false;
                    list.get(i).isCheck = false;
                }
                if (listPage == 1) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    // Re-arms load-more in case an earlier page had marked it as having no more
                    // data.
                    refreshLayout.setLoadmoreFinished(false);
                    orders = list;
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    refreshLayout.setLoadmoreFinished(false);
                    orders.addAll(list);
                }
                listAdapter.setOrders(orders);
            } else {
                refreshLayout.finishRefresh();
                // Example: page 3 returns 0 rows, so the footer shows no more data while the rows
                // already loaded and their container stay visible.
                refreshLayout.finishLoadmoreWithNoMoreData();
                if (listPage == 1) {
                    linearLayout_all.setVisibility(View.GONE);
                    linearLayout_not.setVisibility(View.VISIBLE);
                    orders = new ArrayList<>();
                } else {
                    linearLayout_all.setVisibility(View.VISIBLE);
                    linearLayout_not.setVisibility(View.GONE);
                }
            }

        } else {
            refreshLayout.finishRefresh();
            refreshLayout.setLoadmoreFinished(false);
            // A non-1 status turns load-more off until a later status-1 result turns it back on.
            refreshLayout.setEnableLoadmore(false);
            refreshLayout.finishLoadmoreWithNoMoreData();
            if (listPage == 1) {
                orders = new ArrayList<>();
                linearLayout_all.setVisibility(View.GONE);
                linearLayout_not.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only the two refresh layouts are touched, and a page counter moved by an unfinished
     * load-more is stepped back. Loaded rows stay as they are.
     */
    @Override
    public void showError(String errorMsg) {
        // isLoading is checked before finishLoadmore below, which would end the loading state.
        // Example: a load-more moved listPage from 2 to 3, so the failure sets it back to 2 and
        // the next load-more asks for 3 again.
        if (refreshLayout.isLoading()) {
            listPage--;
        }
        if (refreshLayout_.isLoading()) {
            searchPage--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
        refreshLayout_.finishRefresh();
        refreshLayout_.finishLoadmore();
        refreshLayout_.setLoadmoreFinished(false);

    }

    /**
     * On status 1 it reloads the active list, shows a toast and hides the manage bar. Otherwise it
     * shows the message returned in the result.
     */
    @Override
    public void onCommonResult(CommonResult result) {
        if (result.status == 1) {
            if (mLinearResult.getVisibility() == View.GONE) {
                // autoRefresh fires the layout's onRefresh, so the reload restarts from page 1
                // with checkboxes reset.
                refreshLayout.autoRefresh();
                Toast.makeText(getActivity(), "配送成功", Toast.LENGTH_SHORT).show();
            } else {
                refreshLayout_.autoRefresh();
                Toast.makeText(getActivity(), "配送成功", Toast.LENGTH_SHORT).show();
            }
            linearLayout.setVisibility(View.GONE);
        } else {
            Toast.makeText(getActivity(), result.msg, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Search responses land here and always switch the screen to the search results, even when the
     * status is not 1.
     */
    @Override
    public void onMyOrderResult(MyOrderResult result) {
        mLinearResult.setVisibility(View.VISIBLE);
        all_linearLayout.setVisibility(View.GONE);
        // Ends the refresh animation first, whatever the outcome below.
        refreshLayout_.finishRefresh();
        if (result.status == 1) {
            refreshLayout_.setEnableLoadmore(true);
            if (result.data.size() > 0) {
                // Same replace-or-append rule as the main list, keyed on searchPage, with each
                // incoming row reset.
                List<MyOrderResult.DataEntity> list = result.data;
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).isShow = false;
                    list.get(i).isCheck = false;
                }
                if (searchPage == 1) {
                    refreshLayout_.finishRefresh();
                    refreshLayout_.finishLoadmore();
                    refreshLayout_.setLoadmoreFinished(false);
                    searchOrders = list;
                } else {
                    refreshLayout_.finishRefresh();
                    refreshLayout_.finishLoadmore();
                    refreshLayout_.setLoadmoreFinished(false);
                    searchOrders.addAll(list);
                }
                searchAdapter.setOrders(searchOrders);
            } else {
                // An empty page after the first only marks no more data. An empty first page
                // clears the list and shows a toast.
                refreshLayout_.finishLoadmoreWithNoMoreData();
                if (searchPage == 1) {
                    Toast.makeText(getActivity(), "没有搜索到数据", Toast.LENGTH_SHORT).show();
                    searchOrders = new ArrayList<>();
                    searchAdapter.setOrders(searchOrders);
                }
            }

        } else {
            // A non-1 status disables search load-more, and on page 1 it empties the results with
            // the same toast.
            refreshLayout_.finishRefresh();
            refreshLayout_.setLoadmoreFinished(false);
            refreshLayout_.setEnableLoadmore(false);
            refreshLayout_.finishLoadmoreWithNoMoreData();
            if (searchPage == 1) {
                searchOrders = new ArrayList<>();
                searchAdapter.setOrders(searchOrders);
                Toast.makeText(getActivity(), "没有搜索到数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Clears the static activity flag, which would otherwise outlive this fragment. Also resets
     * isShow and isCheck on every loaded row in both lists and pushes them to the adapters.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CommunityOrderActivity.isShow = false;
        for (int i = 0; i < orders.size(); i++) {
            orders.get(i).isShow = false;
            orders.get(i).isCheck = false;
        }
        listAdapter.setOrders(orders);
        for (int i = 0; i < searchOrders.size(); i++) {
            searchOrders.get(i).isShow = false;
            searchOrders.get(i).isCheck = false;
        }
        searchAdapter.setOrders(searchOrders);
    }
}
