/*
 * Lets the user set a profit for each ticket type and derives the final price from it. Each row
 * shows the park price. When the item's final price is positive, it also shows that final price
 * and the profit computed from it with the rate given at construction. Tapping set_profit opens a
 * dialog through the stored FragmentManager, prefilled with the current profit. A valid entry
 * updates the row's views in place and writes the new final price into the item's
 * ticket_answer_price, so the data list holds the prices the caller reads back. DecimalMath does
 * the arithmetic on string operands.
 */
package com.torlelor.mycommunity.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.GrabOrderBeanParcel;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.widget.DecimalInputWatcher;
import com.torlelor.mylibrary.util.DecimalMath;

import java.util.List;

public class ActivityTicketSetAdapter extends BaseQuickAdapter<GrabOrderBeanParcel.TicketDataBean, BaseViewHolder> {
    /**
     * Needed to show the profit dialog from inside a row.
     */
    private FragmentManager fragmentManager;
    /**
     * Factor applied to the final price when computing profit, and divided out when deriving the
     * final price from a profit. It stays fixed for the adapter's life.
     */
    private double rate;
    public ActivityTicketSetAdapter(FragmentManager fragmentManager, @Nullable List<GrabOrderBeanParcel.TicketDataBean> data, double rate) {
        super(R.layout.item_activity_ticket_setfee, data);
        this.fragmentManager = fragmentManager;
        this.rate=rate;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GrabOrderBeanParcel.TicketDataBean item) {
        bindTicket(helper, item);
    }

    protected void bindTicket(BaseViewHolder helper, GrabOrderBeanParcel.TicketDataBean item) {
        helper.setText(R.id.tv_tip, item.ticket_name)
                .setText(R.id.tv_price, "¥ " + item.ticket_issuer_price+"(园区价)");
        // A final price of zero or less counts as not yet set, so the final price and profit row
        // are hidden. Otherwise the profit shown is final price times rate minus park price, e.g.
        // 150 × 0.8 − 100 = 20.
        if(item.ticket_answer_price<=0.00){
            helper.setVisible(R.id.final_price,false);
            helper.setVisible(R.id.linear_profit,false);
        }else{
            helper.setVisible(R.id.final_price,true);
            helper.setVisible(R.id.linear_profit,true);
            // The profit text set here is what the dialog later prefills.
            helper.setText(R.id.final_price,  "¥ " + item.ticket_answer_price+"(最终价)")
                    .setText(R.id.tv_profit,  DecimalMath.subtract2(DecimalMath.multiply2(item.ticket_answer_price+"",rate+""),item.ticket_issuer_price+""));
        }
        // Views are looked up once per bind and captured by the listeners below, which update them
        // directly instead of rebinding the row.
        TextView set_profit = helper.getView(R.id.set_profit);
        LinearLayout linear_profit = helper.getView(R.id.linear_profit);
        TextView tv_profit = helper.getView(R.id.tv_profit);
        TextView final_price = helper.getView(R.id.final_price);
        // Each bind replaces the previous listener, so the dialog always acts on the item bound
        // last to this row.
        set_profit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NiceDialog.init()
                        .setLayoutId(R.layout.popup_fee_set)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            public void convertView(ViewHolder viewHolder, final BaseNiceDialog dialog) {
                                EditText ed_profit = viewHolder.getView(R.id.ed_profit);
                                // Prefilled with the profit currently shown, so the user edits it
                                // rather than retyping it.
                                ed_profit.setText(tv_profit.getText().toString().trim()+"");
                                DecimalInputWatcher decimalInputWatcher=new DecimalInputWatcher(ed_profit,5);
                                ed_profit.addTextChangedListener(decimalInputWatcher);
                                viewHolder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        String profit = ed_profit.getText().toString().trim();
                                        // Empty input, any zero value and any text with a minus sign
                                        // are rejected with a toast, and the dialog stays open.
                                        if(!TextUtils.isEmpty(profit)){
                                            // The pattern matches strings made only of zeros with
                                            // at most one dot, such as "0", "00.0" or ".". Each of
                                            // these counts as not above zero.
                                            if(profit.matches("0*\\.?0*")){
                                                ToastUtils.showToastNow("设置的利润要大于0元哦");
                                                return;
                                            }
                                            if(profit.contains("-")){
                                                ToastUtils.showToastNow("设置的利润要大于0元哦");
                                                return;
                                            }
                                            // Both the profit row and the final price are made
                                            // visible, since either may have been hidden while the
                                            // price was unset.
                                            linear_profit.setVisibility(View.VISIBLE);
                                            tv_profit.setText(profit);
                                            final_price.setVisibility(View.VISIBLE);
                                            //最终价 = (园区价 + 利润) / rate
                                            String finalPrice = DecimalMath.addDouble(item.ticket_issuer_price + "", profit).doubleValue() + "";
                                            double finprice = DecimalMath.divideDouble(finalPrice, rate + "");
                                            final_price.setText( "¥ " +finprice+"(最终价)");
                                            // Writing back into the item keeps the new price when
                                            // the row is rebound and when the list is read.
                                            item.ticket_answer_price=finprice;
                                            dialog.dismiss();
                                        }else {
                                            ToastUtils.showToastNow("设置的利润不能为空");
                                        }
                                    }
                                });
                                // Cancel closes the dialog without touching the item or the row.
                                viewHolder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        })

                        .setMargin(30)
                        .show(fragmentManager);
            }
        });

    }
}
