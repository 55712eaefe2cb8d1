/*
 * Shows one tab of the user's order list, filtered by the order type given in its arguments, and
 * handles the buttons on each order row. Pages of orders are requested from the presenter using
 * the shared page counter. Replies come back through getResult to onOrdersLoaded, which replaces
 * the list for page 1 and appends to it for later pages. Row buttons open confirmation, refund or
 * pick-up code dialogs, or start the payment, detail and appraisal screens. Successful action
 * replies reset page to 1 and reload, and so does the return from the appraisal screen.
 */
package com.torlelor.mycommunity.fragment.childorder;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.AppraisePostActivity;
import com.torlelor.mycommunity.activity.MainActivity;
import com.torlelor.mycommunity.activity.OrderDetailActivity;
import com.torlelor.mycommunity.activity.OrderPayActivity;
import com.torlelor.mycommunity.adapter.MyOrderAdapter;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.MyOrderResult;
import com.torlelor.mycommunity.presenter.MyOrderPresenter2;
import com.torlelor.mycommunity.view.MyOrderView;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mylibrary.util.DecimalMath;
import com.torlelor.mylibrary.util.DensityUtils;

import java.io.Serializable;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(MyOrderPresenter2.class)
public class OrderChildFragment extends BaseFragment<MyOrderPresenter2> implements MyOrderView {

    /**
     * Request code for the appraisal screen; onActivityResult reloads the list when a result with
     * this code comes back.
     */
    public static final int REQUEST_CODE=12;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.order_recycler)
    RecyclerView mOrderRecycler;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    private MyOrderAdapter adapter;
    /**
     * Backing list for the adapter: replaced on a page-1 load and appended to on later pages, so
     * it holds every order loaded so far.
     */
    private List<MyOrderResult.DataEntity> orders;
    /**
     * Page number sent with every load, starting at 1; onLoadmore raises it before the request and
     * showError lowers it again when a load-more fails.
     */
    private int page=1;
    /**
     * A page-1 reply with fewer orders than this is taken as the last page.
     */
    private int pageSize=10;
    /**
     * Adapter position of the row whose child button was last tapped; the refund dialog and
     * onConfirmReceipt read it later.
     */
    private int selectedPosition;
    /**
     * Filter sent with each loadOrders call; createView replaces it with the "order_type"
     * argument, which is null if the bundle lacks that key.
     */
    private String orderType="";

    /**
     * One-second, one-shot timer used as a delay: each finished row countdown restarts it, so
     * several rows expiring within a second lead to one reload from page 1 when it fires.
     */
    CountDownTimer countDownTimer=new CountDownTimer(1000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            //倒计时结束,调接口重新加载订单
            Log.i(tag,"countDownFinish: 调接口");
            page = 1;
            getPresenter().loadOrders(orderType, page, pageSize, tag);
        }
    };

    @Override
    public void onDestroyView() {
        // Cancels a pending reload so onFinish does not run after this fragment's views are torn
        // down.
        countDownTimer.cancel();
        super.onDestroyView();
    }

    @Override
    protected void initViews() {
        // The blocking loading dialog is only shown for the empty order type; other tabs load
        // without it.
        if (orderType!=null&&orderType.equals("")){
            showLoadingDialog();
        }
        // Resetting to page 1 makes onOrdersLoaded replace the list rather than append to it.
        page = 1;
        getPresenter().loadOrders(orderType, page, pageSize, tag);
    }

    @Override
    public void showError(String message) {
        // Both loading indicators are closed because the failing request may have been started
        // behind the DialogUtils spinner (refund) or this fragment's own dialog.
        DialogUtils.dismissLoadingDialog();
        dismissLoadingDialog();
        // Undoes the increment made in onLoadmore, so the next load-more asks for the same page
        // again; for example, a failed request for page 3 leaves page at 2.
        if (mSmartRefreshLayout.isLoading() && page > 1) {
            page--;
        }
        // Both gestures are finished because the failed request may have come from either a
        // pull-to-refresh or a load-more.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadmore();
        ToastUtils.showToastNow(message);
    }

    /**
     * Stores the order type in the arguments bundle under "order_type", the key createView reads
     * back.
     */
    public static OrderChildFragment newInstance(String orderType){
        OrderChildFragment fragment = new OrderChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_type", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root gets no layout params from a container.
        View view = inflater.inflate(R.layout.fragment_child_order, null);
        ButterKnife.bind(this, view);
        // Without arguments, orderType keeps its empty default.
        if (getArguments() != null) {
            orderType = getArguments().getString("order_type");
        }
        initRecyclerView();
        return view;
    }

    /**
     * Shows the refund dialog for the row at selectedPosition, with the total taken from that
     * order's line items. Confirming shows a spinner and calls loadOrdersByStatus with the order
     * id, user id and group id.
     */
    private void updateVisibility() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_apply_refund)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        // Refund total is the sum of quantity times price over the order's lines.
                        // For example, 2 × 3.5 + 1 × 4 gives 11.0.
                        String sum = "0";
                        TextView view = holder.getView(R.id.tv_refund_money);
                        // Reads the row through selectedPosition, so that field must be set before
                        // this dialog opens.
                        for (MyOrderResult.DataEntity.VorderauxiliaryEntity entity : adapter.getItem(selectedPosition).vorderauxiliary) {
                            // Quantity and price are turned into strings and combined with
                            // DecimalMath rather than with double arithmetic.
                            sum = DecimalMath.add2(sum, DecimalMath.multiply2(entity.quantity + "", entity.price + ""));
                        }
                        view.setText("退款金额：¥ " + sum);
                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This spinner stays up until a reply arrives; showError and
                                // onCancelOrderResult are the callbacks here that close it through
                                // DialogUtils.
                                DialogUtils.showLoading(getActivity(), false);
                                getPresenter().loadOrdersByStatus(adapter.getItem(selectedPosition).order_id, preferencesUtil.getUserId(), preferencesUtil.getGroupId(), tag);
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.cancel, v -> dialog.dismiss());
                    }
                })
                .setMargin(40)
                .show(getActivity().getSupportFragmentManager());
    }

    /**
     * Asks the user to confirm an action on one order. Type 1 shows the cancel prompt and calls
     * loadOrderCount, and type 2 shows the delete prompt and calls loadOrdersByType, both with the
     * order id. Any other type keeps the layout's message, and OK only closes the dialog.
     */
    public void showConfirmDialog(int type, String orderId) {
        DialogUtils.showConfirmDialog(getActivity(), true, new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                if (type == 1) {
                    holder.setText(R.id.message, "您确定要取消订单吗？");
                } else if (type == 2) {
                    holder.setText(R.id.message, "您确定要删除订单吗？");
                }
                holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (type == 1) {
                            getPresenter().loadOrderCount(orderId, tag);
                        } else if (type == 2) {
                            getPresenter().loadOrdersByType(orderId, tag);
                        }
                        dialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.cancel, view -> dialog.dismiss());
            }
        });
    }

    private void initRecyclerView() {

        // Starts with no data; onOrdersLoaded or showEmptyView fills it once the first reply
        // arrives.
        adapter = new MyOrderAdapter(null);
        adapter.openLoadAnimation();
        mOrderRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mOrderRecycler.setAdapter(adapter);
        // Tapping a row opens the order detail screen with the row's ids value and a fixed state
        // of "0".
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyOrderResult.DataEntity item = OrderChildFragment.this.adapter.getItem(position);
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("order_id", item.ids);
                intent.putExtra("state", "0");
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before any branch so the refund dialog and onConfirmReceipt act on this
                // row.
                selectedPosition = position;
                MyOrderResult.DataEntity item = OrderChildFragment.this.adapter.getItem(position);
                // Actions depend on order_status. The left button cancels (1), deletes (5, 8, 10,
                // 11) or opens the refund dialog (2, and 3 when the order's merchant equals its
                // first line item's merchant). The right button pays (1), shows the pick-up code
                // (4) or opens the appraisal screen (5). Other statuses do nothing.
                switch (view.getId()) {

                    case R.id.btn_left:
                        Log.i(tag, "onItemClick: btn_left");
                        if (item.order_status == 1) {
                            Log.i(tag, "onItemClick: 取消订单");
                            showConfirmDialog(1, item.ids);

                        } else if (item.order_status == 5 || item.order_status == 8 || item.order_status == 10 || item.order_status == 11) {
                            Log.i(tag, "onItemClick: 删除订单");
                            showConfirmDialog(2, item.ids);

                        } else if (item.order_status == 2) {
                            Log.i(tag, "onItemClick: 申请退款");
                            updateVisibility();
                        } else if (item.order_status == 3) {
                            // For status 3, returns when either merchant id is null, so the equals
                            // call below never runs on a null id.
                            if (item.merchant_id==null|item.vorderauxiliary.get(0).merchant_id==null){
                                return;
                            }
                            if (item.merchant_id.equals(item.vorderauxiliary.get(0).merchant_id)){
                                updateVisibility();
                            }
                        }
                        break;
                    case R.id.btn_right:
                        Log.i(tag, "onItemClick: btn_right");
                        if (item.order_status == 1) {
                            Log.i(tag, "onItemClick: 去付款");
                            // The payment screen gets order type "2", the order id and the whole
                            // row as a Serializable extra; the cast requires the entity class to
                            // implement Serializable.
                            Intent intent = new Intent(getActivity(), OrderPayActivity.class);
                            intent.putExtra("order_type", "2");
                            intent.putExtra("order_id", OrderChildFragment.this.adapter.getItem(selectedPosition).order_id);
                            intent.putExtra("item", (Serializable) OrderChildFragment.this.adapter.getItem(selectedPosition));
                            startActivity(intent);

                        } else if (item.order_status == 4) {
                            Log.i(tag, "onItemClick: 提货码");
                            showPickUpCodeDialog(item.newQRcode);

                        } else if (item.order_status == 5) {
                            Log.i(tag, "onItemClick: 去评价");
                            // Only the first line item's product id and image are sent; starting
                            // for a result lets onActivityResult reload the list afterwards.
                            Intent intent = new Intent(getActivity(), AppraisePostActivity.class);
                            intent.putExtra("product_id", item.vorderauxiliary.get(0).product_id);
                            intent.putExtra("order_id", item.order_id);
                            intent.putExtra("product_image", item.vorderauxiliary.get(0).product_image);
                            startActivityForResult(intent,REQUEST_CODE);
                        }
                        break;
                }


            }
        });

        // Each row countdown reported as finished restarts the one-second timer, so reloads
        // requested close together collapse into one.
        adapter.setCountDownListener(new MyOrderAdapter.OnCountDownListener() {
            @Override
            public void onCountDown(int position) {
                Log.i(tag,"countDownFinish: 倒计时结束 position="+position);
                countDownTimer.cancel();
                countDownTimer.start();
            }
        });

        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // page is raised before the request; showError rolls it back if the load fails.
                page++;
                getPresenter().loadOrders(orderType, page, pageSize, tag);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getPresenter().loadOrders(orderType, page, pageSize, tag);
            }
        });

        mSmartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderReleased(RefreshHeader kernel, int extra, int offset) {
                super.onHeaderReleased(kernel, extra, offset);
                // Keeps the header image just above the pulled-down edge, capped at layout height
                // minus image height. For example, offset 300 with a 120-pixel image gives a
                // translation of 180.
                iv_header.setTranslationY(Math.min(offset - iv_header.getHeight(),
                        mSmartRefreshLayout.getLayout().getHeight() - iv_header.getHeight()));
            }

            @Override
            public void onHeaderMoving(RefreshHeader kernel, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                iv_header.setTranslationY(Math.min(offset - iv_header.getHeight(),
                        mSmartRefreshLayout.getLayout().getHeight() - iv_header.getHeight()));
            }
        });
    }

    /**
     * A null or empty code only shows a toast; otherwise the code string is passed to ImageLoader
     * as the image source for the QR dialog.
     */
    private void showPickUpCodeDialog(String pickUpCode) {
        Log.i(tag, "showPickUpCodeDialog: pickUpCode=" + pickUpCode);
        if (TextUtils.isEmpty(pickUpCode)) {
            ToastUtils.showToastNow("提货码地址为空");
            return;
        }

        NiceDialog.init()
                .setLayoutId(R.layout.dialog_qr_code)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setText(R.id.tv_title, "提货码");
                        ImageView view = holder.getView(R.id.image_code);
                        ImageLoader.loadPlaceholder(getActivity(), view, pickUpCode);
                    }
                })
                .setMargin(40)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getActivity().getSupportFragmentManager());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.i(tag,"onActivityResult: requestCode="+requestCode+" resultCode="+resultCode);
        // Only the appraisal request code triggers a reload, and the result code is not checked,
        // so backing out of that screen also refreshes the list.
        if (requestCode==REQUEST_CODE){
            page = 1;
            getPresenter().loadOrders(orderType, page, pageSize, tag);
        }
    }

    /**
     * Left empty; loading UI is handled by showLoadingDialog and DialogUtils.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void onCancelOrderResult(CommonResult result) {
        // Closes the DialogUtils spinner; then status 1 reloads from page 1, and any other status
        // shows the server message.
        DialogUtils.dismissLoadingDialog();
        if (result.status == 1) {
            page = 1;
            getPresenter().loadOrders(orderType, page, pageSize, tag);
        } else {
            // Concatenating with an empty string turns a null msg into the text "null" instead of
            // throwing.
            ToastUtils.showToastNow("" + result.msg);
        }
    }


    @Override
    public void onConfirmReceipt(CommonResult result) {
        // On status 1, the row at selectedPosition is removed locally without a reload; if that
        // empties the list, the empty view takes its place.
        if (result.status == 1) {
            adapter.remove(selectedPosition);
            if (adapter.getData() == null || adapter.getData().size() == 0) {
                showEmptyView();
            }
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
    }

    /**
     * Clears the data and shows a placeholder in the recycler's parent; tapping the placeholder
     * checks MainActivity's home tab, so the host activity must be a MainActivity.
     */
    private void showEmptyView() {
        adapter.setNewData(null);
        adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mOrderRecycler.getParent());
        View emptyView = adapter.getEmptyView();
        ImageView imageView = emptyView.findViewById(R.id.ic_default_image);
        TextView tv_content = emptyView.findViewById(R.id.tv_tip);
        tv_content.setText("您还没有下过单\n现在去下单");
        imageView.setImageResource(R.drawable.ic_deflat_not_order);
        emptyView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ((MainActivity)getActivity()).mRbHome.setChecked(true);

            }
        });
    }


    @Override
    public void onDeleteOrderResult(CommonResult result) {
        if (result.status == 1) {
            // On success the whole list reloads from page 1, so the deleted order leaves the list.
            page = 1;
            getPresenter().loadOrders(orderType, page, pageSize, tag);
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
    }

    @Override
    public void onRefundResult(CommonResult result) {
        if (result.status == 1) {
            // A successful reply reloads the whole list from page 1, so the order shows its new
            // status.
            page = 1;
            getPresenter().loadOrders(orderType, page, pageSize, tag);

        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
    }

    /**
     * Page 1 replaces the list and re-enables load-more, then turns it off again when fewer than
     * pageSize orders arrive (for example, 7 of 10). Later pages append to the same list. A failed
     * status shows the empty view on page 1, or marks no more data on later pages.
     */
    public void onOrdersLoaded(MyOrderResult result) {
        dismissLoadingDialog();
        if (result.status == 1) {
            if (this.page == 1) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.setLoadmoreFinished(false);
                this.orders = result.data;
                if (orders != null && orders.size() < pageSize) {
                    mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
                }
            } else {
                mSmartRefreshLayout.finishLoadmore();
                // Appending needs orders to have been set by an earlier page-1 load.
                this.orders.addAll(result.data);
            }
            // The same list object is passed each time, so the adapter shows the whole accumulated
            // list.
            adapter.setNewData(this.orders);
        } else {
            if (this.page == 1) {
                mSmartRefreshLayout.finishRefresh();
                showEmptyView();
            } else {
                mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
            }
        }
    }

    @Override
    public void getResult(MyOrderResult result) {
        // Delivery point for order pages; all handling is in onOrdersLoaded.
        onOrdersLoaded(result);
    }

    /**
     * Dialog from the latest showLoadingDialog call; each call creates a new one, and only this
     * latest one is referenced.
     */
    private ProgressDialog progressDialog;

    /**
     * loading
     */
    private void showLoadingDialog() {
        progressDialog = new ProgressDialog(getActivity(), R.style.succinct_dialog);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.show();

        // The content view is set after show, sized 100 dp by 100 dp converted to pixels, in place
        // of the default progress layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(getActivity(), 100.0f),
                DensityUtils.dip2px(getActivity(), 100.0f));
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.loading_layout, null);
        progressDialog.setContentView(view, params);
    }

    private void dismissLoadingDialog() {
        // Null when the dialog was never shown, for example on tabs with a non-empty order type.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
