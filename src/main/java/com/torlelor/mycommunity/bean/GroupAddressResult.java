package com.torlelor.mycommunity.bean;

public class GroupAddressResult {

    /**
     * status : 0
     * data : {"province_id":"string","province":"string","city":"string","city_id":"string","area":"string","area_id":"string","lng":0,"lat":0,"address":"string","ids":"string","receiving_address":"string"}
     * msg : string
     */

    public int status;
    public DataEntity data;
    public String msg;

    public static class DataEntity {
        /**
         * province_id : string
         * province : string
         * city : string
         * city_id : string
         * area : string
         * area_id : string
         * lng : 0
         * lat : 0
         * address : string
         * ids : string
         * receiving_address : string
         */

        public String province_id;
        public String province;
        public String city;
        public String city_id;
        public String area;
        public String area_id;
        /**
         * These are doubles, while GroupAddressBean stores lng and lat as strings, so copying
         * between the two needs conversion.
         */
        public double lng;
        public double lat;
        public String address;
        public String ids;
        public String receiving_address;

        // 配送地址
        public String arrive_address;
    }
}
