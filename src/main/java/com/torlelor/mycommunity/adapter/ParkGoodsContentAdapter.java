/*
 * Binds a mixed list of section headers and goods cards for a park's goods page, choosing the
 * layout from each item's type. The constructor maps type 1 to a title row and type 2 to a goods
 * card. convert passes every row to bindGoodsItem, which fills either the header text or the
 * card's image, name, origin, unit, price, commission and recommend button. Taps on that button
 * reach the host through the adapter's child-click callback, registered during binding.
 */
package com.torlelor.mycommunity.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.ParkGoodsContentResult;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mylibrary.util.AppPreferences;

import java.util.List;

public class ParkGoodsContentAdapter extends BaseMultiItemQuickAdapter<ParkGoodsContentResult, BaseViewHolder> {
    AppPreferences manager;


    @Override
    protected void convert(BaseViewHolder helper, ParkGoodsContentResult item) {
       bindGoodsItem(helper,item);
    }

    /**
     * The numbers 1 and 2 must match what getItemType returns on ParkGoodsContentResult, since
     * bindGoodsItem branches on the same two values.
     */
    public ParkGoodsContentAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_recommend_title);
        addItemType(2, R.layout.item_group_bug);
        manager = AppPreferences.getInstance(mContext);
    }

    protected void bindGoodsItem(BaseViewHolder helper, ParkGoodsContentResult item) {
        if (item.getItemType() == 1) {
            helper.setText(R.id.tv_title, item.hover_title);
        } else if (item.getItemType() == 2) {
            helper.addOnClickListener(R.id.btn_into_community);
            ImageView view=helper.getView(R.id.image);
            ImageLoader.loadResized(mContext,view,item.showimg);
            helper.setText(R.id.name,item.name);
            helper.setText(R.id.tv_place,"产地："+item.title);
            // An empty or null unit falls back to a per-portion suffix, so the unit line always
            // shows a suffix.
            if (TextUtils.isEmpty(item.unit)) {
                helper.setText(R.id.tv_unit,"/份");
            }else {
                helper.setText(R.id.tv_unit, "/"+item.unit);
            }


            SpannableStringBuilder span = new SpannableStringBuilder("¥ "+item.shopprice);
            // Only index 0, the currency sign, is sized to 13 dp (the true flag means dip); for
            // shopprice 25 the text is "¥ 25" and the rest keeps the view's size.
            span.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_price,span);

            helper.setText(R.id.tv_commission,"佣金:¥"+item.zealot_proportion);
            Button btn=helper.getView(R.id.btn_into_community);


            // The button is enabled only when is_follow is 1 and is_having is 1; is_follow 0 greys
            // it without touching its text, and other values leave the button as the reused view
            // last had it.
            if (item.is_follow == 0) {
                btn.setEnabled(false);
                btn.setBackgroundResource(R.drawable.round_corner_gray_bg);
            }else if (item.is_follow == 1 ){
                if (item.is_having==0){
                    btn.setEnabled(false);
                    btn.setBackgroundResource(R.drawable.round_corner_gray_bg);
                } else if (item.is_having==1){
                    btn.setEnabled(true);
                    btn.setBackgroundResource(R.drawable.round_corner_main_bg);
                }

                // A null is_upload shows the recommend prompt; any non-null value, 0 included,
                // shows the already-recommended text.
                if (item.is_upload==null){
                    btn.setText("推荐入社区");
                }else {
                    btn.setText("已推荐");
                }
            }
        }
    }
}
