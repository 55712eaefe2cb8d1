/*
 * Exercises CommunityOrderActivity as the manager uses it, against the backend: its ViewPager
 * pages are looked up by fragment class, their lists are polled with waitFor and row, and outcomes
 * are checked both on screen and in backend rows read with backendRow. Each test opens its screen
 * through communityOrders, which keeps the controller in screen so closeScreen can tear it down
 * after the test. Some tests change a backend order before opening the screen so the first page
 * load already sees it.
 */
package com.torlelor.mycommunity.jobs.manager;

import static com.torlelor.mycommunity.jobs.JobScreens.*;
import static com.torlelor.mycommunity.jobs.manager.ManagerScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.manger.CommunityOrderActivity;
import com.torlelor.mycommunity.activity.manger.OrderDetailsActivity;
import com.torlelor.mycommunity.activity.manger.PrepareActivity;
import com.torlelor.mycommunity.activity.manger.SingleRecordActivity;
import com.torlelor.mycommunity.activity.manger.WaitDeliveryActivity;
import com.torlelor.mycommunity.backend.TestBackend;
import com.torlelor.mycommunity.fragment.manger.CompletedFragment;
import com.torlelor.mycommunity.fragment.manger.NotShippedFragment;
import com.torlelor.mycommunity.fragment.manger.UnclaimedFragment;
import com.torlelor.mycommunity.fragment.manger.UndeliveredFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/**
 * The community's orders as its manager 王热心 (1001) of 幸福里社区群 handles them, against the
 * backend stand-in: the resident 李居民's shipped order SQ201906070002 (红富士苹果 from 绿源果蔬园)
 * and his order SQ201906060003 (散养土鸡蛋) waiting for pickup.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityOrderJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Called for its side effect; the instance is unused and shared by all tests here.
        TestBackend.get();
    }

    @AfterClass
    public static void stopBackend() {
        // Runs once, after the last test of this class.
        TestBackend.stop();
    }

    /**
     * Set only by communityOrders; every test must open its screen that way, since closeScreen
     * dereferences it.
     */
    private ActivityController<CommunityOrderActivity> screen;

    /** The pages are kept by the app as single fragments, so each test's screen is closed after it. */
    @After
    public void closeScreen() {
        // Takes the screen through the rest of its lifecycle in order, so the next test's screen
        // creates its pages anew.
        screen.pause().stop().destroy();
    }

    private CommunityOrderActivity communityOrders() {
        // setup runs create, start, resume and makes the screen visible, so its pages load at
        // once.
        screen = Robolectric.buildActivity(CommunityOrderActivity.class).setup();
        return screen.get();
    }

    /**
     * Pages are found by class, not position, so index and type must agree: 0 not shipped, 1
     * undelivered, 2 unclaimed, 3 completed as used here.
     */
    static <F extends Fragment> View page(CommunityOrderActivity orders, int index, Class<F> type) {
        ((ViewPager) orders.findViewById(R.id.viewPager)).setCurrentItem(index);
        for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        // Null when no fragment of that class has been added yet.
        return null;
    }

    @Test
    public void anOrderWaitingForPickupIsFoundByPhoneAndHandedOverThenCompleted() throws Exception {
        logIn("1001", "13800000001");
        CommunityOrderActivity orders = communityOrders();
        View waiting = page(orders, 2, UnclaimedFragment.class);
        RecyclerView list = waiting.findViewById(R.id.listView);
        // Waits for the page's first load, so the search below starts from a filled list.
        waitFor(() -> row(list, "散养土鸡蛋") != null);
        ((EditText) waiting.findViewById(R.id.filter_edit)).setText("13800000002");
        waiting.findViewById(R.id.tv_search).performClick();
        // Search results go to a separate list on the same page, not into listView.
        RecyclerView found = waiting.findViewById(R.id.recyclerView);
        waitFor(() -> row(found, "散养土鸡蛋") != null);
        // the search's refresh header closes, so that the search may run again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // sure asks for confirmation, answered through the dialog's ok on the next line.
        row(found, "散养土鸡蛋").findViewById(R.id.sure).performClick();
        dialog(orders).findViewById(R.id.ok).performClick();
        // the search then runs again and finds nothing: the row handed over goes
        waitFor(() -> ShadowToast.showedToast("配送成功") && ShadowToast.showedToast("没有搜索到数据"));
        assertNull(row(found, "散养土鸡蛋"));
        // The handed-over order 8003 now carries status 5 in the backend.
        assertEquals(5, backendRow("orders", "ids", "8003").getIntValue("order_status"));
        RecyclerView completed = page(orders, 3, CompletedFragment.class).findViewById(R.id.listView);
        // The same order then shows on the completed page, which loads its own data.
        waitFor(() -> row(completed, "散养土鸡蛋") != null);
    }

    @Test
    public void aParksPaidGoodsOfferTheStockUp() throws Exception {
        logIn("1001", "13800000001");
        // the resident's order is paid
        backendRow("orders", "ids", "8001").put("order_status", 2);
        CommunityOrderActivity orders = communityOrders();
        RecyclerView parks = page(orders, 0, NotShippedFragment.class).findViewById(R.id.listView);
        waitFor(() -> row(parks, "青山生态农场") != null);
        row(parks, "青山生态农场").findViewById(R.id.xiangqing).performClick();
        // start builds the detail screen from the intent the row's click recorded.
        OrderDetailsActivity park = start(OrderDetailsActivity.class, shadowOf(orders).getNextStartedActivity());
        // The right-hand button reads 备货 for this paid order.
        assertEquals("备货", text(park, R.id.rightTextView));
        park.findViewById(R.id.rightTextView).performClick();
        assertEquals(PrepareActivity.class.getName(), shadowOf(park).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aParksShippedGoodsAreListedWithTheirBuyersAndReceived() throws Exception {
        logIn("1001", "13800000001");
        CommunityOrderActivity orders = communityOrders();
        RecyclerView parks = page(orders, 1, UndeliveredFragment.class).findViewById(R.id.listView);
        waitFor(() -> row(parks, "绿源果蔬园") != null);
        // One resident order is counted for this park.
        assertEquals("共1单", ((TextView) row(parks, "绿源果蔬园").findViewById(R.id.number)).getText().toString());
        row(parks, "绿源果蔬园").findViewById(R.id.xiangqing).performClick();
        OrderDetailsActivity park = start(OrderDetailsActivity.class, shadowOf(orders).getNextStartedActivity());
        RecyclerView goods = park.findViewById(R.id.listView);
        waitFor(() -> row(goods, "红富士苹果") != null);

        row(goods, "红富士苹果").findViewById(R.id.linear_root).performClick();
        Intent buyers = shadowOf(park).getNextStartedActivity();
        assertEquals(WaitDeliveryActivity.class.getName(), buyers.getComponent().getClassName());
        RecyclerView shipped = start(WaitDeliveryActivity.class, buyers).findViewById(R.id.recyclerView);
        // The expected text must match exactly, including the two spaces before the phone.
        waitFor(() -> row(shipped, "收货人：李居民  13800000002") != null);

        // Back on the park's goods list: sure confirms delivery after the dialog's ok.
        row(goods, "红富士苹果").findViewById(R.id.sure).performClick();
        dialog(park).findViewById(R.id.ok).performClick();
        waitFor(() -> "确认送达成功".equals(ShadowToast.getTextOfLatestToast()));
        // Order 8002 now carries status 4.
        assertEquals(4, backendRow("orders", "ids", "8002").getIntValue("order_status"));
    }

    @Test
    public void theDaysOrderRecordsListThePaidGoods() throws Exception {
        logIn("1001", "13800000001");
        // the resident's order was paid today
        backendRow("orders", "ids", "8002").put("payed_time", new SimpleDateFormat("yyyy-MM-dd 10:01:00").format(new Date()));
        CommunityOrderActivity orders = communityOrders();
        orders.findViewById(R.id.right_text).performClick();
        Intent records = shadowOf(orders).getNextStartedActivity();
        assertEquals(SingleRecordActivity.class.getName(), records.getComponent().getClassName());
        RecyclerView list = start(SingleRecordActivity.class, records).findViewById(R.id.recyclerView);
        waitFor(() -> row(list, "红富士苹果") != null);
        // The record row also shows the buyer.
        assertNotNull(row(list, "李居民"));
    }
}
