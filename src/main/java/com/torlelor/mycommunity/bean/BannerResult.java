/*
 * Lists banners; each Serializable DataEntity holds image, link, name, remarks, share title, text,
 * image and URL, a string isshare flag and int sort, status and type.
 */
package com.torlelor.mycommunity.bean;

import java.io.Serializable;
import java.util.List;

public class BannerResult {

    public String msg;
    public int status;
    public List<DataEntity> data;


    public static class DataEntity implements Serializable{

        public String add_time;
        public String group_id;
        public String ids;
        public String image;
        public String isshare;
        public String link;
        public String name;
        public String remarks;
        public String sharedesc;
        public String shareimage;
        public String sharetitle;
        public String shareurl;
        public int sort;
        public int status;
        public int type;
    }
}
