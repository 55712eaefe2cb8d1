/*
 * Shows a shop's delivery income for one month: three totals above a list of delivered products.
 * The month is kept as "yyyy-MM" text in tv_time_select. Every request reads that text and asks
 * the presenter for deliveries by the shop's user id, the signed-in user's id and the month.
 * Requests are sent on creation, on pull-to-refresh and after a month is picked. Replies arrive in
 * onDeliveryResult, which stops the refresh and fills the totals and list. showError stops the
 * refresh and shows a toast.
 */
package com.torlelor.mycommunity.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.view.ShopTwoReceiptView;
import com.torlelor.mylibrary.util.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * 功能：门店配送
 */
@RequiresPresenter(value = ShopTwoDetailPresenter.class)
public class ShopTwoDetailDeliveryFragment extends BaseFragment<ShopTwoDetailPresenter> implements ShopTwoReceiptView {


    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * The shop's user id from the "userid" argument, reused by every load.
     */
    private String userId;

    private DeliveryAdapter deliveryAdapter;

    @BindView(R.id.tv_total_number)
    TextView tv_total_number;

    @BindView(R.id.tv_total_income)
    TextView tv_total_income;

    @BindView(R.id.tv_current_month_income)
    TextView tv_current_month_income;

    @BindView(R.id.tv_time_select)
    TextView tv_time_select;


    @Override
    public void getResult(ShopTwoDetailReceiptResult result) {
        showReceiptResult(result);
    }


    public static ShopTwoDetailDeliveryFragment newInstance(int position, String userid) {

        ShopTwoDetailDeliveryFragment fragment = new ShopTwoDetailDeliveryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userid", userid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_two_detail_delivery, null);
        ButterKnife.bind(this, view);
        Bundle arg = getArguments();
        userId = arg.getString("userid");

        // updateVisibility must run before the load because it writes the current month into
        // tv_time_select, which the request reads. Otherwise the first request would send the
        // layout's initial text.
        updateVisibility();
        getPresenter().loadShopTwoDelivery(userId, preferencesUtil.getUserId(), tv_time_select.getText().toString(), tag);
        return view;
    }

    @Override
    protected void initViews() {

    }

    private void updateVisibility() {
        // Defaults to the current month as a four-digit year, a dash and a two-digit month.
        tv_time_select.setText(DateUtils.formatDate(new Date(), "yyyy-MM"));
        deliveryAdapter = new DeliveryAdapter(null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(deliveryAdapter);

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh reloads whatever month is currently shown, trimmed of surrounding
                // spaces.
                String time = tv_time_select.getText().toString().trim();
                getPresenter().loadShopTwoDelivery(userId, preferencesUtil.getUserId(), time, tag);
            }
        });

        // Tapping the month text opens the picker, which writes the chosen month back into this
        // same view.
        tv_time_select.setOnClickListener(view -> showTimePicker(tv_time_select));
    }


    @Override
    public void onCommonResult(CommonResult commonResult) {

    }

    @Override
    public void onDeliveryResult(ShopTwoDetailDeliveryResult result) {
        // The refresh indicator is stopped for every reply, success or not.
        mSmartRefreshLayout.finishRefresh();
        // Status 1 fills the totals and the list. Any other status only toasts result.msg and
        // leaves the previous values on screen.
        if (result.status == 1) {
            ShopTwoDetailDeliveryResult.DataBean dataBean = result.data;
            // Concatenating with an empty string turns each value into text; a null shows as
            // "null".
            tv_total_income.setText(""+dataBean.product_send_price);
            tv_total_number.setText(""+dataBean.order_number);
            tv_current_month_income.setText(""+dataBean.product_send_price_mounth);
            List<ShopTwoDetailDeliveryResult.DataBean.ListBean> dataBeans = dataBean.list;
            // A null or empty list clears the rows and shows the shared empty layout with a
            // no-data tip, so a month without deliveries never keeps the previous month's rows.
            if (dataBeans != null && dataBeans.size() > 0) {
                deliveryAdapter.setNewData(dataBeans);
            } else {
                deliveryAdapter.setNewData(null);
                deliveryAdapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
                TextView tv_tip = deliveryAdapter.getEmptyView().findViewById(R.id.tv_tip);
                tv_tip.setText("暂无数据");
            }
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
    }


    public void showReceiptResult(ShopTwoDetailReceiptResult result) {


    }

    @Override
    public void showError(String errorMsg) {
        // Stopping the refresh here keeps the indicator from spinning after a failed load.
        mSmartRefreshLayout.finishRefresh();
        ToastUtils.showToastNow("" + errorMsg);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    //time picker
    private void showTimePicker(TextView textView) {
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 0, 1);
        TimePickerView.OnTimeSelectListener listener = new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is cut to its month, shown in the label and loaded at once, so
                // one selection both updates the text and fetches that month.
                String time = DateUtils.formatDate(date, "yyyy-MM");
                textView.setText(time);
                getPresenter().loadShopTwoDelivery(userId, preferencesUtil.getUserId(), time, tag);
            }
        };
        // The boolean array shows only the year and month columns, matching the "yyyy-MM" text.
        // The picker shows inline rather than as a dialog and closes on a tap outside.
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), listener).setType(new boolean[]{true, true, false, false, false, false}).setTitleBgColor(0xFF444444)
                .setSubmitColor(getActivity().getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getActivity().getResources().getColor(R.color.colorPrimary)) .setTitleBgColor(getActivity().getResources().getColor(R.color.white))
                .setTitleSize(18).setRangDate(startDate, endDate)
                .isCyclic(false)
                .setOutSideCancelable(true)
                .isDialog(false)
                .build();
        String time = textView.getText().toString().trim();
        // The picker opens on the month already shown, unless the text is empty or the "暂无"
        // placeholder. In those cases it opens on today.
        if (!TextUtils.isEmpty(time) && !time.equals("暂无")) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtils.parseDate(time, "yyyy-MM"));

            pvTime.setDate(calendar);
        } else {
            pvTime.setDate(Calendar.getInstance());
        }
        pvTime.show();
    }

    /**
     * Row adapter for delivered products. It starts with no data and is filled by onDeliveryResult
     * through setNewData.
     */
    private class DeliveryAdapter extends BaseQuickAdapter<ShopTwoDetailDeliveryResult.DataBean.ListBean, BaseViewHolder> {

        public DeliveryAdapter(@Nullable List<ShopTwoDetailDeliveryResult.DataBean.ListBean> data) {
            super(R.layout.item_shop_two_detail_delivery, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ShopTwoDetailDeliveryResult.DataBean.ListBean orderBean) {
            bindItem(baseViewHolder, orderBean);
        }

        protected void bindItem(BaseViewHolder holder, ShopTwoDetailDeliveryResult.DataBean.ListBean orderBean) {
            // Each row shows the product image with a placeholder, its name, its booking time and
            // its send price prefixed with a plus sign; for example, a price of 12.5 shows as
            // "+12.5".
            ImageLoader.loadPlaceholder(mContext, holder.getView(R.id.image), orderBean.product_image);
            holder.setText(R.id.name, orderBean.product_name)
                    .setText(R.id.order_time, "" + orderBean.book_time)
                    .setText(R.id.order_income, "+" + orderBean.product_send_price);

        }
    }

}
