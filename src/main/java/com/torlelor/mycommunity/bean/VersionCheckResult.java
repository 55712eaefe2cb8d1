/*
 * Holds the version-check reply: one DataEntity with version name and code, URLs, image and image
 * style, type fields and its own msg.
 */
package com.torlelor.mycommunity.bean;

public class VersionCheckResult {

    public int status;
    public String msg;
    public DataEntity data;

    public static class DataEntity {

        public String ckey;
        public String ids;
        public String versionname;
        /**
         * 横图  1
         * 竖图  2
         */
        public String image_style;
        public String title;
        public String url;
        public String type;
        public String shijian;
        public String sk;
        public String user_type;
        /**
         * versioncode is a String, so parse it before comparing versions. As text, "10" is less
         * than "9".
         */
        public String versioncode;
        public String turl;
        public String qdimg;
        /**
         * This msg belongs to the version entry and is separate from the envelope's msg.
         */
        public String msg;
    }
}
