/*
 * Checks how the order list adapter renders each order status and the footer totals. order builds
 * an order whose id is "A" plus its status, sets the time field to 30 × 60 × 1000, and turns the
 * varargs into item lines, taking them pairwise as price and then quantity.
 */
package com.torlelor.mycommunity.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.MyOrderResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class OrderRowsTest {

    private static MyOrderResult.DataEntity order(int status, double... priceAndQuantity) {
        MyOrderResult.DataEntity order = new MyOrderResult.DataEntity();
        order.order_id = "A" + status;
        order.order_status = status;
        order.time = 30 * 60 * 1000;
        order.vorderauxiliary = new ArrayList<>();
        // The varargs must come in price, quantity pairs; an odd count makes the last pair read
        // past the end and throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < priceAndQuantity.length; i += 2) {
            MyOrderResult.DataEntity.VorderauxiliaryEntity line = new MyOrderResult.DataEntity.VorderauxiliaryEntity();
            line.product_name = "goods" + i;
            line.price = priceAndQuantity[i];
            line.quantity = (int) priceAndQuantity[i + 1];
            order.vorderauxiliary.add(line);
        }
        return order;
    }

    @Test
    public void orderStatusPicksTextAndButtons() {
        List<MyOrderResult.DataEntity> orders = Arrays.asList(order(1, 1, 1), order(2, 1, 1), order(4, 1, 1),
                order(5, 1, 1), order(12, 1, 1));
        Rows rows = new Rows().show(new MyOrderAdapter(orders));

        // Each entry gives the status text, then the left and right button texts, with null
        // meaning that button is hidden; the entries line up with statuses 1, 2, 4, 5 and 12 in
        // order.
        String[][] expected = {
                {"未付款", "取消订单", "去付款"},
                {"已付款", "申请退款", null},
                {"待领取", null, "提货码"},
                {"交易成功", "删除订单", "去评价"},
                {"交易删除", null, null}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals("订单号：" + orders.get(i).order_id, rows.text(i, R.id.order_number));
            assertEquals(expected[i][0], rows.text(i, R.id.status));
            assertEquals(expected[i][1] != null, rows.shown(i, R.id.btn_left));
            assertEquals(expected[i][2] != null, rows.shown(i, R.id.btn_right));
            if (expected[i][1] != null) assertEquals(expected[i][1], rows.text(i, R.id.btn_left));
            if (expected[i][2] != null) assertEquals(expected[i][2], rows.text(i, R.id.btn_right));
            // only an unpaid order counts down to its expiry
            assertEquals(i == 0, rows.shown(i, R.id.countDownTimer));
        }
    }

    @Test
    public void orderFooterCountsAndSumsEveryLine() {
        // The first order sums to 2.5 × 2 + 3 × 1 = 8.0 over 3 items, and the second to 1.1 + 2.2
        // = 3.3.
        Rows rows = new Rows().show(new MyOrderAdapter(Arrays.asList(order(2, 2.5, 2, 3, 1), order(2, 1.1, 1, 2.2, 1))));

        assertEquals("共3件商品", rows.text(0, R.id.tv_total_number));
        assertEquals("¥ 8.0", rows.text(0, R.id.tv_total_price));
        // the exact money amount, not a float's 3.3000002
        assertEquals("¥ 3.3", rows.text(1, R.id.tv_total_price));
        // each line of the order is its own row in the nested list
        android.support.v7.widget.RecyclerView lines = (android.support.v7.widget.RecyclerView) rows.view(0, R.id.recyclerView);
        // The first order's two lines become two items in the nested adapter, and the nested list
        // has laid out at least one child.
        assertEquals(2, lines.getAdapter().getItemCount());
        assertTrue(lines.getChildCount() > 0);
        // Status 2 has no right-hand button, which matches the table in the first test.
        assertFalse(rows.shown(0, R.id.btn_right));
    }
}
