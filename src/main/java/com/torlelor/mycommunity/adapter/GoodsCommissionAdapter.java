/*
 * Binds ShopTwoInviteResult entries into item_shop_two rows, setting nick_name and user_name and
 * offering a call button on each row.
 */
package com.torlelor.mycommunity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.ShopTwoInviteResult;

public class GoodsCommissionAdapter extends BaseQuickAdapter<ShopTwoInviteResult.DataBean, BaseViewHolder> {

    public GoodsCommissionAdapter() {
        super(R.layout.item_shop_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopTwoInviteResult.DataBean item) {
        fillShopTwo(helper, item);
    }

    /**
     * 填充被邀请人的昵称和账号
     */
    protected void fillShopTwo(BaseViewHolder holder, ShopTwoInviteResult.DataBean bean) {
        // The call button reports through the adapter's child-click listener, so the host decides
        // what tapping it does.
        holder.addOnClickListener(R.id.image_show_two_call);
        holder.setText(R.id.tv_show_two_name, bean.nick_name)
                .setText(R.id.tv_show_two_phone, bean.user_name);
    }
}
