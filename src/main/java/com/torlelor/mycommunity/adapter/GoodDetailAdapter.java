/*
 * Edits a product's detail as a list of text, image and video blocks, each with move-up, delete
 * and insert buttons reported as child clicks. Text blocks bind an EditText whose typing is
 * written back into the matching GoodDetailBean's editContent. Image blocks load imgUrl and video
 * blocks load posterUrl through Glide, with one placeholder for both loading and errors.
 */
package com.torlelor.mycommunity.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.GoodDetailBean;

import java.util.List;

/**
 *  商品详情编辑
 */
public class GoodDetailAdapter extends BaseMultiItemQuickAdapter<GoodDetailBean, BaseViewHolder> {

    /**
     * Each bean's item type picks the layout, so it must be 1, 2 or 3 to match one of the types
     * registered here.
     */
    public GoodDetailAdapter(List data) {
        super(data);
        // 1: 文字, 2: 图片, 3: 视频
        addItemType(1, R.layout.item_good_detail_text);
        addItemType(2, R.layout.item_good_detail_img);
        addItemType(3, R.layout.item_good_detail_video);

    }

    @Override
    protected void convert(BaseViewHolder helper, GoodDetailBean item) {
        fillDetail(helper, item);
    }

    protected void fillDetail(BaseViewHolder holder, GoodDetailBean bean) {
        // The position is captured so that the text watcher can find this row's bean in mData.
        int position = holder.getLayoutPosition();

        // The first block has no block above it, so its move-up button is hidden; the else branch
        // shows the button again on recycled views.
        if (bean.isFirstItem) {
            holder.getView(R.id.tv_up_move).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_up_move).setVisibility(View.VISIBLE);
        }
        holder.addOnClickListener(R.id.tv_up_move).addOnClickListener(R.id.tv_delete)
                .addOnClickListener(R.id.tv_insert);
        RequestOptions options = new RequestOptions();
        options.error(R.drawable.icon_deflat_load)
                .placeholder(R.drawable.icon_deflat_load);
        switch (holder.getItemViewType()) {
            case 1:
                EditText editText = holder.getView(R.id.text_edit);
                bindEditText(editText, position);
                break;
            case 2:
                Glide.with(mContext).load(bean.imgUrl).apply(options)
                .into((ImageView) holder.getView(R.id.image));
                break;
            case 3:
                Glide.with(mContext).load(bean.posterUrl).apply(options)
                        .into((ImageView) holder.getView(R.id.video_cover));
                break;
        }
    }

    //绑定editText，输入内容同步回对应条目
    private void bindEditText(final EditText editText, int position) {
        GoodDetailBean bean = mData.get(position);
        // The tag works as a marker: a non-null tag means a watcher is already attached, and its
        // value is the row that watcher writes to. The tag is set before setText so the write-back
        // below lands on this row rather than the one the view showed before.
        boolean hasWatcher = editText.getTag() != null;
        editText.setTag(position);
        editText.clearFocus();
        // Only one watcher is added per EditText, so rebinding a recycled view does not stack
        // listeners that write into several rows.
        if (!hasWatcher) editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The row is read from the tag at typing time, not from the captured position, so
                // it follows the view as it is rebound.
                int tempPostion = (int) editText.getTag();
                getData().get(tempPostion).editContent = "" + s;
            }
        });

        //设置数据
        if (!TextUtils.isEmpty(bean.editContent)) {
            editText.setText(bean.editContent);
        } else {
            editText.setText("");
        }

    }
}
