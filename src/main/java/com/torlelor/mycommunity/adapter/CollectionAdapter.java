/*
 * Shows the user's saved items. Each row gets the item name, and in mode "0" also gets the price,
 * the time the item was added and a thumbnail. A row fades to half opacity when the item is
 * flagged as lost, and both the cancel button and the row body report clicks to the adapter's
 * child-click listener.
 */
package com.torlelor.mycommunity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.CollectionResult;
import com.torlelor.mycommunity.utils.ImageLoader;

import java.util.List;

public class CollectionAdapter extends BaseQuickAdapter<CollectionResult.DataBean, BaseViewHolder> {

    private    List<CollectionResult.DataBean> collectionList;
    /**
     * Display mode set by the caller; only "0" fills price, time and image, and it must be
     * non-null because fillCollection calls equals on it.
     */
    private String mode;
    private Context context;

    public CollectionAdapter(@Nullable List<CollectionResult.DataBean> collectionList, String mode, Context context) {
        super(R.layout.collection_item, collectionList);
        this.collectionList = collectionList;
        this.mode = mode;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionResult.DataBean item) {
        fillCollection(helper,item);
    }

    /**
     * 填充我的收藏内容
     */
    protected void fillCollection(BaseViewHolder holder, CollectionResult.DataBean bean) {
        holder.setText(R.id.name, bean.name);
        if (mode.equals("0")){
            holder.setText(R.id.jiage, "￥"+bean.shopprice);
            holder.setText(R.id.state_text, bean.add_time);
            ImageView imageView = holder.getView(R.id.imageView);
            ImageLoader.loadPlaceholder(context,imageView,bean.showimg);}
            // Registered in every mode, because it comes after the brace that closes the mode
            // check.
            holder.addOnClickListener(R.id.quxiao);

        // An is_lose_efficacy of 0 keeps full opacity and any other value fades the row to 0.5;
        // the row stays clickable in both cases.
        if (bean.is_lose_efficacy==0){
            holder.getView(R.id.linearLayout).setAlpha(1);
            holder.addOnClickListener(R.id.linearLayout);
        }else {
            holder.addOnClickListener(R.id.linearLayout);
            holder.getView(R.id.linearLayout).setAlpha(0.5f);
        }
        }

}
