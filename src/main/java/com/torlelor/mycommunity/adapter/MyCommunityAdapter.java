/*
 * Lists the user's communities with name, address and a review status label. The list starts with
 * null data until the host supplies items. bindItem maps the numeric status to one of three fixed
 * labels.
 */
package com.torlelor.mycommunity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.MyCommunityResult;

public class MyCommunityAdapter extends BaseQuickAdapter<MyCommunityResult.DataBean, BaseViewHolder> {

    public MyCommunityAdapter() {
        super(R.layout.item_my_community, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCommunityResult.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MyCommunityResult.DataBean item) {
        helper.setText(R.id.tv_community_name, item.community_name)
                .setText(R.id.tv_address, item.address);

        // Status 0 shows the in-review label, 1 the in-operation label and 2 the review-failed
        // label. Any other value sets no status text.
        switch (item.status) {
            case 0:
                helper.setText(R.id.tv_status, "审核中");
                break;
            case 1:
                helper.setText(R.id.tv_status, "运营中");
                break;
            case 2:
                helper.setText(R.id.tv_status, "审核失败");
                break;
        }

    }
}
