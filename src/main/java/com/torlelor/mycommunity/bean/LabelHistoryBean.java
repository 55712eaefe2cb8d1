/*
 * Holds a label with id, name, image, sort order, add time and a selection flag that defaults to
 * false.
 */
package com.torlelor.mycommunity.bean;

public class LabelHistoryBean {

    public String ids;
    public String name;
    public boolean isSelect;
    public String image;
    public int sort;
    public String add_time;

}
