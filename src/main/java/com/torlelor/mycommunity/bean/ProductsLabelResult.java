/*
 * Holds the label-list reply: DataBean rows with name, image, sort order, add time and a selection
 * flag.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

/**
 * Describe: 推荐人添加商品时商品标签data
 */

public class ProductsLabelResult {

    public int status;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String name;
        public String add_time;
        public String ids;
        public String image;
        public int sort;
        /**
         * isSelect starts false on each new row.
         */
        public boolean isSelect;
    }
}
