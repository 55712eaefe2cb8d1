/*
 * List row entity with a title, a subtitle, an image url with its width and height, and a count.
 */
package com.torlelor.mycommunity.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PrimaryItem implements MultiItemEntity {
    public String title;
    public String subtitle;

    public String imageUrl;
    public int width;
    public int height;

    public int count;

    /**
     * Type 2 separates these rows from the type 0 header rows in a multi-type adapter.
     */
    @Override
    public int getItemType() {
        return 2;
    }

    public PrimaryItem(String title, String subtitle, String imageUrl, int width, int height, int count) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.width = width;
        this.height = height;
        this.count = count;
    }

}
