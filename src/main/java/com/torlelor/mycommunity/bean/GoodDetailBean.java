/*
 * Describes one item of a goods detail list for a multi-type adapter. getItemType reports
 * itemType, which selects how the item is shown: text, image or video.
 */
package com.torlelor.mycommunity.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GoodDetailBean implements MultiItemEntity {

    public static final int TEXT = 1;
    public static final int IMG = 2;
    public static final int VIDEO = 3;
    public int itemType;
    public String editContent;
    public String imgUrl;
    public String videoUrl;
    public String posterUrl;
    public boolean isFirstItem;


    /**
     * Leaves itemType at 0, which matches none of TEXT, IMG or VIDEO.
     */
    public GoodDetailBean() {

    }

    public GoodDetailBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Each constructor fills only the fields its type uses; editContent and isFirstItem are never
     * set by any of them.
     */
    public GoodDetailBean(int itemType, String imgUrl) {
        this.itemType = itemType;
        this.imgUrl = imgUrl;
    }

    public GoodDetailBean(int itemType, String videoUrl, String posterUrl) {
        this.itemType = itemType;
        this.videoUrl = videoUrl;
        this.posterUrl = posterUrl;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
