/*
 * Shows a park's goods as two linked lists: a left list of category names, and a right list where
 * each category is a pinned header row followed by its goods rows. newInstance stores the park id,
 * and createView sets up both RecyclerViews and asks ParkRecommendPresenter to load that park. The
 * answer reaches getResult, then showRecommendData and buildLists. Tapping a category scrolls the
 * right list to that category's header, and scrolling the right list moves the left selection. A
 * goods row opens its detail screen, and its recommend button opens a dialog whose submission
 * returns through onCommonResult, which then sends a custom group message through JMessageClient.
 */
package com.torlelor.mycommunity.fragment.manger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.MessageSendingOptions;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickListener;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.GoodsDetailActivity;
import com.torlelor.mycommunity.activity.ParkAllActivity;
import com.torlelor.mycommunity.adapter.ParkGoodsContentAdapter;
import com.torlelor.mycommunity.adapter.RecommendLeftAdapter;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.CustomMessageBean;
import com.torlelor.mycommunity.bean.ParkGoodsContentResult;
import com.torlelor.mycommunity.bean.ParkRecommendResult;
import com.torlelor.mycommunity.bean.RecommendLeftResult;
import com.torlelor.mycommunity.presenter.ParkRecommendPresenter;
import com.torlelor.mycommunity.view.ParkRecommendView;
import com.torlelor.mycommunity.fragment.RecommendFragment;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus.factory.RequiresPresenter;

/**
 * 园区-商品管理
 * A simple {@link Fragment} subclass.
 */
@RequiresPresenter(ParkRecommendPresenter.class)
public class ParkGoodsFragment extends BaseFragment<ParkRecommendPresenter> implements ParkRecommendView {

    /**
     * Left category list; index i matches entry i of dataList.
     */
    @BindView(R.id.left_recyclerView)
    RecyclerView mLeftRecyclerView;
    /**
     * Right list mixing header entries (item type 1) and goods entries (item type 2).
     */
    @BindView(R.id.content_recyclerView)
    RecyclerView mContentRecyclerView;

    /**
     * Flattened right-list rows built by buildLists: for each category, one header entry and then
     * one entry per goods item.
     */
    private List<ParkGoodsContentResult> contentList = new ArrayList<>();
    private List<RecommendLeftResult> leftList = new ArrayList<>();

    private ParkGoodsContentAdapter contentAdapter;
    private RecommendLeftAdapter leftAdapter;
    /**
     * Raw category data from the last successful load; the left-click handler walks it to compute
     * header positions.
     */
    private List<ParkRecommendResult.DataBean> dataList;
    Unbinder unbinder;


    @Override
    protected void initViews() {

    }

    @Override
    public void getResult(ParkRecommendResult result) {
        showRecommendData(result);
    }

    /**
     * The park id goes into the arguments so that createView can read it back, including after the
     * fragment is recreated.
     */
    public static ParkGoodsFragment newInstance(String parkId){
        ParkGoodsFragment fragment = new ParkGoodsFragment();
        Bundle args = new Bundle();
        args.putString("park_id",parkId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_park_goods,null);
        unbinder = ButterKnife.bind(this, view);

        // The adapters must exist before the load starts, because the response handler calls
        // setNewData on them.
        updateVisibility();
        String parkId = getArguments().getString("park_id");
        // With no park id nothing is loaded, and both lists stay empty.
        if (!TextUtils.isEmpty(parkId)){
            getPresenter().loadRecommend(parkId,preferencesUtil.getGroupId(),tag);
        }else {
            ToastUtils.showToastNow("园区Id为空");
        }

        return view;
    }


    private void updateVisibility() {
        mLeftRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both adapters start with null data and are filled by buildLists.
        leftAdapter = new RecommendLeftAdapter(null);
        mLeftRecyclerView.setAdapter(leftAdapter);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mContentRecyclerView.setLayoutManager(layoutManager);
        contentAdapter = new ParkGoodsContentAdapter(null);
        mContentRecyclerView.setAdapter(contentAdapter);

        initDecoration();
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    // 第一项点击 滚动到indexOfTheTop=0
                    layoutManager.scrollToPositionWithOffset(0, 0);
                } else {
                    // The right-list position of category N's header is the sum, over earlier
                    // categories, of their item count plus one header. For example, groups of 3
                    // and 2 items put the third header at (3+1)+(2+1)=7.
                    int order = 0;
                    // Before any data has loaded, taps on later categories do not scroll, though
                    // the selection below still moves.
                    if (dataList != null&&dataList.size()>0) {
                        for (int i = 0; i < position; i++) {
                            order += (dataList.get(i).list.size()+1);///计算偏移量
                        }
                        Log.i(tag, "onItemClick: scrollToPosition="+order);
                        layoutManager.scrollToPositionWithOffset(order, 0);///设置偏移量
                    }
                }

                // Marks only the tapped category as selected and redraws the left list.
                List<RecommendLeftResult> list = leftAdapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    if (i == position)
                        list.get(i).isSelect = true;
                    else
                        list.get(i).isSelect = false;
                }
                leftAdapter.notifyDataSetChanged();
            }
        });

        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows whose ids is null do nothing when tapped; buildLists never assigns ids to
                // header entries.
                if (contentAdapter.getItem(position).ids == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(),GoodsDetailActivity.class);
                intent.putExtra("product_id",contentAdapter.getItem(position).ids);
                startActivity(intent);
            }
        });

        contentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.btn_into_community:
                        // The adapter position is passed on so the dialog can later read that
                        // row's ids.
                        showRecommendDialog(position);
                        break;
                }
            }
        });

        mContentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滚动监听
                /**
                 * 添加recyclerview的滚动监听,使用布局管理器可以获得当前位置的类似索引
                 * 获取到分组的名字后,使用name和左侧的名字匹配,iselect设为true
                 * */
                if (contentList.size() == 0)
                    return;
                // buildLists assigns hover_title only to header entries, and a first visible row
                // with an empty title leaves the left selection unchanged.
                int topPosition = layoutManager.findFirstVisibleItemPosition();
                // 这个就是第一个可见的position，你可以去recyclerview的contentlist里面去取数据
                String hover_tille = contentList.get(topPosition).hover_title;
                if (!TextUtils.isEmpty(hover_tille)){
                    for (int i = 0; i < leftList.size(); i++) {
                        // Matching is by name, so two categories with the same name would both be
                        // marked.
                        if (leftList.get(i).name.equals(hover_tille)){
                            leftList.get(i).isSelect = true;
                        }else {
                            leftList.get(i).isSelect = false;
                        }
                    }
                    leftAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 商品推荐 对话框
     * @param position 点击进入的商品item的position
     */
    private void showRecommendDialog(final int position){
       // The dialog holds two checkboxes, and their states are sent as "1" or "0".
       final NiceDialog dialog = NiceDialog.init();
        dialog.setLayoutId(R.layout.dialog_recommend_set)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {            //进行相关View操作的回调
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.cancel, view -> dialog.dismiss());
                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CheckBox cb_recommend_type = holder.getView(R.id.cb_recommend_type);
                                CheckBox cb_is_top = holder.getView(R.id.cb_is_top);

                                String is_show = cb_recommend_type.isChecked() ? "1" : "0";
                                String is_top = cb_is_top.isChecked() ? "1" : "0";

                                // The submission result comes back through onCommonResult; the
                                // dialog closes right away without waiting for it.
                                getPresenter().submitRecommend(preferencesUtil.getGroupId(),contentAdapter.getItem(position).ids,is_show,is_top,tag);
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setMargin(40) //距离屏幕边距
                .show(getActivity().getSupportFragmentManager());
    }

    /**
     * 显示后台获取到的数据
     */
    public void showRecommendData(ParkRecommendResult result){
        if (result.status == 1) {
            //进行左右2个的数据填充
            dataList = result.data;
            // A successful but empty response only shows a toast and returns, so whatever the
            // lists held before stays on screen.
            if (dataList == null || dataList.size() == 0) {
                ToastUtils.showToastNow("dataEntityList is null");
                return;
            }
            contentList.clear();
            buildLists();
        }else {
            // Any status other than 1 hides the category list and shows an empty view whose tip
            // text opens ParkAllActivity when tapped.
            mLeftRecyclerView.setVisibility(View.GONE);
            contentAdapter.setNewData(null);
            contentAdapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mContentRecyclerView.getParent());
            TextView emptyText = (TextView) contentAdapter.getEmptyView().findViewById(R.id.tv_tip);
            emptyText.setText("该园区还没有商品展示");
            emptyText.setOnClickListener(v->openActivity(ParkAllActivity.class));
        }
    }

    private void buildLists() {
        int i = 0;
        leftList.clear();
        contentList.clear();
        for (ParkRecommendResult.DataBean bean : dataList) {
            RecommendLeftResult leftEntity = new RecommendLeftResult();
            leftEntity.imageUrl = bean.label_img;
            leftEntity.name = bean.name;
            // Only the first category starts selected, matching the right list starting at its
            // top.
            if (i == 0) {//只让第一项为选中状态
                leftEntity.isSelect = true;
            } else {
                leftEntity.isSelect = false;
            }
            i++;
            leftList.add(leftEntity);


            // Item type 1 marks a header; it is the type the pinned decoration sticks to the top.
            ParkGoodsContentResult entity2 = new ParkGoodsContentResult(1);
            entity2.hover_title = bean.name;
            contentList.add(entity2);

            for (ParkRecommendResult.DataBean.ListBean p : bean.list) {
                // Item type 2 entries copy each displayed field from the server's goods item.
                ParkGoodsContentResult entity = new ParkGoodsContentResult(2);
                entity.name = p.name;
                entity.showimg = p.showimg;
                entity.add_time = p.add_time;
                entity.arrive_time = p.arrive_time;
                entity.ids = p.ids;
                entity.inventory = p.inventory;
                entity.is_follow = p.is_follow;
                entity.is_having = p.is_having;
                entity.is_upload = p.is_upload;
                entity.send_time = p.send_time;
                entity.shopprice = p.shopprice;
                entity.site_id = p.site_id;
                entity.title = p.title;
                entity.unit = p.unit;
                entity.zealot_proportion = p.zealot_proportion;
                contentList.add(entity);
            }
        }
        // Both adapters are updated together so that left index and header order stay in step.
        leftAdapter.setNewData(leftList);
        contentAdapter.setNewData(contentList);
    }


    private void initDecoration() {
        // Builder(1) pins rows of item type 1, which are the header entries from buildLists;
        // header clicks and long clicks are only logged.
        PinnedHeaderItemDecoration decoration = new PinnedHeaderItemDecoration.Builder(1)
                .setDividerId(R.color.white).enableDivider(true).setHeaderClickListener(new OnHeaderClickListener() {///粘性View被点击
                    @Override
                    public void onHeaderClick(View view, int id, int position) {
                        Log.i(tag, "onHeaderClick: position=" + position);
                    }

                    @Override
                    public void onHeaderLongClick(View view, int id, int position) {
                        Log.i(tag, "onHeaderLongClick: position=" + position);
                    }
                }).create();

        mContentRecyclerView.addItemDecoration(decoration);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToastNow(""+msg);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if createView never ran; unbind sets both RecyclerView fields to null.
        if (unbinder!=null){
            unbinder.unbind();
        }
    }

    @Override
    public void onCommonResult(CommonResult commonResult) {
        // On success the static RecommendFragment.needRefresh flag is raised, and data, a JSON
        // string, is parsed into the message fields.
        if (commonResult.status == 1) {
            RecommendFragment.needRefresh = true;
            CustomMessageBean messageBean = JSON.parseObject((String) commonResult.data, CustomMessageBean.class);
            Map<String, String> params = new HashMap<>();
            params.put("product_id", messageBean.getUrl());
            params.put("title", messageBean.getTitle());
            params.put("content", messageBean.getSend_time());
            params.put("img", messageBean.getImage());
            params.put("inventory", messageBean.getInventory());
            params.put("place", messageBean.getChannelsite());
            LogUtil.logInfo(tag, "recommendIntoCommunity: messageBean.getG_id()=" + messageBean.getG_id());
            // A missing group id targets group 0, and a non-numeric one makes Long.parseLong throw
            // NumberFormatException.
            Message message = JMessageClient.createGroupCustomMessage(messageBean.getG_id() != null ? Long.parseLong(messageBean.getG_id()) : 0, params);
            MessageSendingOptions options = new MessageSendingOptions();
            // A read receipt and a custom notification title and text are requested for the sent
            // message.
            options.setNeedReadReceipt(true);
            options.isShowNotification();
            options.setCustomNotificationEnabled(true);
            options.setNotificationTitle("商品推荐");
            options.setNotificationText("有新的商品推荐啦,进来看看吧!");
            JMessageClient.sendMessage(message, options);
            ToastUtils.showToastNow("您已成功推荐");
        } else {
            ToastUtils.showToastNow("" + commonResult.msg);
        }
    }
}
