/*
 * Holds one row of a multi-type list: a goods row tagged with an item type that the
 * BaseRecyclerViewAdapterHelper adapter reads through getItemType. TITLE and CONTENT are the two
 * tags. itemType is private and set only in the constructor, so a row's type cannot change after
 * it is created.
 */
package com.torlelor.mycommunity.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Describe: 景区商品content data
 */

public class ParkGoodsContentResult implements MultiItemEntity {

    public static final int TITLE = 1;
    public static final int CONTENT = 2;
    /**
     * There is no setter, so this value is fixed for the life of the row.
     */
    private int itemType;

    public String add_time;
    public String hover_title;
    public String ids;
    public int inventory;
    public String label;
    public String marketprice;
    public String name;
    public String showimg;
    public String shopprice;
    public String site_id;
    public String send_time;
    public String arrive_time;
    /**
     * is_upload is typed Object, so numbers and strings both fit; check its type before comparing.
     */
    public Object is_upload;  // 是否关注 1收藏   2未收藏

    public String title;
    public String label_name;
    public String label_img;
    public double zealot_proportion;
    public int is_having;
    public String unit;
    public int is_follow;

    /**
     * The only constructor, so every row must be given TITLE or CONTENT when it is made.
     */
    public ParkGoodsContentResult(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


}
