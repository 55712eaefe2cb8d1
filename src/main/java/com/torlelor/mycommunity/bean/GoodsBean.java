/*
 * Holds a goods list response. Its data carries an is_synchronize flag and a list of goods
 * entries. Nearly all entry values, including prices, quantities and times, are strings.
 */
package com.torlelor.mycommunity.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsBean {

    public int status;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public int is_synchronize;
        public List<ListBean> list;

        /**
         * Only this entry class is Serializable, so a single entry can be put into an Intent or
         * Bundle, while the outer classes cannot.
         */
        public static class ListBean implements Serializable {

            public String ids;
            public String name;
            public String subtitle;
            public String state;
            public String showimg;
            public String is_series;
            public String type_name;
            public String stock_quantity;
            public String shopprice;
            public String unit;
            public String marketprice;
            public String is_best;
            public String is_sale;
            public String have_festival;
            public String arrive_time;
            public String send_time;
            public String send_timeinday;
            public String arrive_timeinday;
            public String send_week;
            public String number;
            public String label;
            public String label_name;
            public String description;
            /**
             * A boolean that defaults to false and is not among the string values.
             */
            public boolean isChake;
            /**
             * The same name also appears on DataBean, so each entry carries its own copy alongside
             * the list-level value.
             */
            public int is_synchronize;
            public int shipping_method_type;
        }



    }
}
