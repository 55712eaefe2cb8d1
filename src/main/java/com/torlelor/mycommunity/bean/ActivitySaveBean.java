/*
 * Every field, including type, head counts, coordinates and page view, is a String, so numeric
 * checks and conversion happen wherever the values are read.
 */
package com.torlelor.mycommunity.bean;

import java.io.Serializable;

/**
 * 活动 的 临时储存实体类
 */
public class ActivitySaveBean  implements Serializable{
    public String activity_image;
    public String activity_title;
    public String activity_type;
    public String activity_place;


    public String answer_id;
    public String category_id;
    public String insurance_id;
    public String start_time;
    public String end_time;
    public String closing_time;
    public String startting_time;
    /**
     * These head counts are strings here but ints in the list beans, so copying between them needs
     * parsing.
     */
    public String lowest_number;
    public String height_number;
    public  String activity_detail;
    public  String lng;
    public String journey;
    public  String page_view;
    public  String lat;
    public  String activity_park_detail;
    public  String ids;
    public  String issuer_id;
    public  String activity_item;
}
