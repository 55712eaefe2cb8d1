/*
 * Lists insurance options by id, company, premium and add time; premium is a string and must be
 * parsed before arithmetic.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

/**
 * 保险类型
 */
public class ActivityInsuranceType {

    public String msg;
    public int status;
    public List<DataBean> data;

    public static class DataBean {

        public String add_time;
        public String company;
        public String ids;
        public String premium;
    }
}
