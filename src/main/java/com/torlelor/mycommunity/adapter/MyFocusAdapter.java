/*
 * Lists followed entries with name, follow time and image in focus_item rows. Each row registers
 * the quxiao view as a child view, so the host's item-child click listener receives taps on it
 * with the row position.
 */
package com.torlelor.mycommunity.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.MyFocusResult;
import com.torlelor.mycommunity.utils.ImageLoader;

import java.util.List;

public class MyFocusAdapter extends BaseQuickAdapter<MyFocusResult.DataBean, BaseViewHolder> {

    public MyFocusAdapter(@Nullable List data) {
        super(R.layout.focus_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MyFocusResult.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MyFocusResult.DataBean item) {

        helper.setText(R.id.name, item.name);
        helper.setText(R.id.add_time, item.add_time);
        // The image URL comes from show_img, not showimg as in the goods adapters, and is loaded
        // with a placeholder.
        ImageLoader.loadPlaceholder(mContext, (ImageView) helper.getView(R.id.imageView), item.show_img);
        helper.addOnClickListener(R.id.quxiao);
    }
}
