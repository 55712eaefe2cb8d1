/*
 * Holds a verification application: one Serializable DataEntity with the applicant's name, phone,
 * card number, ID card images, addresses, region names and ids, community, an int status, a reason
 * and coordinates.
 */
package com.torlelor.mycommunity.bean;

import java.io.Serializable;

public class ApplyVerifyStatusResult {

    public String msg;
    public int status;
    public DataEntity data;

    public static class DataEntity implements Serializable{

        public String ids;
        public String user_id;
        public String name;
        public String phone;
        public String u_card;
        public String identification_card_front;
        public String identification_card_back;
        public String receiving_address;
        public String arrive_address;
        public String address;
        public String province_name;
        public String city_name;
        public String area_name;
        public String community_name;
        public String community_image;
        public int status;
        public String area_id;
        public String city_id;
        public String province_id;
        public String community_id;
        /**
         * lng and lat are doubles here while ApplyMangerBean keeps coordinates as strings; an
         * unset value reads 0.0.
         */
        public double lng;
        public double lat;
        public String reason;
        public String add_time;
    }
}
