/*
 * Collects a manager application: user, community and region ids, addresses, pickup and delivery
 * locations, identity and door photo URLs, name, ID card, phones, coordinates and two
 * verification-code strings. Every field is private and reached through a getter and setter pair
 * that stores or returns the value unchanged, with no validation, trimming or null checks. A
 * caller fills it step by step through the setters and reads it back through the getters.
 */
package com.torlelor.mycommunity.bean;

public class ApplyMangerBean {
    private String userId;
    private String community_id;
    private String community_name;
    private String detailAddress;
    private String pickUpLocation;
    private String delivery_location;
    /**
     * intputYzm and sendYzm are held side by side; this class never compares them, so any match
     * check belongs to the caller.
     */
    private String intputYzm;
    private String sendYzm;
    private String IdFrontUrl;
    private String IdBackUrl;
    private String doorFrontUrl;
    private String area_id;
    private String city_id;
    private String province_id;
    private String name;
    private String strIDCard;
    private String phone;
    private String reserve_phone;
    /**
     * Coordinates are kept as strings, so they must be parsed before numeric use, and a null or
     * non-numeric value fails there rather than here.
     */
    private String latitude;
    private String longitude;

    public String getReserve_phone() {
        return reserve_phone;
    }

    public void setReserve_phone(String reserve_phone) {
        this.reserve_phone = reserve_phone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    /**
     * Getters return the stored reference, which is null until the matching setter has run.
     */
    public String getArea_id() {
        return area_id;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    /**
     * Setters overwrite without checks, so calling one twice keeps only the last value and passing
     * null clears the field.
     */
    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getDelivery_location() {
        return delivery_location;
    }

    public void setDelivery_location(String delivery_location) {
        this.delivery_location = delivery_location;
    }

    public String getPickUpLocation() {
        return pickUpLocation;
    }

    public void setPickUpLocation(String pickUpLocation) {
        this.pickUpLocation = pickUpLocation;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStrIDCard() {
        return strIDCard;
    }

    public void setStrIDCard(String strIDCard) {
        this.strIDCard = strIDCard;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIntputYzm() {
        return intputYzm;
    }

    public void setIntputYzm(String intputYzm) {
        this.intputYzm = intputYzm;
    }

    public String getSendYzm() {
        return sendYzm;
    }

    public void setSendYzm(String sendYzm) {
        this.sendYzm = sendYzm;
    }

    public String getIdFrontUrl() {
        return IdFrontUrl;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment needs no this
     * qualifier.
     */
    public void setIdFrontUrl(String idFrontUrl) {
        IdFrontUrl = idFrontUrl;
    }

    public String getIdBackUrl() {
        return IdBackUrl;
    }

    public void setIdBackUrl(String idBackUrl) {
        IdBackUrl = idBackUrl;
    }

    public String getDoorFrontUrl() {
        return doorFrontUrl;
    }

    public void setDoorFrontUrl(String doorFrontUrl) {
        this.doorFrontUrl = doorFrontUrl;
    }
}
