/*
 * Holds the search-history reply: DataBean rows that pair a user_id with the searched text in
 * select_content and its add time.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

public class SearchHistoryResult {

    public int status;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String ids;
        public String user_id;
        public String select_content;
        public String add_time;

    }
}
