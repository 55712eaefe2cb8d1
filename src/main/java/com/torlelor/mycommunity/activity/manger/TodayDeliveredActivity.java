/*
 * Loads today's deliveries for the group id saved in preferences through DeliveryPresenter and
 * shows them as one flat list of product rows. getResult flattens the nested time, site and
 * product lists into two parallel lists: products for the adapter and one header string per
 * product. The adapter shows a header only where it differs from the previous row's. A tap on a
 * row's confirm button opens a dialog, sends requestConfirmService, and a successful reply reloads
 * the whole list. Errors and any status other than 1 show a toast.
 */
package com.torlelor.mycommunity.activity.manger;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.TodayDeliveredResult;
import com.torlelor.mycommunity.presenter.DeliveryPresenter;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.view.TodayDeliveredView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * 今日配送记录：按送达时间和园区列出未收货的商品，逐个确认送达
 */
@RequiresPresenter(DeliveryPresenter.class)
public class TodayDeliveredActivity extends BasePresentActivity<DeliveryPresenter> implements TodayDeliveredView {

    private RecyclerView mRecyclerView;
    private TodayDeliveredAdapter adapter;
    /**
     * Read once in onCreate and reused for every load and confirmation, so all requests go to the
     * same group.
     */
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_delivered);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("今日配送");
        mToolbar.setNavigationOnClickListener(v -> finish());
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TodayDeliveredAdapter();
        mRecyclerView.setAdapter(adapter);
        // Only the sure button is registered as a clickable child in convert, so any child click
        // means confirming that row's product_id.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> showConfirmDialog(adapter.getItem(position).product_id));

        groupId = mPreferencesUtil.getGroupId();
        // The reply arrives in getResult, or in showError if the request fails.
        getPresenter().requestTodayDelivered(groupId, TAG);
    }

    private void showConfirmDialog(final String productId) {
        DialogUtils.showConfirmDialog(this, true, new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                holder.setText(R.id.message, "您要确认送达吗？");
                holder.setOnClickListener(R.id.ok, v -> {
                    // productId was captured when the dialog opened. The dialog closes as soon as
                    // the request is sent, without waiting for getConfirmService.
                    getPresenter().requestConfirmService(groupId, productId, TAG);
                    dialog.dismiss();
                });
                holder.setOnClickListener(R.id.cancel, v -> dialog.dismiss());
            }
        });
    }

    @Override
    public void getResult(TodayDeliveredResult result) {
        if (result.status == 1) {
            // 按时间、园区展开成商品行，每行记下它所属的时间和园区作为分组标题
            List<TodayDeliveredResult.DataBean.TimeListBean.ProductListBean> products = new ArrayList<>();
            List<String> headers = new ArrayList<>();
            // A null list at any level is skipped rather than failing, so a partial reply still
            // yields the rows that are present.
            if (result.data != null) {
                for (TodayDeliveredResult.DataBean dataBean : result.data) {
                    if (dataBean.timeList == null) continue;
                    for (TodayDeliveredResult.DataBean.TimeListBean site : dataBean.timeList) {
                        if (site.productList == null) continue;
                        for (TodayDeliveredResult.DataBean.TimeListBean.ProductListBean product : site.productList) {
                            products.add(product);
                            // Every product under the same time and site gets an equal header. For
                            // example, three products at one site give three equal strings, and
                            // only the first is shown.
                            headers.add("预计送达时间：" + dataBean.time + "  " + site.title);
                        }
                    }
                }
            }
            // Headers must be replaced before setNewData, because setNewData redraws the rows and
            // convert looks headers up by position.
            adapter.headers = headers;
            adapter.setNewData(products);
            if (products.isEmpty()) {
                // The empty view is attached only when flattening produced no products.
                adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
            }
        } else {
            ToastUtils.showToastNow(result.msg + "");
        }
    }

    @Override
    public void getConfirmService(CommonResult bean) {
        if (bean.status == 1) {
            ToastUtils.showToastNow("确认送达成功");
            // The list is fetched again so the screen reflects the server's state after the
            // confirmation.
            getPresenter().requestTodayDelivered(groupId, TAG);
        } else {
            ToastUtils.showToastNow(bean.msg + "");
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToastNow(msg + "");
    }

    /**
     * 同一分组的相邻行只在第一行显示分组标题
     */
    class TodayDeliveredAdapter extends BaseQuickAdapter<TodayDeliveredResult.DataBean.TimeListBean.ProductListBean, BaseViewHolder> {
        /**
         * One header per product, at the same index as the adapter data.
         */
        List<String> headers = new ArrayList<>();

        TodayDeliveredAdapter() {
            // Starts with no data. Rows arrive only through setNewData.
            super(R.layout.orderdetails_item, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, TodayDeliveredResult.DataBean.TimeListBean.ProductListBean item) {
            // The layout position is used as the index into headers. It equals the data index only
            // while the adapter has no header views.
            int position = helper.getLayoutPosition();
            String header = headers.get(position);
            helper.setText(R.id.time, header)
                    .setText(R.id.name, item.product_name)
                    .setText(R.id.sum, item.order_num + "单" + " (" + item.product_num + "份)")
                    .addOnClickListener(R.id.sure);
            // Example: headers A, A, B show the time line on rows 0 and 2 and hide it on row 1.
            helper.getView(R.id.time).setVisibility(position == 0 || !header.equals(headers.get(position - 1)) ? View.VISIBLE : View.GONE);
            ImageLoader.loadPlaceholder(mContext, (ImageView) helper.getView(R.id.image), item.product_image);
        }
    }
}
