/*
 * Holds one row of the cart panel. The constructor fixes maxCount and the starting count, and
 * afterwards only setCount changes the count. The price stays the received string. purchase_limit
 * is a boxed Integer that can be null, and product_id can be set but has no getter.
 */
package com.torlelor.mycommunity.bean;

/**
 * 购物车面板的一行：本地购物车数据加上数量（count）和可选的最大数量（库存 maxCount）
 */
public class ShopCartResult {
    private int maxCount;
    private int count;
    private String ids;
    private String product_id;
    private String name;
    private String price;
    private Integer purchase_limit;

    public ShopCartResult(int maxCount, int count) {
        this.maxCount = maxCount;
        this.count = count;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getCount() {
        return count;
    }

    /**
     * This setter takes any value, with no check against maxCount or purchase_limit.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Integer getPurchase_limit() {
        return purchase_limit;
    }

    public void setPurchase_limit(Integer purchase_limit) {
        this.purchase_limit = purchase_limit;
    }
}
