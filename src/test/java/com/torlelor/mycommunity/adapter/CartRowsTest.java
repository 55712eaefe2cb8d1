/*
 * Drives the two cart adapters through real row views by clicking plus and minus, then checks both
 * the row text and the beans. The quantity bounds are therefore tested the way a user meets them.
 * goods and cartLine build beans with a price, a current count, a stock and an optional limit, and
 * plus finds a row button's "+" child by its text. Listener calls are recorded as strings such as
 * "+3@0" to show that the adapter reports only the counts that actually changed.
 */
package com.torlelor.mycommunity.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.OrderPayResult;
import com.torlelor.mycommunity.bean.ShopCartResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The 4000dp screen height lets every row lay out, so findViewHolderForAdapterPosition finds a
 * holder at each position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class CartRowsTest {

    private static OrderPayResult goods(String price, int quantity, int inventory, Integer limit) {
        OrderPayResult goods = new OrderPayResult();
        goods.product_name = "苹果";
        goods.price = price;
        goods.quantity = quantity;
        goods.inventory = inventory;
        goods.purchase_limit = limit;
        return goods;
    }

    private static ShopCartResult cartLine(int stock, int count, Integer limit) {
        ShopCartResult line = new ShopCartResult(stock, count);
        line.setName("梨");
        line.setPrice("3");
        line.setPurchase_limit(limit);
        return line;
    }

    private static void plus(Rows rows, int position) {
        ArrayList<View> found = new ArrayList<>();
        // The match is by text, so the button layout must keep a child whose text is exactly "+";
        // found.get(0) throws when it is missing.
        rows.view(position, R.id.shopCartButton).findViewsWithText(found, "+", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void cartCountStopsAtTheSmallerOfStockAndLimit() {
        // The rows are stock 10, count 2, limit 3; stock 2, count 1, limit 3; and stock 2, count
        // 1, limit 0. The last row shows that a limit of 0 does not stop adding.
        List<ShopCartResult> cart = Arrays.asList(cartLine(10, 2, 3), cartLine(2, 1, 3), cartLine(2, 1, 0));
        ShopCartAdapter adapter = new ShopCartAdapter(cart);
        List<String> changes = new ArrayList<>();
        adapter.setChangeListener(new ShopCartAdapter.CountChangeListener() {
            @Override
            public void onIncrease(View v, int count, int position) {
                changes.add("+" + count + "@" + position);
            }

            @Override
            public void onDecrease(View v, int count, int position) {
                changes.add("-" + count + "@" + position);
            }
        });
        Rows rows = new Rows().show(adapter);
        assertEquals("单价：¥ 3", rows.text(0, R.id.price));

        // Three rounds on each row: row 0 goes from 2 to 3 and is then refused twice, and rows 1
        // and 2 go from 1 to 2 and are then refused. Only accepted clicks notify the listener, so
        // each row reports exactly once.
        for (int i = 0; i < 3; i++) {
            plus(rows, 0);
            plus(rows, 1);
            plus(rows, 2);
        }
        // stock 10 with limit 3 stops at 3; stock 2 stops at 2 with or without a limit
        assertEquals(3, cart.get(0).getCount());
        assertEquals(2, cart.get(1).getCount());
        assertEquals(2, cart.get(2).getCount());
        assertEquals(Arrays.asList("+3@0", "+2@1", "+2@2"), changes);
    }

    @Test
    public void payRowCountStaysBetweenOneAndTheSmallerOfStockAndLimit() {
        // The rows are price 2.5, quantity 2, stock 5, limit 3; price 1, quantity 1, stock 1,
        // limit 3; and price 4, quantity 2, stock 2, no limit.
        List<OrderPayResult> cart = Arrays.asList(goods("2.5", 2, 5, 3), goods("1", 1, 1, 3), goods("4", 2, 2, null));
        OrderPayAdapter adapter = new OrderPayAdapter(cart, null);
        List<String> changes = new ArrayList<>();
        adapter.setQuantityChangeListener(new OrderPayAdapter.OnQuantityChangeListener() {
            @Override
            public void onIncrease(View view, int totalCount, int position) {
                changes.add("+" + totalCount + "@" + position);
            }

            @Override
            public void onDecrease(View view, int totalCount, int position) {
                changes.add("-" + totalCount + "@" + position);
            }
        });
        Rows rows = new Rows().show(adapter);
        assertEquals("共计2件商品", rows.text(0, R.id.sub_product_number));
        // The row total is price times quantity, 2.5 × 2 = 5.0, printed as a double.
        assertEquals("¥:5.0", rows.text(0, R.id.totalPrice));

        // stock 5, limit 3: the third one is taken, the fourth is refused by the limit
        rows.view(0, R.id.add).performClick();
        assertEquals("3", rows.text(0, R.id.quantity));
        assertEquals("共计3件商品", rows.text(0, R.id.sub_product_number));
        assertEquals("¥:7.5", rows.text(0, R.id.totalPrice));
        assertEquals("7.5", cart.get(0).total_price);
        // A fourth item would pass the limit of 3, so the quantity stays 3, a toast explains why
        // and the listener is not called.
        rows.view(0, R.id.add).performClick();
        assertEquals(3, cart.get(0).quantity);
        assertEquals("超过限购数量", ShadowToast.getTextOfLatestToast());

        // stock below the limit, and no limit at all: the stock decides
        rows.view(1, R.id.add).performClick();
        // Row 1 already held its whole stock of 1, so the click was refused with the stock toast
        // even though its limit is 3.
        assertEquals(1, cart.get(1).quantity);
        assertEquals("超过最大库存", ShadowToast.getTextOfLatestToast());
        // Row 2 has no limit and already holds its stock of 2, so its quantity stays 2.
        rows.view(2, R.id.add).performClick();
        assertEquals(2, cart.get(2).quantity);

        // one is the least: minus on one changes nothing
        rows.view(1, R.id.remove).performClick();
        assertEquals("1", rows.text(1, R.id.quantity));
        // Minus on row 0 takes 3 back to 2, and the total returns to 2.5 × 2 = 5.0.
        rows.view(0, R.id.remove).performClick();
        assertEquals(2, cart.get(0).quantity);
        assertEquals("¥:5.0", rows.text(0, R.id.totalPrice));

        // Refused adds and the minus at one leave no trace in the listener record.
        assertEquals(Arrays.asList("+3@0", "-2@0"), changes);
    }

    @Test
    public void payRowIsReadOnlyWithAMode() {
        // With a non-null mode argument the adapter shows the row read-only; the empty price shows
        // how a missing price is handled.
        OrderPayResult goods = goods("", 3, 9, null);
        Rows rows = new Rows().show(new OrderPayAdapter(Arrays.asList(goods), "1"));

        // In that mode the quantity reads "x" plus the count, and both quantity buttons are
        // hidden.
        assertEquals("x3", rows.text(0, R.id.quantity));
        assertFalse(rows.shown(0, R.id.add));
        assertFalse(rows.shown(0, R.id.remove));
        // an empty price counts as nothing to pay
        assertEquals("¥:0.0", rows.text(0, R.id.totalPrice));
        // The zero total is only displayed and is not written back, so total_price stays null.
        assertNull(goods.total_price);
    }
}
