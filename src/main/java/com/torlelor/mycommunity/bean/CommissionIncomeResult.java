/*
 * Holds today's and yesterday's commission figures as parallel field pairs ending in _nl and _sq:
 * an int count, a money double and a separate precision double for each.
 */
package com.torlelor.mycommunity.bean;

/**
 * 佣金收益
 */
public class CommissionIncomeResult {

    public Object msg;
    public int status;
    public DataBean data;


    public static class DataBean {

        public int todaynum_nl;
        public int todaynum_sq;
        public double todaymoney_nl;
        public double todaymoney_sq;
        public double todaymoney_precision_nl;
        public double todaymoney_precision_sq;
        public int yesterdaynum_nl;
        public int yesterdaynum_sq;
        public double yesterdaymoney_nl;
        public double yesterdaymoney_sq;
        public double yesterdaymoney_precision_nl;
        public double yesterdaymoney_precision_sq;
    }
}
