/*
 * Searches goods within the current group and shows either the result list or a tag cloud of past
 * searches, using the search field and button of the SearchHomeActivity that hosts it. onVisible
 * wires up those borrowed views: non-empty text runs a search at once and sets the button to its
 * search label, while empty text sets it to a back label and brings the history back.
 * GoodsSearchPresenter answers through the GoodsSearchView callbacks for results, history and
 * recommendation. A result's child view opens a recommend dialog whose choices go to the
 * presenter; on success, onKeywordSaved pushes a custom group message through JMessageClient and
 * flags RecommendFragment to refresh.
 */
package com.torlelor.mycommunity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.MessageSendingOptions;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.GoodsDetailActivity;
import com.torlelor.mycommunity.activity.SearchHomeActivity;
import com.torlelor.mycommunity.adapter.GoodsSearchAdapter;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.CustomMessageBean;
import com.torlelor.mycommunity.bean.GoodsSearchResult;
import com.torlelor.mycommunity.bean.SearchHistoryResult;
import com.torlelor.mycommunity.presenter.GoodsSearchPresenter;
import com.torlelor.mycommunity.fragment.manger.GroupBuyFragment;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.view.GoodsSearchView;
import com.torlelor.mylibrary.util.KeyboardUtils;
import com.torlelor.mylibrary.widget.ClearEditText;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(GoodsSearchPresenter.class)
public class GoodsSearchFragment extends BaseFragment<GoodsSearchPresenter> implements GoodsSearchView {
    @BindView(R.id.linear_search_history)
    LinearLayout mLinearSearchHistory;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.search_history)
    TagFlowLayout mSearchHistoryFlowlayout;
    GoodsSearchAdapter adapter;
    public ClearEditText searchEditText;
    public TextView searchButton;
    /**
     * 0 for general users and 1 otherwise, set in initRecyclerView and sent to the presenter as
     * the string "0" or "1".
     */
    private int searchType;
    private String keyword;
    /**
     * Tag texts built from searchHistoryList in the same order, so a tag's position indexes both
     * lists.
     */
    private List<String> historyKeywords;
    private List<SearchHistoryResult.DataBean> searchHistoryList;
    /**
     * Set in initRecyclerView and used by the tag adapter to inflate each history tag.
     */
    private LayoutInflater inflater;

    @Override
    public void getResult(GoodsSearchResult result) {
        showSearchResult(result);
    }

    /**
     * Returns a new fragment on every call; no instance is shared.
     */
    public static GoodsSearchFragment updateVisibility() {
        GoodsSearchFragment fragment = new GoodsSearchFragment();
        return fragment;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params from a container are not applied.
        View view = inflater.inflate(R.layout.fragment_goods_search, null);
        ButterKnife.bind(this, view);
        initRecyclerView();
        // Sent once each time the view is created, with the group id from preferences, after the
        // history and result views are bound.
        getPresenter().clearSearchHistory(preferencesUtil.getGroupId(), tag);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // GroupBuyFragment.needRefresh is a static flag. When it is set, the current trimmed text
        // is searched again, which needs searchEditText to have been taken from the host in
        // onVisible already.
        if (GroupBuyFragment.needRefresh) {
            keyword = searchEditText.getText().toString().trim();
            getPresenter().searchGoods(preferencesUtil.getGroupId(), searchType + "", keyword, tag);
        }
    }

    private void initRecyclerView() {
        if (preferencesUtil.isGeneralUser()) {
            searchType = 0;
        } else {
            searchType = 1;
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no data; rows arrive through setNewData in showSearchResult.
        adapter = new GoodsSearchAdapter(null, searchType);
        mRecyclerView.setAdapter(adapter);
        inflater = LayoutInflater.from(getActivity());
        // History is shown only if an earlier response left a non-empty list; results stay hidden
        // until a search runs.
        if (searchHistoryList != null && searchHistoryList.size() > 0) {
            mLinearSearchHistory.setVisibility(View.VISIBLE);
        }
        mRecyclerView.setVisibility(View.GONE);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 跳转商品详情
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                // Gets the item from the fragment's adapter field, not from the callback
                // parameter, and passes its ids as the product id.
                intent.putExtra("product_id", GoodsSearchFragment.this.adapter.getItem(position).ids);
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 显示推荐设置弹窗
                showRecommendDialog(position);
            }
        });
        // 搜索历史点击事件
        mSearchHistoryFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Picking a history tag swaps the history block for the results, fills the field
                // with the tag text, moves the cursor to its end and searches that text.
                mLinearSearchHistory.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                // position indexes searchHistoryList directly because historyKeywords was built
                // from it in the same order.
                String select_content = searchHistoryList.get(position).select_content;
                searchEditText.setText(select_content + "");
                if (!TextUtils.isEmpty(select_content)) {
                    searchEditText.setSelection(select_content.length());
                }
                getPresenter().searchGoods(preferencesUtil.getGroupId(), searchType + "", select_content, tag);
                return false;
            }
        });


    }

    @Override
    protected void onVisible() {
        // The cast requires the host to be a SearchHomeActivity; the fragment uses its editContent
        // and tvSearch views instead of having its own.
        SearchHomeActivity searchHomeActivity = (SearchHomeActivity) getActivity();
        searchEditText = searchHomeActivity.editContent;
        searchButton = searchHomeActivity.tvSearch;
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyword = searchEditText.getText().toString().trim();
                // The button text decides what it does: "搜索" searches the trimmed text, and any
                // other label goes back. The text watcher below keeps the label in step with the
                // field.
                if (searchButton.getText().toString().trim().equals("搜索")) {
                    // Input made only of spaces trims to empty and is rejected with a toast.
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtils.showToastNow("搜索内容不能为空");
                        return;
                    }
                    mLinearSearchHistory.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    KeyboardUtils.hideSoftInput(GoodsSearchFragment.this.getActivity(), searchButton);
                    getPresenter().searchGoods(preferencesUtil.getGroupId(), searchType + "", keyword, tag);
                } else {
                    searchHomeActivity.onBackPressed();
                }
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString();
                // Each non-empty change searches right away with the untrimmed text, while the
                // button trims it. For example, typing "ab" sends "a" and then "ab".
                if (!TextUtils.isEmpty(s1)) {
                    searchButton.setText("搜索");
                    mLinearSearchHistory.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    KeyboardUtils.hideSoftInput(GoodsSearchFragment.this.getActivity(), searchButton);
                    getPresenter().searchGoods(preferencesUtil.getGroupId(), searchType + "", s1, tag);
                } else {
                    // Clearing the field turns the button into a back button and shows the history
                    // block only when there is history.
                    searchButton.setText("返回");
                    if (searchHistoryList != null && searchHistoryList.size() > 0) {
                        mLinearSearchHistory.setVisibility(View.VISIBLE);
                    }
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showError(String message) {
        // String concatenation turns a null message into the text "null" instead of failing.
        ToastUtils.showToastNow(message + "");
    }

    /**
     * 展示商品搜索结果
     */
    public void showSearchResult(GoodsSearchResult result) {
        // A non-success status shows the server message and leaves the rows already in the
        // adapter.
        if (result.status == 1) {
            List<GoodsSearchResult.DataBean> data = result.data;
            if (data == null || data.size() <= 0) {
                // An empty or null list clears the rows and attaches the empty view, with a
                // not-found tip, to the RecyclerView's parent.
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
                View emptyView = adapter.getEmptyView();
                ((TextView) emptyView.findViewById(R.id.tv_tip)).setText("未搜到您想要的商品，请换个关键词看看");
                // The second tip is made visible; tapping it calls the presenter's
                // loadGoodsSearchList with the field's current trimmed text.
                final TextView tv_tip2 = (TextView) emptyView.findViewById(R.id.tv_tip2);
                tv_tip2.setVisibility(View.VISIBLE);
                tv_tip2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        keyword = searchEditText.getText().toString().trim();
                        getPresenter().loadGoodsSearchList(preferencesUtil.getGroupId(), searchType + "", keyword, tag);
                    }
                });
            } else {
                adapter.setNewData(data);
            }
        } else {
            ToastUtils.showToastNow(result.msg + "");
        }
    }

    /**
     * 推荐设置
     *
     * @param position
     */
    private void showRecommendDialog(final int position) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_recommend_set)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                        // 取消
                        holder.setOnClickListener(R.id.cancel, v -> dialog.dismiss());
                        // 确定
                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each checkbox maps to "1" when checked and "0" otherwise: the
                                // first gives the recommend mode, the second whether to pin the
                                // item to the top.
                                CheckBox cb_recommend_type = holder.getView(R.id.cb_recommend_type);
                                CheckBox cb_is_top = holder.getView(R.id.cb_is_top);
                                String status = cb_recommend_type.isChecked() ? "1" : "0";   // 推荐方式
                                String is_top = cb_is_top.isChecked() ? "1" : "0";  // 是否置顶
                                // position was captured when the dialog opened, so the ids come
                                // from whatever adapter item sits there when OK is tapped.
                                getPresenter().saveSearchHistory(preferencesUtil.getGroupId(), adapter.getItem(position).ids, status, is_top, tag);
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setMargin(40)
                .show(getActivity().getSupportFragmentManager());
    }

    /**
     * 推荐结果
     */
    @Override
    public void onKeywordSaved(CommonResult result) {
        if (result.status == 1) {
            RecommendFragment.needRefresh = true;
            // result.data must hold a JSON string: it is cast to String and parsed into the
            // message bean.
            CustomMessageBean messageBean = JSON.parseObject((String) (result.data), CustomMessageBean.class);
            Map map = new HashMap<>();
            // Keys of the custom message: product_id takes the bean's url, content takes its send
            // time and place takes its channel site.
            map.put("product_id", messageBean.getUrl());
            map.put("title", messageBean.getTitle());
            map.put("content", messageBean.getSend_time());
            map.put("img", messageBean.getImage());
            map.put("inventory", messageBean.getInventory());
            map.put("place", messageBean.getChannelsite());
            LogUtil.logInfo(tag, "recommendIntoCommunity: messageBean.getG_id()=" + messageBean.getG_id());
            // A null group id falls back to 0; a non-numeric id makes Long.parseLong throw
            // NumberFormatException.
            Message message = JMessageClient.createGroupCustomMessage(messageBean.getG_id() != null ? Long.parseLong(messageBean.getG_id()) : 0, map);
            MessageSendingOptions options = new MessageSendingOptions();
            // The message asks for read receipts and shows a custom notification title and text.
            options.setNeedReadReceipt(true);
            options.isShowNotification();
            options.setCustomNotificationEnabled(true);
            options.setNotificationTitle("商品推荐");
            options.setNotificationText("有新的商品推荐啦,进来看看吧!");
            JMessageClient.sendMessage(message, options);
            ToastUtils.showToastNow("您已成功推荐");
        } else {
            ToastUtils.showToastNow(result.msg + "");
        }
    }

    /**
     * 上报结果
     *
     * @param result
     */
    @Override
    public void onSearchRecordDeleted(CommonResult result) {
        // Status 1 shows a fixed success toast; any other status shows the server message.
        if (result.status == 1) {
            ToastUtils.showToastNow("上报成功");
        } else {
            ToastUtils.showToastNow(result.msg + "");
        }
    }

    /**
     * 显示搜索记录
     */
    @Override
    public void showSearchHistory(SearchHistoryResult result) {
        // A non-success status changes nothing, so the previous history and its visibility stay.
        if (result.status == 1) {
            searchHistoryList = result.data;
            if (searchHistoryList != null && searchHistoryList.size() > 0) {
                mLinearSearchHistory.setVisibility(View.VISIBLE);
                // The keyword list is rebuilt from select_content on every call, and a new
                // TagAdapter replaces the old one.
                historyKeywords = new ArrayList<>();
                for (SearchHistoryResult.DataBean bean : searchHistoryList) {
                    historyKeywords.add(bean.select_content);
                }
                mSearchHistoryFlowlayout.setAdapter(new TagAdapter<String>(historyKeywords) {

                    @Override
                    public View getView(FlowLayout parent, int position, String keyword) {
                        // Each tag is inflated from item_constellation_text into the flow layout
                        // without being attached, using the inflater field set in
                        // initRecyclerView.
                        TextView textView = (TextView) inflater.inflate(R.layout.item_constellation_text,
                                mSearchHistoryFlowlayout, false);
                        textView.setText(keyword);
                        return textView;
                    }
                });

            } else {
                // An empty or null history hides the whole history block.
                mLinearSearchHistory.setVisibility(View.GONE);
            }
        }
    }
}
