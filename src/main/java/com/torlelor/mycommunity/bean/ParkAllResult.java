/*
 * Holds the reply that lists scenic spots: status, msg and DataEntity rows with address, phone,
 * grade, a label list, an image and the follow state.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

/**
 * Describe: 景区全部data
 */

public class ParkAllResult {

    public int status;
    public String msg;
    public List<DataEntity> data;

    public static class DataEntity {
        public String add_time;
        public String address;
        public String channelsite_id;
        public String community_id;
        public String grade;
        public String ids;
        public List<String> label;
        public String show_img;
        public String tel;
        public String title;

        public int is_follow;//景区关注状态
        /**
         * Defaults to true on each new instance; nothing in this class sets it to false.
         */
        public boolean isShowMoreIcon = true;
    }

}
