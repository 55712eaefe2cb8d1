/*
 * Holds the state of one item on the payment page rather than a reply envelope: product, merchant,
 * price strings, quantity and inventory. It is Serializable as a whole.
 */
package com.torlelor.mycommunity.bean;

import java.io.Serializable;

/**
 * @project MyCommunity
 * @package com/torlelor/mycommunity/bean
 */

public class OrderPayResult implements Serializable {

    public String product_id;
    public String product_name;
    public String merchant_name;
    public String product_image;
    public String merchant_id;
    /**
     * purchase_limit is an Integer, so it can be null; unboxing it into an int then throws
     * NullPointerException.
     */
    public Integer purchase_limit;
    public String discounts;
    public String send_time;
    public String expected_delivery;
    public String price;
    public int quantity;
    public String total_price;
    public int inventory;
}
