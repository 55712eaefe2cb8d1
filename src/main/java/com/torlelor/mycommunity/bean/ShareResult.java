/*
 * Holds the share reply: one DataBean with a URL, title, content, image and jianjie text.
 */
package com.torlelor.mycommunity.bean;

/**
 * @project MyCommunity
 * @package com/torlelor/mycommunity/bean
 */

public class ShareResult {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String url;
        public String title;
        public String content;
        public String image;
        public String jianjie;
    }
}
