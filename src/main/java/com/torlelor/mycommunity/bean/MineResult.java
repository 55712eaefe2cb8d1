/*
 * Holds a summary response with ids, double money, total price and percentage values and an
 * integer count named cou.
 */
package com.torlelor.mycommunity.bean;

public class MineResult {

    /**
     * status : 0
     * data : {"ids":"","user_id":"","money":0,"total_price":0,"cou":0,"percentage":0}
     * msg : ""
     */

    public int status;
    public DataEntity data;
    public String msg;

    public static class DataEntity {
        /**
         * ids :
         * user_id :
         * money : 0
         * total_price : 0
         * cou : 0
         * percentage : 0
         */

        public String ids;
        public String user_id;
        /**
         * money, total_price and percentage are doubles, so amounts arrive as binary floating
         * point rather than strings.
         */
        public double money;
        public double total_price;
        public int cou;
        public double percentage;
    }
}
