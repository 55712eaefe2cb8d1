/*
 * Shows message notices with a title chosen from the notice type, content, time, a read-status
 * label and an optional details link. The type decides the title text and whether the link is
 * visible, and the status decides the link only for type 12. Taps on the link reach the adapter's
 * item-child click listener.
 */
package com.torlelor.mycommunity.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.MessageNoticeResult;

public class MessageNoticeAdapter extends BaseQuickAdapter<MessageNoticeResult.DataEntity, BaseViewHolder> {

    /**
     * Starts with null data, so the list is empty until the host supplies notices.
     */
    public MessageNoticeAdapter() {
        super(R.layout.item_message_notice, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageNoticeResult.DataEntity item) {
        bindItem(helper, item);
    }


    protected void bindItem(BaseViewHolder helper, MessageNoticeResult.DataEntity item) {

        helper.addOnClickListener(R.id.tv_look_detail);
        // Concatenating with an empty string turns content and add_time into text whatever their
        // field types are.
        helper.setText(R.id.tv_content, "" + item.content).setText(R.id.tv_time, "" + item.add_time);
        TextView tv_look_detail = (TextView) helper.getView(R.id.tv_look_detail);

        // The title stays empty for a type outside 0 to 13, because no case matches.
        String title = "";
        // Types 5, 6, 7 and 11 show the details link. Type 12 decides by status, and every other
        // listed type hides it.
        switch (item.type) {
            case 0:
                title = "申请热心人";
                tv_look_detail.setVisibility(View.GONE);
                break;
            case 1:
                title = "申请热心人成功";
                tv_look_detail.setVisibility(View.GONE);
                break;
            case 2:
                title = "申请热心人失败";
                tv_look_detail.setVisibility(View.GONE);
                break;
            case 3:
                title = "取消园区供货";
                tv_look_detail.setVisibility(View.GONE);
                break;
            case 4:
                title = "申请园区供货";
                tv_look_detail.setVisibility(View.GONE);
                break;
            case 5:
                title = "商品发货";
                tv_look_detail.setVisibility(View.VISIBLE);
                break;
            case 6:
                title = "物品到达";
                tv_look_detail.setVisibility(View.VISIBLE);
                break;
            case 7:
                title = "申请退款";
                tv_look_detail.setVisibility(View.VISIBLE);
                break;
            case 8:
                title = "成功退款";
                tv_look_detail.setVisibility(View.GONE);
                break;
            case 9:
                title = "退款失败";
                tv_look_detail.setVisibility(View.GONE);
                break;
            case 10:
                title = "社区更换";
                tv_look_detail.setVisibility(View.GONE);
                break;
            case 11:
                title = "提现认证失败";
                tv_look_detail.setVisibility(View.VISIBLE);
                break;
            case 12:
                title = "小二助店";
                // For this type an unread notice (status 1) offers the link, and a read one
                // (status 2) hides it.
                if (item.status == 1) {
                    tv_look_detail.setVisibility(View.VISIBLE);
                } else if (item.status == 2) {
                    tv_look_detail.setVisibility(View.GONE);
                }
                break;
            case 13:
                title = "撤销店小二";
                tv_look_detail.setVisibility(View.GONE);
                break;
        }
        helper.setText(R.id.title, title);

        TextView tv_status = (TextView) helper.getView(R.id.tv_status);

        // Status 1 marks the notice unread in red; status 2 clears the label text.
        if (item.status == 1) {
            tv_status.setText("未读");
            tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        } else if (item.status == 2) {
            tv_status.setText("");

        }
    }


}
