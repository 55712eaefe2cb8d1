/*
 * Shows each insurance option as one row with its company name and its per-person premium.
 */
package com.torlelor.mycommunity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.ActivityInsuranceType;

import java.util.List;

public class ActivityInsuranceTypeAdapter extends BaseQuickAdapter<ActivityInsuranceType.DataBean, BaseViewHolder> {

    /**
     * The raw List is accepted without a check. Its items must be ActivityInsuranceType.DataBean,
     * or binding a row fails with a ClassCastException.
     */
    public ActivityInsuranceTypeAdapter(@Nullable List data) {
        super(R.layout.item_activity_insurance_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityInsuranceType.DataBean item) {
        bindInsuranceType(helper, item);
    }

    protected void bindInsuranceType(BaseViewHolder helper, ActivityInsuranceType.DataBean bean) {
        // Example: a premium of 30 is shown as "¥ 30 /人".
        helper.setText(R.id.tv_name, bean.company)
                .setText(R.id.tv_price, "¥ " + bean.premium + " /人");
    }

}
