/*
 * Lists scenic areas; each Serializable DataBean carries only an id, a display image and a title.
 */
package com.torlelor.mycommunity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 关联的景区
 */
public class AssociatedParkResult {

    public String msg;
    public int status;
    public List<DataBean> data;


    public static class DataBean implements Serializable{

        public String ids;
        public String show_img;
        public String title;
    }
}
