/*
 * Holds the reply that lists the user's communities: status, msg and DataBean rows with community
 * id, name, address, image, group id and a review status.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

/**
 * Describe: 我的社区data
 */

public class MyCommunityResult {

    /**
     * This is the reply code, separate from each row's own status field.
     */
    public int status;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String ids;
        public String community_id;
        public String community_name;
        public String address;
        public String community_image;
        public String group_id;
        // 状态 -1 待审核，1审核成功，0审核失败
        public int status;


    }
}
