/*
 * Groups references to the name, price and number input widgets and a final-price TextView for one
 * fee row. It also nests a string-only holder for the row's values.
 */
package com.torlelor.mycommunity.bean;

import android.widget.TextView;

import com.torlelor.mylibrary.widget.ClearEditText;

public class EditTextFeeBean {
    /**
     * The fields are public as well as wrapped by getters and setters, so callers may use either
     * path.
     */
    public ClearEditText editName;
    public ClearEditText editPrice;
    public ClearEditText editNumber;
    public TextView tvFinalPrice;

    public EditTextFeeBean() {

    }


    public ClearEditText getEditName() {
        return editName;
    }

    public void setEditName(ClearEditText editName) {
        this.editName = editName;
    }

    public ClearEditText getEditPrice() {
        return editPrice;
    }

    public void setEditPrice(ClearEditText editPrice) {
        this.editPrice = editPrice;
    }

    public ClearEditText getEditNumber() {
        return editNumber;
    }

    public void setEditNumber(ClearEditText editNumber) {
        this.editNumber = editNumber;
    }

    /**
     * There is no matching setter, so this widget can only be assigned through the public field.
     */
    public TextView getTvFinalPrice() {
        return tvFinalPrice;
    }

    /**
     * Every value, including prices and quantity, is kept as a string.
     */
    public static class EditTextFeeContent{
        public String ticket_name;// 票名称
        public String ticket_answer_price;// 应答人确认价格
        public String ticket_issuer_price;// 发单人的票价
        public String ticket_number;// 数量
    }
}
