/*
 * Gathers a goods item's ids, name, prices, stock, unit, label, sale flags, delivery timing,
 * description, image and state, nearly all as strings.
 */
package com.torlelor.mycommunity.bean;

public class AddGoodsBean {

    public String group_id;
    public String name;
    public String ids;
    public String shopprice;
    public String marketprice;
    public String stock_quantity;
    public String number;
    public String unit;
    public String label;
    public String specification;
    public String is_sale;
    public String is_best;
    public String is_limit;
    public String arrive_time;
    public String send_week;
    public String send_time;
    public String isSynchronize_all_community;
    /**
     * Unlike the string flags around it, isContinuousSale and deliveryMethods are primitives that
     * default to false and 0.
     */
    public boolean isContinuousSale;
    public  String have_festival;
    public String description;
    public int deliveryMethods;
    public String  state;
    public String  showimg;
    public String    type;
}
