/*
 * Shows a list of orders selected by the "type" and "product_id" intent extras, and lets the user
 * narrow it with a typed keyword. onCreate reads the extras, sets the title, builds the list and
 * calls the presenter's loadOrders with an empty keyword. The search button and the text watcher
 * call loadOrders again, with the typed keyword or an empty one, and switch the button label
 * between "搜索" and "返回". The MyOrderListView callbacks getResult and showError either put a
 * returned list into the adapter or show a message.
 */
package com.torlelor.mycommunity.activity.manger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.OrderDetailActivity;
import com.torlelor.mycommunity.adapter.OrderAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.MyOrderResult;
import com.torlelor.mycommunity.presenter.MyOrderPresenter;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.view.MyOrderListView;
import com.torlelor.mylibrary.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * 待发货与已发货列表
 */
@RequiresPresenter(MyOrderPresenter.class)
public class WaitDeliveryActivity extends BasePresentActivity<MyOrderPresenter> implements MyOrderListView {

    /**
     * Order-state code from the "type" extra: "2" and "3" choose the title, and the value is
     * passed unchanged to every loadOrders call.
     */
    private String type;
    private String productId;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private OrderAdapter adapter;
    /**
     * Starts empty so the adapter has a list before any result arrives; getResult replaces this
     * reference, so the detail click reads whichever list came last.
     */
    private List<MyOrderResult.DataEntity> orders = new ArrayList<>();

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_text_view)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.filter_edit)
    ClearEditText filterEdit;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_delivery);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(view -> {
            finish();
        });

        // Only "2" and "3" set a title; any other value keeps the layout's own title text.
        type = getIntent().getStringExtra("type");
        if(type.equals("2")){
            mToolbarTitle.setText("待发货");
        }else if(type.equals("3")){
            mToolbarTitle.setText("已发货");
        }
        productId = getIntent().getStringExtra("product_id");

        // Builds the adapter before the first load is requested, so it already exists when
        // getResult calls setOrders.
        setupViews();
        // Empty keyword here, the same call the text watcher makes when the field is cleared.
        getPresenter().loadOrders(productId,mPreferencesUtil.getUserId(),type,"",TAG);
    }

    private void setupViews() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Later results reach the adapter through setOrders; this list is not changed in place.
        adapter = new OrderAdapter(this, orders,true);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnOrderClickListener(new OrderAdapter.OnOrderClickListener() {

            @Override
            public void onCheckClick(View view, int position) {

            }

            @Override
            public void onSureClick(View view, int position) {

            }

            @Override
            public void onDetailClick(View view, int position) {
                // position indexes the current orders list, and "1" is always sent as the state
                // whatever the list type is.
                Log.i(TAG, "onItemClick: position="+position);
                Intent intent = new Intent(WaitDeliveryActivity.this, OrderDetailActivity.class);
                intent.putExtra("order_id",orders.get(position).ids);
                intent.putExtra("state","1");
                startActivity(intent);
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or blank field shows a toast and returns before the label is read, so
                // the label stays as it is.
                String content = filterEdit.getText().toString().trim();
                if(TextUtils.isEmpty(content)){
                    ToastUtils.showToastNow("搜索的内容不能为空");
                    return;
                }
                String s = tvSearch.getText().toString().trim();
                if(TextUtils.isEmpty(s)){
                    return;
                }
                // Example: label "搜索" with "abc" typed gives label "返回" and a load with "abc"; a
                // second tap, with label "返回", only sets the label back to "搜索" and loads nothing.
                if(s.equals("搜索")){
                    tvSearch.setText("返回");
                    Log.i(TAG, "onClick: content="+content);
                    getPresenter().loadOrders(productId,mPreferencesUtil.getUserId(),type,content,TAG);
                }else {
                    tvSearch.setText("搜索");
                }
            }
        });
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty edit puts the label back to "搜索"; clearing the field sets "返回" and
                // reloads with an empty keyword, as onCreate does.
                if(!TextUtils.isEmpty(editable)){
                    tvSearch.setText("搜索");
                }else {
                    tvSearch.setText("返回");
                    getPresenter().loadOrders(productId,mPreferencesUtil.getUserId(),type,"",TAG);
                }
            }
        });
    }

    @Override
    public void getResult(MyOrderResult result) {
        // Only status 1 replaces the list; any other status keeps the shown orders, and appending
        // "" prints a null msg as "null" instead of throwing.
        if(result.status == 1){
            this.orders = result.data;
            adapter.setOrders(orders);
        }else {
            ToastUtils.showToastNow(result.msg+"");

        }
    }

    /**
     * showProgress and dismissProgress do nothing, so no indicator appears while loads run.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToastNow(msg+"");
    }
}
