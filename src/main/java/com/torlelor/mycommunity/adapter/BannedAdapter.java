/*
 * Lists group members with avatar, nickname and account name. Each row offers a ban or a lift-ban
 * action, depending on whether the member is currently silenced. Taps on the row content and on
 * both actions are reported as child clicks, leaving their handling to the adapter's listener.
 */
package com.torlelor.mycommunity.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.BannedMemberBean;
import com.torlelor.mycommunity.utils.ImageLoader;

import java.util.List;

public class BannedAdapter extends BaseQuickAdapter<BannedMemberBean, BaseViewHolder> {
    public BannedAdapter(@Nullable List data) {
        super(R.layout.item_banned_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BannedMemberBean item) {
        bindBanned(helper, item);
    }

    protected void bindBanned(BaseViewHolder helper, BannedMemberBean item) {
        helper.addOnClickListener(R.id.content);
        helper.addOnClickListener(R.id.tv_banned1);
        helper.addOnClickListener(R.id.tv_release_banned1);
        TextView banned = helper.getView(R.id.tv_banned1);
        TextView release = helper.getView(R.id.tv_release_banned1);
        ImageView imageView = helper.getView(R.id.banned_tag);
        // A silenced member shows the banned tag and only the lift-ban action; others show only
        // the ban action. Either way, exactly one of the two actions is visible after binding.
        if(item.iskeepSilence){
            imageView.setVisibility(View.VISIBLE);
            banned.setVisibility(View.GONE);
            release.setVisibility(View.VISIBLE);
        }else {
            imageView.setVisibility(View.GONE);
            banned.setVisibility(View.VISIBLE);
            release.setVisibility(View.GONE);
        }
        ImageView icon = helper.getView(R.id.icon_iv);
        ImageLoader.loadAvatarFile(mContext,icon,item.imageFile);
        helper.setText(R.id.nick_name,"昵称:"+item.nickName);
        helper.setText(R.id.name,"账号:"+item.userName);
    }


}
