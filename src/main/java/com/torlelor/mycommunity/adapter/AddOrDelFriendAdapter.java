/*
 * Lists friends with avatar, name and a checkbox. The item's isDisplay flag decides whether the
 * checkbox is shown, and isSelect holds its checked state.
 */
package com.torlelor.mycommunity.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.AddOrDelFriendBean;
import com.torlelor.mycommunity.utils.ImageLoader;

import java.util.List;

public class AddOrDelFriendAdapter extends BaseQuickAdapter<AddOrDelFriendBean, BaseViewHolder> {

    public AddOrDelFriendAdapter(@Nullable List data) {
        super(R.layout.item_add_or_del_friend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddOrDelFriendBean item) {
        bindFriend(helper, item);
    }

    protected void bindFriend(BaseViewHolder helper, AddOrDelFriendBean item) {
        CheckBox checkBox = helper.getView(R.id.check_box_cb);
        // The checked state is restored from the item before the click listener is attached, so a
        // rebound row shows the stored choice.
        checkBox.setChecked(item.isSelect);
        helper.setVisible(R.id.check_box_cb,item.isDisplay);
        // Only user clicks write back to the item; checking the box in code does not change
        // isSelect.
        checkBox.setOnClickListener(v -> item.isSelect=checkBox.isChecked());
        ImageView icon_iv = helper.getView(R.id.icon_iv);
        ImageLoader.loadAvatar(mContext,icon_iv,item.userAvatar);
        helper.setText(R.id.name, item.userName);
    }


}
