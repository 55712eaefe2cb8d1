/*
 * Drives the joined-events list of one logged-in resident: a paid order's e-ticket and refund, the
 * order detail with its persons, and the review and deletion of an ended event's order. The row's
 * right button shows the order's state, and each test checks how that label changes as the action
 * completes. The backend is started once for the class, so a refund or a deleted order stays in
 * place for the tests that run after it.
 */
package com.torlelor.mycommunity.jobs.events;

import static com.torlelor.mycommunity.jobs.JobScreens.await;
import static com.torlelor.mycommunity.jobs.events.Screens.awaitToast;
import static com.torlelor.mycommunity.jobs.events.Screens.dialog;
import static com.torlelor.mycommunity.jobs.events.Screens.host;
import static com.torlelor.mycommunity.jobs.events.Screens.logIn;
import static com.torlelor.mycommunity.jobs.events.Screens.row;
import static com.torlelor.mycommunity.jobs.events.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.ActivityAppraiseActivity;
import com.torlelor.mycommunity.activity.ActivityOrderDetailActivity;
import com.torlelor.mycommunity.backend.TestBackend;
import com.torlelor.mycommunity.fragment.ActivityJoinFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A resident's joined events: the e-ticket and refund of a paid order, and the review and
 * deletion of an order of an ended event, through the app's screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinedEventJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    /** A paid order of an event not yet begun offers its e-ticket and is refunded. */
    @Test
    public void aPaidOrderShowsItsETicketAndIsRefunded() {
        logIn("1002");
        AppCompatActivity host = host(ActivityJoinFragment.updateVisibility());
        RecyclerView list = host.findViewById(R.id.recyclerView);
        View row = await(() -> row(list, R.id.name, "幸福里亲子徒步"));
        // The right button's label follows the order's state: 电子票 for a paid event not yet begun,
        // 评价 for an unreviewed ended one, 删除 once reviewed, and 已退款 after a refund.
        assertEquals("电子票", text(row, R.id.btn_right));
        row.findViewById(R.id.btn_right).performClick();
        assertEquals("负责人扫描二维码即可消费", text(dialog(host), R.id.tv_title));

        row.findViewById(R.id.btn_left).performClick();
        View refund = dialog(host);
        // The refund is 28.0, the same as the order's ¥28.0 price on the order detail, so the
        // whole price comes back.
        assertEquals("退款金额：¥ 28.0", text(refund, R.id.tv_refund_money));
        refund.findViewById(R.id.ok).performClick();
        awaitToast("退款成功");
        // The row is looked up again on each poll, because after the refund the list may rebind
        // its rows.
        await(() -> "已退款".equals(text(row(list, R.id.name, "幸福里亲子徒步"), R.id.btn_right)) ? list : null);
    }

    /** A joined event's row opens its order, which shows its price and, on request, its persons. */
    @Test
    public void aJoinedOrderShowsItsPriceAndPersons() {
        logIn("1002");
        AppCompatActivity host = host(ActivityJoinFragment.updateVisibility());
        RecyclerView list = host.findViewById(R.id.recyclerView);
        await(() -> row(list, R.id.name, "幸福里亲子徒步")).findViewById(R.id.root_view).performClick();
        // The row's click is only recorded, so the order detail is built from the intent it
        // started.
        ActivityOrderDetailActivity order = Robolectric.buildActivity(ActivityOrderDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // the price under the order number (each ticket row has its own)
        TextView price = ((View) order.findViewById(R.id.tv_order_number).getParent()).findViewById(R.id.tv_price);
        assertEquals("¥28.0", await(() -> price.getText().length() > 0 ? price.getText().toString() : null));
        // The order number is looked up from the window's root view, not from the layout.
        assertEquals("HD1001", text(order.getWindow().getDecorView(), R.id.tv_order_number));
        order.findViewById(R.id.tv_sign_up_info).performClick();
        // The persons dialog may not be open yet, so await retries until it shows.
        RecyclerView persons = await(() -> dialog(order)).findViewById(R.id.recyclerView);
        // Each person's row is found by its name field, and the ID number is read from that same
        // row.
        assertEquals("110101199001011234", text(row(persons, R.id.edit_name, "李居民"), R.id.edit_ID));
    }

    /** The order of an ended event is reviewed, then offered for deletion and deleted. */
    @Test
    public void anEndedEventIsReviewedThenItsOrderDeleted() {
        logIn("1002");
        AppCompatActivity host = host(ActivityJoinFragment.updateVisibility());
        RecyclerView list = host.findViewById(R.id.recyclerView);
        View row = await(() -> row(list, R.id.name, "幸福里端午包粽子"));
        assertEquals("评价", text(row, R.id.btn_right));
        row.findViewById(R.id.btn_right).performClick();
        Intent review = shadowOf(host).getNextStartedActivity();
        ActivityAppraiseActivity appraise = Robolectric.buildActivity(ActivityAppraiseActivity.class, review).setup().get();
        ((EditText) appraise.findViewById(R.id.edit_content)).setText("粽子很香");
        ((RatingBar) appraise.findViewById(R.id.manger_ratingBar)).setRating(5);
        ((RatingBar) appraise.findViewById(R.id.park_service_ratingBar)).setRating(4);
        appraise.findViewById(R.id.right_text_view).performClick();
        awaitToast("评价成功");
        // Only the result code goes back to the host; the list is then expected to change the
        // row's button to 删除.
        shadowOf(host).receiveResult(review, shadowOf(appraise).getResultCode(), null);

        // The row is fetched again once its label reads 删除, so the click below goes to the
        // refreshed view.
        View reviewed = await(() -> "删除".equals(text(row(list, R.id.name, "幸福里端午包粽子"), R.id.btn_right))
                ? row(list, R.id.name, "幸福里端午包粽子") : null);
        reviewed.findViewById(R.id.btn_right).performClick();
        dialog(host).findViewById(R.id.ok).performClick();
        awaitToast("订单删除成功");
        // No wait is needed here: right after the toast the row is expected to be gone, and row
        // returns null when no row matches.
        assertNull(row(list, R.id.name, "幸福里端午包粽子"));
    }
}
