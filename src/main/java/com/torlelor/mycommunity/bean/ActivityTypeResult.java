/*
 * Lists activity categories with id, name, type and is_use, plus an isSelect boolean that starts
 * false on every new DataBean.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

/**
 * 活动标签
 */
public class ActivityTypeResult {

    public int status;
    public String msg;
    public List<DataBean> data;


    public static class DataBean {

        public String add_time;
        public String category_name;
        public String ids;
        public boolean isSelect;
        public boolean is_use;
        public int type;
        public String update_time;
    }
}
