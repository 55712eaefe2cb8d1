/*
 * Renders the group-buy, ticket-price and commission-record adapters in real rows and checks
 * formatted prices, visibility rules and the ticket profit dialog. goods builds a group-buy item
 * with fixed name, place, shop price and commission, plus a chosen follow flag, stock flag, upload
 * flag and market price.
 */
package com.torlelor.mycommunity.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.CommissionRecordResult;
import com.torlelor.mycommunity.bean.GrabOrderBeanParcel;
import com.torlelor.mycommunity.bean.GroupBuyResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class PriceRowsTest {

    private static GroupBuyResult.DataEntity goods(int follow, int having, Integer upload, String marketPrice) {
        GroupBuyResult.DataEntity goods = new GroupBuyResult.DataEntity();
        goods.name = "橙子";
        goods.title = "果园";
        goods.shopprice = "9.9";
        goods.marketprice = marketPrice;
        goods.zealot_proportion = "1.5";
        goods.is_follow = follow;
        goods.is_having = having;
        goods.is_upload = upload;
        return goods;
    }

    @Test
    public void groupBuyRowShowsPricesCommissionAndWhenItMayBeRecommended() {
        // The items are: followed, in stock, market price "12"; the same but already uploaded,
        // with market price "0"; not followed; and followed but out of stock.
        Rows rows = new Rows().show(new GroupBuyAdapter(Arrays.asList(goods(1, 1, null, "12"), goods(1, 1, 1, "0"),
                goods(0, 1, null, null), goods(1, 0, null, null))));

        assertEquals("¥ 9.9", rows.text(0, R.id.tv_price));
        assertEquals("佣金:¥1.5", rows.text(0, R.id.tv_commission));
        assertEquals("产地：果园", rows.text(0, R.id.tv_place));
        assertEquals("/份", rows.text(0, R.id.tv_unit));
        TextView market = (TextView) rows.view(0, R.id.tv_market_price);
        assertEquals("¥ 12", market.getText().toString());
        assertTrue((market.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // A market price of "0" or null hides the market price view.
        assertFalse(rows.shown(1, R.id.tv_market_price));
        assertFalse(rows.shown(2, R.id.tv_market_price));

        // only a followed park's goods in stock may be recommended, and once is enough
        assertTrue(rows.view(0, R.id.btn_into_community).isEnabled());
        // Row 0 is followed, in stock and not uploaded, so it has the enabled recommend button; an
        // upload flag of 1 changes row 1's text to the already-recommended label.
        assertEquals("推荐入社区", rows.text(0, R.id.btn_into_community));
        assertEquals("已推荐", rows.text(1, R.id.btn_into_community));
        assertFalse(rows.view(2, R.id.btn_into_community).isEnabled());
        assertFalse(rows.view(3, R.id.btn_into_community).isEnabled());
    }

    @Test
    public void ticketProfitGivesFinalPriceThroughTheRate() {
        GrabOrderBeanParcel.TicketDataBean ticket = new GrabOrderBeanParcel.TicketDataBean();
        ticket.ticket_name = "成人票";
        ticket.ticket_issuer_price = 100;
        Rows rows = new Rows();
        // The adapter needs the activity's fragment manager to show its dialog, so Rows is created
        // first and show is called separately; 0.8 is the rate that divides the price.
        rows.show(new ActivityTicketSetAdapter(rows.activity.getSupportFragmentManager(), Arrays.asList(ticket), 0.8));
        assertEquals("¥ 100.0(园区价)", rows.text(0, R.id.tv_price));
        assertFalse(rows.shown(0, R.id.final_price));
        assertFalse(rows.shown(0, R.id.linear_profit));

        rows.view(0, R.id.set_profit).performClick();
        // The dialog fragment is added through a pending transaction, so the main looper is idled
        // before its view is looked up.
        Rows.idle();
        View dialog = rows.activity.getSupportFragmentManager().getFragments().get(0).getView();
        EditText profit = dialog.findViewById(R.id.ed_profit);
        profit.setText("0");
        dialog.findViewById(R.id.ok).performClick();
        assertEquals("设置的利润要大于0元哦", ShadowToast.getTextOfLatestToast());
        // A profit of 0 is refused with a toast, and ticket_answer_price keeps its default of 0.
        assertEquals(0.0, ticket.ticket_answer_price, 0);

        // (100 + 20) / 0.8
        profit.setText("20");
        dialog.findViewById(R.id.ok).performClick();
        // The accepted result is stored on the bean, shown as the final price with its label, and
        // makes the profit row visible.
        assertEquals(150.0, ticket.ticket_answer_price, 0);
        assertEquals("¥ 150.0(最终价)", rows.text(0, R.id.final_price));
        assertEquals("20", rows.text(0, R.id.tv_profit));
        assertTrue(rows.shown(0, R.id.linear_profit));
    }

    @Test
    public void moneyRecordShowsChannelSignAndState() {
        CommissionRecordResult.DataEntity record = new CommissionRecordResult.DataEntity();
        // out_type "2" selects the channel text, type 2 a minus sign and status 1 the success
        // text, and the price 12.5 is shown without a currency sign.
        record.out_type = "2";
        record.type = 2;
        record.status = 1;
        record.price = 12.5;
        CommissionRecordAdapter adapter = new CommissionRecordAdapter();
        adapter.setNewData(Arrays.asList(record));
        Rows rows = new Rows().show(adapter);

        assertEquals("类型：支付宝", rows.text(0, R.id.order_way));
        assertEquals("- ", rows.text(0, R.id.tv_type));
        assertEquals("12.5", rows.text(0, R.id.tv_price));
        assertEquals("交易成功", rows.text(0, R.id.tv_status));
    }
}
