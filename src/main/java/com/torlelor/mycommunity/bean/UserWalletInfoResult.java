/*
 * Holds the wallet reply: one DataBean with share_price, amount and month as doubles and count as
 * an int.
 */
package com.torlelor.mycommunity.bean;

/**
 * @project MyCommunity
 * @package com/torlelor/mycommunity/bean
 */

public class UserWalletInfoResult {

    public String msg;
    public DataBean data;
    public int status;

    public static class DataBean {

        public double share_price;
        public double amount;
        public int count;
        public double month;
    }
}
