/*
 * Holds a reply whose data holds one GroupBean, with the group's contact, address and type fields,
 * and a labelList of selectable labels.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

/**
 * Describe: 推荐人用户--社区或者群详情data
 */

public class RecommendLabelResult {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public GroupBean group;
        public List<LabelListBean> labelList;

        public static class GroupBean {

            public String name;
            public String phone;
            public String address;
            // 小区照片
            public String image;
            public String ids;
            public String unit;
            public String g_id;
            /**
             * group_type is a String, so compare it as text.
             */
            public String group_type;
            public String community_id;
            public String group_name;
        }

        public static class LabelListBean {
            public String name;
            public String label_img;
            public String ids;
            /**
             * isSelect starts false. It is the only field on a label that is not a String.
             */
            public boolean isSelect;
        }
    }
}
