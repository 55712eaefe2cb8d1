/*
 * Edits the ticket types of an activity and returns them to the caller. onCreate shows a loading
 * dialog and requests the commission scale. Only a successful getResult sets feeRate and calls
 * loadTickets, which builds one row per ticket from the "listBean" extra and wires the add, remove
 * and done buttons. Each row's price field is tied to its final-price text by bindPriceWatcher,
 * which divides the typed price by feeRate. The done button validates the rows, builds a price
 * range from the final prices and returns both with result code 33 before finishing.
 */
package com.torlelor.mycommunity.activity.manger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.ActivityTicketBean;
import com.torlelor.mycommunity.bean.CommissionScaleResult;
import com.torlelor.mycommunity.bean.EditTextFeeBean;
import com.torlelor.mycommunity.presenter.CommissionScalePresenter;
import com.torlelor.mycommunity.view.CommissionScaleView;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.widget.DecimalInputWatcher;
import com.torlelor.mylibrary.util.DecimalMath;
import com.torlelor.mylibrary.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(CommissionScalePresenter.class)
public class ActivityFeeActivity extends BasePresentActivity<CommissionScalePresenter> implements CommissionScaleView {

    @BindView(R.id.linear_root_view)
    LinearLayout linearRootView;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.remove)
    TextView remove;
    @BindView(R.id.right_textView)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    /**
     * ticketViews and feeEntries grow and shrink together, so index i in both refers to the same
     * row; the remove button relies on this.
     */
    List<View> ticketViews = new ArrayList<>();
    List<EditTextFeeBean> feeEntries = new ArrayList<>();
    /**
     * Rebuilt on every done click from the current rows and serialized to JSON for the result.
     */
    List<EditTextFeeBean.EditTextFeeContent> feeContents = new ArrayList<>();
    /**
     * cost_ratio divided by 100, e.g. a ratio of 80 gives 0.8; it stays 0 until getResult
     * succeeds, which is why rows are only built after that.
     */
    private double feeRate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee);
        ButterKnife.bind(this);
        mToolbarTitle.setText("活动费用");
        mToolbar.setNavigationOnClickListener(v ->  finish());
        mRightTextView.setText("完成");
        DialogUtils.showLoading(this, false);
        getPresenter().requestCommissionScale(TAG);
    }

    private void loadTickets() {
        // A missing or empty extra gives no rows; the user can still add rows by hand.
        ArrayList<ActivityTicketBean.DataBean> activityTicketList = (ArrayList)getIntent().getSerializableExtra("listBean");
        if (activityTicketList!=null &&activityTicketList.size()>0) {
            for (ActivityTicketBean.DataBean dataBean : activityTicketList) {
                View view;
                EditTextFeeBean editTextFeeBean = new EditTextFeeBean();
                view = LayoutInflater.from(this).inflate(R.layout.item_add_activity_fee, linearRootView, false);
                ClearEditText editName = view.findViewById(R.id.edit_name);
                ClearEditText editPrice = view.findViewById(R.id.edit_price);
                ClearEditText editNumber = view.findViewById(R.id.edit_number);
                TextView finalPrice = view.findViewById(R.id.tv_final_price);
                editName.setText(dataBean.ticket_name);
                // The editable price shows the stored price times feeRate rounded down, while the
                // final-price text keeps the stored price itself; e.g. 100 at a rate of 0.8 shows
                // about 80 in the field and 100 as the final price.
                editPrice.setText(DecimalMath.multiplyRoundDown(dataBean.ticket_answer_price + "",feeRate+""));
                editNumber.setText(dataBean.ticket_number + "");
                finalPrice.setText(dataBean.ticket_answer_price + "");
                // The watcher is attached after the texts are set, so the rounded-down price does
                // not trigger a division whose result could differ from the stored final price.
                bindPriceWatcher(editPrice, finalPrice);
                editTextFeeBean.editName = editName;
                editTextFeeBean.editPrice = editPrice;
                editTextFeeBean.editNumber = editNumber;
                editTextFeeBean.tvFinalPrice = finalPrice;
                feeEntries.add(editTextFeeBean);
                linearRootView.addView(view);
                ticketViews.add(view);
            }
            // Remove is only visible while there is at least one row to take away.
            remove.setVisibility(View.VISIBLE);
        } else {
            remove.setVisibility(View.INVISIBLE);
            LogUtil.logInfo(TAG,"activityTicketList is null");
        }
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new row starts empty; its final price keeps the layout's text until a price is
                // typed.
                EditTextFeeBean editTextFeeBean = new EditTextFeeBean();
                View  view = LayoutInflater.from(ActivityFeeActivity.this).inflate(R.layout.item_add_activity_fee, linearRootView, false);
                ClearEditText editName = view.findViewById(R.id.edit_name);
                ClearEditText editPrice = view.findViewById(R.id.edit_price);
                ClearEditText editNumber = view.findViewById(R.id.edit_number);
                TextView finalPrice = view.findViewById(R.id.tv_final_price);
                editTextFeeBean.editName = editName;
                editTextFeeBean.editPrice = editPrice;
                editTextFeeBean.editNumber = editNumber;
                editTextFeeBean.tvFinalPrice = finalPrice;
                feeEntries.add(editTextFeeBean);
                linearRootView.addView(view);
                ticketViews.add(view);
                remove.setVisibility(View.VISIBLE);
                bindPriceWatcher(editPrice, finalPrice);
            }
        });

        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is taken before either list shrinks, so the same last row leaves
                // feeEntries, the layout and ticketViews; the button is hidden at zero rows, so
                // the lists are not empty here.
                feeEntries.remove(ticketViews.size()-1);
                linearRootView.removeView(ticketViews.get(ticketViews.size() - 1));
                ticketViews.remove(ticketViews.size() - 1);
                if (ticketViews.size() == 0) remove.setVisibility(View.INVISIBLE);
            }
        });

        mRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (feeEntries == null || feeEntries.size() == 0) {
                    ToastUtils.showToastNow("请添加票种");
                    return;
                }
                // Cleared first so repeated clicks don't append rows twice; the first empty field
                // stops the loop with a toast, and no result is returned.
                feeContents.clear();
                for (EditTextFeeBean entry:feeEntries) {
                    EditTextFeeBean.EditTextFeeContent feeContent = new EditTextFeeBean.EditTextFeeContent();
                    feeContent.ticket_name = entry.getEditName().getText().toString().trim();
                    // Both the answer price and the issuer price come from the final-price text,
                    // i.e. the typed price divided by feeRate, not from the typed price.
                    feeContent.ticket_answer_price = entry.getTvFinalPrice().getText().toString().trim();
                    feeContent.ticket_issuer_price = entry.getTvFinalPrice().getText().toString().trim();
                    feeContent.ticket_number = entry.getEditNumber().getText().toString().trim();
                    if (TextUtils.isEmpty(feeContent.ticket_name)) {
                        ToastUtils.showToastNow("票种名称不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(feeContent.ticket_answer_price)) {
                        ToastUtils.showToastNow("成本票价不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(feeContent.ticket_number)) {
                        ToastUtils.showToastNow("数量不能为空");
                        return;
                    }
                    feeContents.add(feeContent);
                }
                // An ascending bubble sort puts the lowest final price first and the highest last;
                // e.g. 30, 10, 20 sorts to 10, 20, 30 and gives "¥ 10.0 ~ 30.0", since a double
                // prints with a decimal point.
                double[] priceArr = new double[feeContents.size()];
                for (int i=0;i<feeContents.size();i++) {
                    priceArr[i] = Double.parseDouble(feeContents.get(i).ticket_answer_price);
                }
                for(int j=0;j<priceArr.length-1;j++)          //最多做n-1趟排序
                {
                    for(int k=0;k<priceArr.length-1-j;k++)   //对当前无序区间priceArr[0......length-j-1]进行升序排序
                    {
                        if(priceArr[k]>priceArr[k+1])    //把大的值交换到后面
                        {
                            double temp = priceArr[k];
                            priceArr[k] = priceArr[k+1];
                            priceArr[k+1] =temp;
                        }
                    }
                }
                String strContent = "¥ "+priceArr[0]+" ~ "+priceArr[priceArr.length-1];
                Log.i(TAG, "onClick: strContent="+strContent);
                String jsonString = JSON.toJSONString(feeContents);
                Intent intent = new Intent();
                intent.putExtra("fee_info",jsonString);
                intent.putExtra("content",strContent);
                // The caller receives the rows as JSON under "fee_info" and the price range under
                // "content", with result code 33.
                setResult(33,intent);
                finish();
            }
        });

    }

    /**
     * Runs after every edit of the price field and rewrites that row's final price; only
     * afterTextChanged does any work.
     */
    private void bindPriceWatcher(ClearEditText editPrice, TextView finalPrice){
        editPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    DecimalInputWatcher.limitDecimalInput(s,editPrice,5);
                    double price = Double.parseDouble(s.toString());
                    // A positive price is divided by feeRate and rounded up, e.g. 80 at a rate of
                    // 0.8 gives 100; zero, negative or empty input shows 0.
                    if (price > 0) {
                        finalPrice.setText(DecimalMath.divideRoundUp(price+"",feeRate+""));
                    } else {
                        finalPrice.setText("0");
                    }
                } else {
                    finalPrice.setText("0");
                }
            }
        });
    }

    @Override
    public void getResult(CommissionScaleResult result) {
        DialogUtils.dismissLoadingDialog();
        if (result.status == 1) {
            feeRate = result.data.cost_ratio / 100.0;
            loadTickets();
        } else {
            ToastUtils.showToastNow(result.msg+"");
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
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToastNow(msg+"");
    }
}
