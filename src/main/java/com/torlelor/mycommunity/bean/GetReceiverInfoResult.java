package com.torlelor.mycommunity.bean;

public class GetReceiverInfoResult {

    /**
     * status : 0
     * data : {"consignee":"string","consignee_mobile":"string","receiving_address":"string","is_biggroup":0,"province_name":"string","city_name":"string","area_name":"string"}
     * msg : string
     */

    public int status;
    public DataBean data;
    public String msg;

    public static class DataBean {
        /**
         * consignee : string
         * consignee_mobile : string
         * receiving_address : string
         * is_biggroup : 0
         * province_name : string
         * city_name : string
         * area_name : string
         */

        public String consignee;
        public String consignee_mobile;
        public String receiving_address;
        /**
         * is_biggroup is an int flag (sample 0). The address comes split into province, city and
         * area names, with receiving_address beside them.
         */
        public int is_biggroup;
        public String province_name;
        public String city_name;
        public String area_name;
    }
}
