/*
 * BaseQuickAdapter that binds each site's image, name, address and order count into an
 * undelivered_item row. The binding lives in the protected fillSite, which convert delegates to,
 * so a subclass can reuse it. Taps on the call and detail views reach whoever set the adapter's
 * item-child click listener.
 */
package com.torlelor.mycommunity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.ChannelSiteResult;
import com.torlelor.mycommunity.utils.ImageLoader;

import java.util.List;

/**
 * 按园区列出社区订单，每行可拨打园区电话或进入订单详情
 */
public class UndeliveredAdapter extends BaseQuickAdapter<ChannelSiteResult.DataBean, BaseViewHolder> {

    private Context context;

    public UndeliveredAdapter(@Nullable List<ChannelSiteResult.DataBean> data, Context context) {
        super(R.layout.undelivered_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelSiteResult.DataBean item) {
        fillSite(helper, item);
    }

    /**
     * 填充园区名称、地址和订单数
     */
    protected void fillSite(BaseViewHolder holder, ChannelSiteResult.DataBean bean) {
        // The image loads through ImageLoader.loadPlaceholder using the context given to the
        // constructor.
        ImageLoader.loadPlaceholder(context, (ImageView) holder.getView(R.id.image), bean.show_img);
        holder.setText(R.id.name, bean.title)
                .setText(R.id.address, bean.address)
                .setText(R.id.number, "共" + bean.ordernum + "单");
        // 电话和详情的点击交给条目子控件的点击监听
        holder.addOnClickListener(R.id.dianhua).addOnClickListener(R.id.xiangqing);
    }
}
