/*
 * Wraps a list of declaration entries, each with type, title, content, id and add time as strings.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

public class ActivityChooseDeclareResult {

    public String msg;
    public int status;
    public List<DataBean> data;


    public static class DataBean {

        public String type;
        public String content;
        public String title;
        public String ids;
        public String addtime;
    }
}
