package com.torlelor.mycommunity.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A channel site listed under an ExpandableTitleItem; view type 1 sits between the title (0) and PrimaryItem (2).
 */
public class ChannelSiteItem implements MultiItemEntity {
    public String title;

    public ChannelSiteItem(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 1;
    }

}
