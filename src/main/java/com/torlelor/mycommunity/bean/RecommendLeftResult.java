/*
 * Holds one plain left-column entry: a name, an image URL and a selection flag that starts false.
 */
package com.torlelor.mycommunity.bean;

/**
 * Describe: 推荐左侧条目的JavaBean
 */

public class RecommendLeftResult {

    public String name;
    public boolean isSelect;
    public String imageUrl;
}
