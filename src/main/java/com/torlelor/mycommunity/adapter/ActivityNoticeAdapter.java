/*
 * Binds each activity notice to a row with its image, added time, start-to-end range, activity
 * title and park name. A label then shows whether the current user has claimed it; convert passes
 * every item to bindNotice.
 */
package com.torlelor.mycommunity.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.ActivityNoticeResult;
import com.torlelor.mycommunity.utils.ImageLoader;

import java.util.List;

public class ActivityNoticeAdapter extends BaseQuickAdapter<ActivityNoticeResult.DataBean, BaseViewHolder> {

    public ActivityNoticeAdapter(@Nullable List data) {
        super(R.layout.item_activity_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ActivityNoticeResult.DataBean item) {
        bindNotice(helper,item);
    }
    protected void bindNotice(BaseViewHolder helper, ActivityNoticeResult.DataBean item) {
        ImageView comment_iamge = helper.getView(R.id.image);
        ImageLoader.loadPlaceholder(mContext,comment_iamge, item.activity_image);
        helper.setText(R.id.tv_add_time, item.add_time)
                .setText(R.id.tv_time, "活动时间：" + item.start_time_short+ " 至 "+item.end_time_short+" ")
                .setText(R.id.title, item.activity_title)
                .setText(R.id.park_name, item.title);
        TextView btn = helper.getView(R.id.tv_status);
        // is_mine values 0, 1 and 2 choose unclaimed, grabbed and claimed. Other values keep the
        // label's current text.
        if(item.is_mine==0){
            btn.setText("未申领");
        }else if(item.is_mine==1){
            btn.setText("已抢到");
        }else if(item.is_mine==2){
            btn.setText("已申领");
        }
    }
}
