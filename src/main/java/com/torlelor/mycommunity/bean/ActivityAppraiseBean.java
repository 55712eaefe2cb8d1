/*
 * Holds an evaluation list as msg, status and DataBean entries, each with reviewer avatar and
 * nickname, grade, text, images and anonymity and display flags.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

/**
 * 活动评价
 */
public class ActivityAppraiseBean {

    public String msg;
    public int status;
    public List<DataBean> data;

    public static class DataBean {

        public String add_time;
        public String avatar;
        public String evaluate_content;
        public int evaluate_grade;
        public String evaluate_image;
        public String evaluation_id;
        public boolean is_anonymity;
        public boolean is_show;
        public String nick_name;
        public List<String> image;

    }
}
