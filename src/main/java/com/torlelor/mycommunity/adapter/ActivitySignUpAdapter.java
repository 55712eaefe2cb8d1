/*
 * Shows the avatar of each person who signed up for an activity, one image per row, loaded with a
 * placeholder through ImageLoader. No other field of the entry is displayed.
 */
package com.torlelor.mycommunity.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.ActivitySignUpBean;
import com.torlelor.mycommunity.utils.ImageLoader;

import java.util.List;

public class ActivitySignUpAdapter extends BaseQuickAdapter<ActivitySignUpBean.DataBean.ListBean, BaseViewHolder> {

    public ActivitySignUpAdapter(@Nullable List data) {
        super(R.layout.item_activity_signup, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ActivitySignUpBean.DataBean.ListBean item) {
        bindSignUp(helper,item);
    }
    protected void bindSignUp(BaseViewHolder helper, ActivitySignUpBean.DataBean.ListBean item) {
        ImageView icon_iv = helper.getView(R.id.image);
        ImageLoader.loadPlaceholder(mContext,icon_iv, item.avatar);
    }
}
