/*
 * Holds the commission reply: DataBean groups with a time, a double sum and ListBean entries that
 * carry a product image and name. UserCommissionBean wraps lists of these entries in
 * mListBeanList.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

/**
 * @desc :我要佣金的内容
 */
public class UserCommissionResult {

    public int status;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        /**
         * sum is a double; the activity variant declares it as an int.
         */
        public double sum;
        public String time;
        public List<ListBean> list;

        public static class ListBean {

            public String ids;
            public int type;
            /**
             * The entry amount is price here; the activity entry uses total_price.
             */
            public double price;
            public String add_time;
            public String order_id;
            public String payment_id;
            public String user_id;
            public String user_name;
            public String value;
            public String remark;
            public int status;
            public String product_image;
            public String product_name;
        }
    }
}
