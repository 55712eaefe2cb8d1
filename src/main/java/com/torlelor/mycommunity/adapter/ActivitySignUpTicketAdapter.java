/*
 * Binds each ticket type to a row with its name and price. In mode 0 the user picks a quantity
 * with an AnimShopButton capped at the ticket's stock. Each quantity change is written into the
 * item's buyNumber, then passed with the button and row position to the TicketCountListener
 * registered through setOnTicketCountListener. In any other mode the button is hidden and the
 * stored buyNumber is shown as plain text, so the same items can later display earlier choices
 * read-only.
 */
package com.torlelor.mycommunity.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.ActivityTicketBean;
import com.torlelor.mycommunity.widget.shopcart.AnimShopButton;
import com.torlelor.mycommunity.widget.shopcart.ShopButtonListener;

import java.util.List;

public class ActivitySignUpTicketAdapter extends BaseQuickAdapter<ActivityTicketBean.DataBean, BaseViewHolder> {
    /**
     * 0 shows the quantity picker; any other value shows the chosen count read-only.
     */
    private int displayMode;

    public ActivitySignUpTicketAdapter(@Nullable List<ActivityTicketBean.DataBean> data, int mode) {
        super(R.layout.item_activity_sign_up_ticket, data);
        this.displayMode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ActivityTicketBean.DataBean item) {
        bindTicket(helper, item);
    }

    protected void bindTicket(BaseViewHolder helper, final ActivityTicketBean.DataBean item) {
        helper.setText(R.id.tv_tip, item.ticket_name)
                .setText(R.id.tv_price, "¥ " + item.ticket_answer_price);
        AnimShopButton animShopButton = helper.getView(R.id.animShopButton);
        // The ticket count bounds how many the user can add.
        animShopButton.setMaxCount(item.ticket_number);
        animShopButton.setShopButtonListener(new ShopButtonListener() {
            @Override
            public void onAdd(int number) {
                // The count is stored before notifying, so the item keeps it after the row is
                // recycled and rebound.
                item.buyNumber=number;
                // getLayoutPosition is read at tap time, not bind time, so the reported position
                // follows the row if items move.
                listener.onIncrease(animShopButton, number, helper.getLayoutPosition());
            }

            @Override
            public void onReduce(int number) {
                item.buyNumber=number;
                listener.onDecrease(animShopButton, number, helper.getLayoutPosition());
            }

            // The animation-aware overloads are left empty; only the plain count callbacks update
            // the item.
            @Override
            public void onAdd(int count, ShopButtonListener.AnimationListener listener) {

            }

            @Override
            public void onReduce(int count, ShopButtonListener.AnimationListener listener) {

            }
        });

        //0 显示数量选择按钮，其他只显示已选数量
        TextView number = helper.getView(R.id.number);
        if (displayMode == 0) {
            animShopButton.setVisibility(View.VISIBLE);
            number.setVisibility(View.GONE);
        } else {
            animShopButton.setVisibility(View.GONE);
            number.setVisibility(View.VISIBLE);
            // Example: a buyNumber of 2 displays "x 2".
            number.setText("x " + item.buyNumber);
        }
    }


    public interface TicketCountListener {
        void onIncrease(View animShopButton, int number, int position);

        void onDecrease(View animShopButton, int number, int position);

    }

    /**
     * Must be called before the user can change a quantity, because the button callbacks call the
     * listener without a null check.
     */
    public void setOnTicketCountListener(TicketCountListener listener) {
        this.listener = listener;
    }

    public TicketCountListener listener;


}
