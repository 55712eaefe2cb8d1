/*
 * Shows one service order: the header (image, name, phone, address) comes from intent extras,
 * while the goods list is fetched through the presenter and pushed into an OrderDetailsAdapter.
 * onCreate reads the extras, builds the views, then asks the presenter for the order. The
 * presenter answers through getResult, which flattens every group's item list into orderList.
 * Confirming delivery on a row sends the presenter's confirm request, and a successful
 * getConfirmService reloads the order with the same groupId, ids and type. The adapter callbacks
 * and getResult share orderList, so a row position indexes into whichever list getResult stored
 * last.
 */
package com.torlelor.mycommunity.activity.manger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.OrderDetailsAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.OrderDetailsResult;
import com.torlelor.mycommunity.presenter.ServiceOrderPresenter;
import com.torlelor.mycommunity.view.OrderDetailsView;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus creates a ServiceOrderPresenter for this activity, and getPresenter() returns it.
 */
@RequiresPresenter(ServiceOrderPresenter.class)
public class OrderDetailsActivity extends BasePresentActivity<ServiceOrderPresenter> implements OrderDetailsView {

    @BindView(R.id.toolbarTitle)
    TextView mToolbarTitle;
    @BindView(R.id.rightTextView)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.name)
    TextView name_;
    @BindView(R.id.address)
    TextView address_;
    @BindView(R.id.tel)
    TextView tel_;
    @BindView(R.id.listView)
    RecyclerView listView;
    /**
     * Holds the binding returned in onCreate; onDestroy releases it, after which the bound view
     * fields are null.
     */
    Unbinder unbinder;
    /**
     * Empty-state container, shown in place of listView when the load fails or returns no data.
     */
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    private String name;
    private String address;
    private String imageUrl;
    /**
     * ids, type and groupId are the keys sent on every order load, including the reload after a
     * confirmed delivery.
     */
    private String ids;
    private String type;
    /**
     * Only decides whether the right-hand button shows.
     */
    private String status;
    private OrderDetailsAdapter adapter;
    /**
     * Starts empty so the adapter can be built before any result arrives; getResult replaces the
     * list object on each response rather than clearing it.
     */
    private List<OrderDetailsResult.DataBean.ListBean> orderList = new ArrayList<>();
    private String tel;
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        unbinder = ButterKnife.bind(this);
        // Read once here and reused for both the load and the confirm requests.
        groupId = mPreferencesUtil.getGroupId();
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        tel = intent.getStringExtra("tel");
        address = intent.getStringExtra("address");
        imageUrl = intent.getStringExtra("showImage");
        ids = intent.getStringExtra("ids");
        type = intent.getStringExtra("type");
        status = intent.getStringExtra("status");
        // setupViews creates the adapter that getResult writes into, so it has to run before the
        // load request.
        setupViews();
        getPresenter().loadServiceOrder(groupId, ids, type, TAG);
    }

    @Override
    public void showProgress() {

    }

    private void setupViews() {

        mToolbar.setNavigationOnClickListener(view -> finish());

        // Only status "2" shows the button; any other value, including a missing extra (null),
        // hides it and clears its text.
        if (status != null && status.equals("2")) {
            mRightTextView.setVisibility(View.VISIBLE);
            mRightTextView.setText("备货");
        } else {
            mRightTextView.setVisibility(View.GONE);
            mRightTextView.setText("");
        }

        // Opens PrepareActivity without extras; that screen takes the group from preferences
        // itself.
        mRightTextView.setOnClickListener(view -> {

            Intent i = new Intent();
            i.setClass(OrderDetailsActivity.this, PrepareActivity.class);
            startActivity(i);
        });

        mToolbarTitle.setText(name);

        ImageLoader.loadPlaceholder(this, image, imageUrl);

        name_.setText(name);

        tel_.setText(tel);

        address_.setText(address);

        listView.setLayoutManager(new LinearLayoutManager(OrderDetailsActivity.this));
        // The adapter gets the initial empty list and the type; later results arrive through
        // setItems.
        adapter = new OrderDetailsAdapter(orderList, OrderDetailsActivity.this, type);
        listView.setAdapter(adapter);

        adapter.setSureClickListener(new OrderDetailsAdapter.OnSureClickListener() {
            @Override
            public void onSureClick(View view, int position) {
                DialogUtils.showConfirmDialog(OrderDetailsActivity.this, true, new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                        holder.setText(R.id.message, "您要确认送达吗？");

                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // position was captured when the row was tapped, and a reload may
                                // have replaced the list since, so it is checked against the
                                // current size before use; if the check fails, a toast is shown
                                // and the dialog stays open.
                                if (orderList != null && orderList.size() > 0 && position < orderList.size()) {
                                    getPresenter().loadServiceOrderConfirm(groupId, orderList.get(position).ids, TAG);
                                    // Dismissed only after the request is sent; the cancel button
                                    // dismisses without sending anything.
                                    dialog.dismiss();
                                } else {
                                    ToastUtils.showToastNow("数组越界");

                                }

                            }
                        });

                        holder.setOnClickListener(R.id.cancel, view1 -> dialog.dismiss());

                    }
                });

            }
        });

        // Opens the product screen for the tapped row, passing type and that row's ids as
        // product_id.
        adapter.setRootClickListener((view, position) -> {
            Log.i(TAG, "onItemViewClick: position=" + position + "  type=" + type);
            Intent i = new Intent(OrderDetailsActivity.this, WaitDeliveryActivity.class);
            i.putExtra("type", type);
            i.putExtra("product_id", orderList.get(position).ids);
            startActivity(i);
        });

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getConfirmService(CommonResult commonResult) {
        // status 1 means success; any other value shows the server's msg instead.
        if (commonResult.status == 1) {
            Toast.makeText(this, "确认送达成功", Toast.LENGTH_SHORT).show();
            // Reloads the whole order so the confirmed row's new state comes from the server.
            getPresenter().loadServiceOrder(groupId, ids, type, TAG);
        } else
            Toast.makeText(this, commonResult.msg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void getResult(OrderDetailsResult orderDetailsResult) {
        if (orderDetailsResult.status == 1) {
            if (orderDetailsResult.data != null) {
                // Flattens the groups in order: data with two groups holding 3 and 2 items gives
                // an orderList of 5 rows.
                orderList = new ArrayList<>();
                for (int i = 0; i < orderDetailsResult.data.size(); i++) {
                    List<OrderDetailsResult.DataBean.ListBean> list = orderDetailsResult.data.get(i).list;
                    orderList.addAll(list);
                }

                // A non-null data shows the list even if it flattens to zero rows; only null data
                // or a non-1 status shows the empty state.
                linearLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);

                adapter.setItems(orderList);
            } else {
                orderList = new ArrayList<>();
                adapter.setItems(orderList);
                linearLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }

        } else {
            // Any non-1 status is handled like missing data: empty list, empty-state view.
            orderList = new ArrayList<>();
            adapter.setItems(orderList);
            linearLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

    }

    @Override
    public void showError(String error) {
        // Appending "" turns a null error into the text "null" before it reaches the toast.
        ToastUtils.showToastNow(error + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; calling unbind a second time would throw.
        unbinder.unbind();
    }
}
