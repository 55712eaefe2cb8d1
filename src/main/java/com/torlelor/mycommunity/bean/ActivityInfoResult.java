/*
 * A flat Serializable record pairing one news item's title, time and content with a park's id,
 * image and name.
 */
package com.torlelor.mycommunity.bean;

import java.io.Serializable;

/**
 * 活动资讯
 */
public class ActivityInfoResult implements Serializable{

    public String title;
    public String time;
    public String content;
    public String park_id;
    public String park_image;
    public String park_name;
}
