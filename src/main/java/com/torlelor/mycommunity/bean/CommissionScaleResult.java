/*
 * Holds six commission ratios as doubles; nothing here checks their range or that they sum to any
 * value.
 */
package com.torlelor.mycommunity.bean;

/**
 * 佣金比例
 */
public class CommissionScaleResult {

    public String msg;
    public int status;
    public DataBean data;


    public static class DataBean {

        public double conscientious_ratio;
        public double first_ratio;
        public double second_ratio;
        public double initiator_ratio;
        public double brokerage_ratio;
        public double cost_ratio;
    }
}
