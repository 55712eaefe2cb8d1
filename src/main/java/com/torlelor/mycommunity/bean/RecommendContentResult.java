/*
 * Holds one product of the list. The constructor fixes maxCount and sets the starting count, and
 * only count can change later, through setCount; every other field is filled through its setter.
 * Prices and times are kept as the received strings. is_best and purchase_limit_number are boxed
 * Integers and can be null, unlike the int flags, which read 0 when unset.
 */
package com.torlelor.mycommunity.bean;

/**
 * 今日优选列表的一项商品：接口数据加上加入购物车时选的数量（count）和可选的最大数量（库存 maxCount）
 */
public class RecommendContentResult {
    /**
     * This field has no setter, so the bound set at construction stays fixed for the life of the
     * item.
     */
    private int maxCount;
    /**
     * setCount stores any value: nothing here checks it against maxCount, zero or
     * purchase_limit_number, so the caller has to keep it within range.
     */
    private int count;
    private String ids;
    private String name;
    private String title;
    /**
     * The description has a setter but no getter, so it can be stored but cannot be read back
     * through this class.
     */
    private String description;
    private String showimg;
    private String shopprice;
    /**
     * Unlike the other fields, marketprice is public, so it can also be read or written directly,
     * bypassing its accessors.
     */
    public String marketprice;
    private String unit;
    private String site_id;
    private String send_time;
    private String arrive_time;
    private int is_upload;
    private int is_having;
    /**
     * getIs_best can return null; unboxing that result into an int throws a NullPointerException.
     */
    private Integer is_best;
    /**
     * This value can also be null, so check it before comparing it with count; an unset value
     * unboxes to an exception, not to 0.
     */
    private Integer purchase_limit_number;

    public RecommendContentResult(int maxCount, int count) {
        this.maxCount = maxCount;
        this.count = count;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShowimg() {
        return showimg;
    }

    public void setShowimg(String showimg) {
        this.showimg = showimg;
    }

    public String getShopprice() {
        return shopprice;
    }

    public void setShopprice(String shopprice) {
        this.shopprice = shopprice;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public void setMarketprice(String marketprice) {
        this.marketprice = marketprice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSite_id() {
        return site_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getArrive_time() {
        return arrive_time;
    }

    public void setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
    }

    public int getIs_upload() {
        return is_upload;
    }

    public void setIs_upload(int is_upload) {
        this.is_upload = is_upload;
    }

    public int getIs_having() {
        return is_having;
    }

    public void setIs_having(int is_having) {
        this.is_having = is_having;
    }

    public Integer getIs_best() {
        return is_best;
    }

    public void setIs_best(Integer is_best) {
        this.is_best = is_best;
    }

    public Integer getPurchase_limit_number() {
        return purchase_limit_number;
    }

    public void setPurchase_limit_number(Integer purchase_limit_number) {
        this.purchase_limit_number = purchase_limit_number;
    }
}
