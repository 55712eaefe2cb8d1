/*
 * Holds address details for a group: province, city and area ids, string coordinates, a street
 * address, an id, and separate receiving and delivery addresses.
 */
package com.torlelor.mycommunity.bean;

public class GroupAddressBean {

    public String province_id;
    public String city_id;
    public String area_id;
    public String lng;
    public String lat;
    public String address;
    public String ids;
    public String receiving_address;// 收货地址
    public String arrive_address;// 配送地址


}
