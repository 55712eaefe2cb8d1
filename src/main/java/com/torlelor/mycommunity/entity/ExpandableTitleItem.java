/*
 * Top-level header row of an expandable list, holding a title and ChannelSiteItem children.
 */
package com.torlelor.mycommunity.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ExpandableTitleItem extends AbstractExpandableItem<ChannelSiteItem> implements MultiItemEntity {
    public String title;

    public ExpandableTitleItem(String title) {
        this.title = title;

    }

    /**
     * Level 0 and item type 0 mark it as the outermost header row.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }

}
