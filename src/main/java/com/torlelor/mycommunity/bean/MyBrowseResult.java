/*
 * Holds the browsing-history reply: status, message and a list of DataBean rows. Each row is a
 * viewed product with its prices, image, stock and availability flags.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

/**
 * Describe: 我的浏览data
 */

public class MyBrowseResult {

    public int status;
    /**
     * msg is typed Object, so it accepts any value type; check its type before treating it as
     * text.
     */
    public Object msg;
    public List<DataBean> data;

    public static class DataBean {

        public String ids;
        public String user_id;
        public String name;
        public String shopprice;
        public String showimg;
        public String add_time;
        public int is_having;
        // 1商品不存在  2已下架
        public int state;
        public int is_lose_efficacy;
        public int stock_quantity;
        public String marketprice;

    }
}
