/*
 * Holds one cart line of a user: the line, user, product and merchant identifiers, the product's
 * name, image and text price, int counts for the chosen quantity and the stock, an optional
 * purchase limit, and the send and arrive times as text. Each field has a plain getter and setter.
 * Nothing here checks one field against another, so the class itself does not keep quantity within
 * inventory or purchase_limit.
 */
package com.torlelor.mycommunity.sql.bean;

/**
 * 购物车: one product in the cart of a user, kept on the device until the order is paid.
 */
public class ShopCartBean {
    private String ids;
    private String user_id;
    private String product_id;
    private String product_name;
    private String product_image;
    private String merchant_id;
    private String merchant_name;
    /**
     * The price is kept as text, so a line total needs parsing first; for example, "2.50" with
     * quantity 3 gives 7.50 once converted.
     */
    private String price;
    /**
     * The quantity and inventory are ints, so they read 0 until they are set, never null.
     */
    private int quantity;
    private int inventory;
    /**
     * This limit is boxed, so it is null when unset; check for null before unboxing it into an int
     * to compare with quantity.
     */
    private Integer purchase_limit;
    private String arrive_time;
    private String send_time;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * This setter stores any value, including 0 or negative numbers, without comparing it to the
     * inventory or the purchase limit.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public Integer getPurchase_limit() {
        return purchase_limit;
    }

    public void setPurchase_limit(Integer purchase_limit) {
        this.purchase_limit = purchase_limit;
    }

    public String getArrive_time() {
        return arrive_time;
    }

    public void setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }
}
