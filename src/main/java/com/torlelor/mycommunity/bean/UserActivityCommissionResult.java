/*
 * Holds the activity-commission reply: a list of DataBean groups, each with a time string, an int
 * sum and ListBean entries. UserCommissionBean holds lists of this ListBean type in
 * mActivityListBeanList.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

public class UserActivityCommissionResult {

    public String msg;
    public int status;
    public List<DataBean> data;

    public static class DataBean {

        /**
         * sum is an int here but a double in UserCommissionResult.DataBean, so code handling both
         * must convert one of them.
         */
        public int sum;
        public String time;
        public List<ListBean> list;

        public static class ListBean {

            public String ids;
            public int type;
            /**
             * The amount field is total_price here, whereas the other commission entry calls it
             * price.
             */
            public double total_price;
            public String add_time;
            public String order_id;
            public String payment_id;
            public String user_id;
            public String user_name;
            public String value;
            public String remark;
            public int status;
            public String activity_image;
            public String activity_title;
            // 1:活动分享
            public int genre;

        }
    }
}
