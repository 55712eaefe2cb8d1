/*
 * Shows, for one user and the stored group, a month of merchant order counts: today's count, the
 * total, and a list of merchants with their order numbers. createView reads the user id from the
 * arguments, sets up the list, pull-to-refresh and month picker, then asks ShopTwoDetailPresenter
 * to load the month shown. Refreshing and picking a month load again. Every load reads its month
 * from the text of tv_time_select in yyyy-MM form. Answers arrive through getResult or showError,
 * and both stop the refresh animation.
 */
package com.torlelor.mycommunity.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.ShopTwoDetailDeliveryResult;
import com.torlelor.mycommunity.bean.ShopTwoDetailReceiptResult;
import com.torlelor.mycommunity.presenter.ShopTwoDetailPresenter;
import com.torlelor.mycommunity.view.ShopTwoReceiptView;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mylibrary.util.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * 按月份查看各商家订单数
 */
@RequiresPresenter(ShopTwoDetailPresenter.class)
public class ShopTwoDetailReceiptFragment extends BaseFragment<ShopTwoDetailPresenter> implements ShopTwoReceiptView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_time_select)
    TextView tv_time_select;

    @BindView(R.id.tv_today)
    TextView tv_today;

    @BindView(R.id.tv_total)
    TextView tv_total;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Created once with no data; each successful load replaces its list.
     */
    private ShopTwoDetailReceiptAdapter adapter;
    /**
     * Taken from the arguments in createView and passed to every load.
     */
    private String userId;

    /**
     * Stores the id under the key userid, which createView reads back; createView needs these
     * arguments to be present.
     */
    public static ShopTwoDetailReceiptFragment newInstance(String userId) {
        ShopTwoDetailReceiptFragment fragment = new ShopTwoDetailReceiptFragment();
        Bundle args = new Bundle();
        args.putString("userid", userId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_two_detail_receipt, null);
        ButterKnife.bind(this, view);

        // Must be set before the first load below and before any listener fires, since all of them
        // pass userId.
        userId = getArguments().getString("userid");

        // updateVisibility writes the current month into tv_time_select, so the load on the next
        // line asks for this month.
        updateVisibility();
        getPresenter().loadShopTwoDetail(userId, preferencesUtil.getGroupId(),tv_time_select.getText().toString(),tag);
        return view;
    }

    private void updateVisibility() {

        // Seeds the month text that the first load, refreshes and the picker all read.
        tv_time_select.setText(DateUtils.formatDate(new Date(), "yyyy-MM"));


        adapter = new ShopTwoDetailReceiptAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        // A pull reloads the month currently shown, so refreshing keeps the chosen month.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                String time = tv_time_select.getText().toString().trim();
                getPresenter().loadShopTwoDetail(userId, preferencesUtil.getGroupId(), time, tag);
            }
        });

        //选择月份
        tv_time_select.setOnClickListener(v -> {
            showMonthPicker(tv_time_select);
        });

    }


    @Override
    public void getResult(ShopTwoDetailReceiptResult result) {
        showResult(result);
    }

    /**
     * Ends the refresh before looking at the result, so the spinner stops whatever the status.
     */
    public void showResult(ShopTwoDetailReceiptResult result) {
        mSmartRefreshLayout.finishRefresh();
        // Status 1 counts as success; any other status only shows msg as a toast and leaves the
        // previous data on screen.
        if (result.status == 1) {
            ShopTwoDetailReceiptResult.DataBean data = result.data;
            // Appending an empty string turns the counts into text before they go to setText.
            tv_today.setText(data.order_number_today + "");
            tv_total.setText(data.order_number + "");

            List<ShopTwoDetailReceiptResult.DataBean.ListBean> list = data.list;
            // A null or empty list clears the adapter and shows the shared empty view with its tip
            // text set here.
            if (list != null && list.size() > 0) {
                adapter.setNewData(list);
            } else {
                adapter.setNewData(null);
                // The empty view is placed in the RecyclerView's parent.
                adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
                TextView tv_tip = adapter.getEmptyView().findViewById(R.id.tv_tip);
                tv_tip.setText("暂无数据");
            }

        } else {
            // The empty-string prefix turns a null msg into the text null rather than passing null
            // to the toast.
            ToastUtils.showToastNow("" + result.msg);
        }
    }

    @Override
    public void onCommonResult(CommonResult result) {

    }

    @Override
    public void onDeliveryResult(ShopTwoDetailDeliveryResult result) {

    }

    @Override
    public void showError(String msg) {
        // Ends the refresh on failure too, so the spinner does not stay on after an error.
        mSmartRefreshLayout.finishRefresh();
        ToastUtils.showToastNow("" + msg);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    protected void initViews() {

    }

    /**
     * Fills one row per merchant: the picture is loaded with a placeholder, the merchant name is
     * set, and the order count is shown after a label.
     */
    private class ShopTwoDetailReceiptAdapter extends BaseQuickAdapter<ShopTwoDetailReceiptResult.DataBean.ListBean, BaseViewHolder> {
        public ShopTwoDetailReceiptAdapter(@Nullable List<ShopTwoDetailReceiptResult.DataBean.ListBean> data) {
            super(R.layout.item_shop_two_detail_receipt, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ShopTwoDetailReceiptResult.DataBean.ListBean bean) {
            ImageView image = (ImageView) holder.getView(R.id.image);
            ImageLoader.loadPlaceholder(mContext, image, bean.show_img);
            holder.setText(R.id.name, bean.merchant_name)
                    .setText(R.id.order_number, "订单数：" + bean.order_number);

        }
    }

    /**
     * Opens a year-and-month picker set to the month shown; confirming writes the new month into
     * textView and loads that month.
     */
    private void showMonthPicker(TextView textView) {
        //时间限制年限
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so month 0 is January and both range bounds fall on the
        // first day of a year.
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 0, 1);


        // The boolean array passed to setType shows only the year and month columns, so the picked
        // date is formatted back to yyyy-MM.
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateUtils.formatDate(date, "yyyy-MM");
                textView.setText(time);
                getPresenter().loadShopTwoDetail(userId, preferencesUtil.getGroupId(), time, tag);


            }
        })
                .setType(new boolean[]{true, true, false, false,
                        false, false})
                .setTitleBgColor(Color.DKGRAY).setSubmitColor(getActivity().getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getActivity().getResources().getColor(R.color.colorPrimary)).setTitleBgColor(getActivity().getResources().getColor(R.color.white))
                .setTitleSize(18).setRangDate(startDate, endDate).isCyclic(false).setOutSideCancelable(true).isDialog(false)
                .build();

        //当前时间赋值回显
        String historyTime = textView.getText().toString().trim();
        // Empty text or the placeholder 暂无 opens the picker on today; otherwise the shown month is
        // parsed with the same pattern that wrote it, so the picker opens on that month.
        if (TextUtils.isEmpty(historyTime) || historyTime.equals("暂无")) {
            pvTime.setDate(Calendar.getInstance());
        } else {
            Calendar cd = Calendar.getInstance();
            Date date = DateUtils.parseDate(historyTime, "yyyy-MM");
            cd.setTime(date);
            pvTime.setDate(cd);
        }
        pvTime.show();

    }


}
