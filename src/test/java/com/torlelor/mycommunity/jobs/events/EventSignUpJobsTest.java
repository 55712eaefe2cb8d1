/*
 * Walks a resident from the recommended list through an event's detail, its sign-up dialog and the
 * commit-order screen, then through an order's insured person, payment and success screen.
 * Robolectric only records the activities a click starts, so each step reads the next intent from
 * the current activity's shadow and builds the next activity from it. Results such as the insured
 * person are handed back the same way, with receiveResult. Both tests share one backend for the
 * whole class, so a test's writes stay for the tests that run after it.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.ActivityCommitOrderActivity;
import com.torlelor.mycommunity.activity.ActivityDetailActivity;
import com.torlelor.mycommunity.activity.SignUpSuccessActivity;
import com.torlelor.mycommunity.activity.manger.AddInsuredActivity;
import com.torlelor.mycommunity.api.Constants;
import com.torlelor.mycommunity.backend.TestBackend;
import com.torlelor.mycommunity.bean.CommitOrderBeanParcel;
import com.torlelor.mycommunity.fragment.ActivityRecommendFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * A resident's way into an event: the recommended events, an event's detail, and the sign-up
 * handed to payment, through the app's screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EventSignUpJobsTest {

    /**
     * Runs once before any test of the class, so every test here works against the same backend
     * until stopBackend runs after the last one.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    /** The recommended list opens an event, whose detail shows its tickets and sign-ups, calls its manager and leads to the order. */
    @Test
    public void aRecommendedEventShowsItsTicketsAndSignUpsAndLeadsToTheOrder() {
        logIn("1003");
        // The fragment sits in a host activity, and the activities its rows start are read from
        // that host's shadow.
        AppCompatActivity host = host(ActivityRecommendFragment.updateVisibility());
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // The list fills only after the backend answers, so await retries until a row with that
        // name exists.
        View row = await(() -> row(list, R.id.name, "幸福里亲子徒步"));
        assertEquals("¥20", text(row, R.id.tv_price));
        // Once one row is there the list is loaded, so the ended event's row is read without
        // waiting.
        assertEquals("已结束", text(row(list, R.id.name, "幸福里端午包粽子"), R.id.tv_start_tip));
        row.findViewById(R.id.root_view).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(ActivityDetailActivity.class.getName(), open.getComponent().getClassName());

        // Robolectric does not launch the detail itself, so it is built from the recorded intent
        // and set up to its resumed state.
        ActivityDetailActivity detail = Robolectric.buildActivity(ActivityDetailActivity.class, open).setup().get();
        TextView tip = detail.findViewById(R.id.tv_sign_up_tip);
        // An empty tip means the detail has not loaded yet, and the assertions below would read
        // blank views.
        await(() -> tip.getText().length() > 0 ? tip : null);
        assertEquals("已有1人参加，还差2人满团", tip.getText().toString());
        RecyclerView tickets = detail.findViewById(R.id.ticket_recycler);
        assertEquals(1, tickets.getAdapter().getItemCount());
        // the call button dials the manager who runs it
        detail.findViewById(R.id.tv_call_phone).performClick();
        assertEquals("tel:13800000001", shadowOf(detail).getNextStartedActivity().getDataString());
        detail.findViewById(R.id.btn_signUp).performClick();
        View signUp = dialog(detail);
        // The list row shows ¥20 as a whole number, while the dialog's total is formatted with a
        // space and one decimal: ¥ 20.0.
        assertEquals("¥ 20.0", text(signUp, R.id.tv_total_price));
        signUp.findViewById(R.id.btn_commit_order).performClick();
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityCommitOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order screen reads its data from the "order_info" extra, the same key the second
        // test uses to build that screen directly.
        CommitOrderBeanParcel info = order.getParcelableExtra("order_info");
        assertEquals("1003", info.mDataBeanList.get(0).ticketId);
    }

    /** The order is made and handed to the pay SDK; a paid one shows the manager to contact; the last place is then held. */
    @Test
    public void aSignUpIsHandedToPaymentAndAPaidOneShowsItsManager() {
        logIn("1003");
        // The order is built by hand so this test does not depend on the list and detail screens:
        // one ticket priced 20 gives the total of 20.0.
        CommitOrderBeanParcel info = new CommitOrderBeanParcel();
        info.activity_id = "9002";
        info.activity_title = "幸福里亲子徒步";
        info.totalPrice = "20.0";
        CommitOrderBeanParcel.TicketDataBean ticket = new CommitOrderBeanParcel.TicketDataBean();
        ticket.ticketName = "家庭票";
        ticket.ticketPrice = 20;
        ticket.ticketNumber = 1;
        ticket.ticketId = "1003";
        info.mDataBeanList = Collections.singletonList(ticket);
        ActivityCommitOrderActivity order = Robolectric.buildActivity(ActivityCommitOrderActivity.class,
                new Intent().putExtra("order_info", info)).setup().get();
        ((EditText) order.findViewById(R.id.edit_phone)).setText("13800000003");
        order.findViewById(R.id.add_insured).performClick();
        Intent insure = shadowOf(order).getNextStartedActivity();
        AddInsuredActivity insured = Robolectric.buildActivity(AddInsuredActivity.class, insure).setup().get();
        ((EditText) insured.findViewById(R.id.edit_name)).setText("赵新人");
        ((EditText) insured.findViewById(R.id.edit_ID)).setText("110101199202021234");
        // The insured screen's result code and intent go back to the order screen by hand, because
        // Robolectric does not deliver results between activities it built separately.
        insured.findViewById(R.id.right_text_view).performClick();
        shadowOf(order).receiveResult(insure, shadowOf(insured).getResultCode(), shadowOf(insured).getResultIntent());

        order.findViewById(R.id.btn_confirm_order).performClick();
        View pay = dialog(order);
        pay.findViewById(R.id.relative_ali_pay).performClick();
        // Called after Alipay is chosen and before the pay button, after which the test expects
        // the success screen.
        PayTask.payNextOrder();
        pay.findViewById(R.id.btn_payment).performClick();
        // Payment completes asynchronously, so no activity has been started until it does and
        // await keeps polling for it.
        Intent success = await(() -> shadowOf(order).getNextStartedActivity());
        assertEquals(SignUpSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The app records the new order number in this static field; it begins with HD, like
        // HD1001 in the joined-events tests.
        assertTrue(Constants.orderNumber.startsWith("HD"));
        SignUpSuccessActivity done = Robolectric.buildActivity(SignUpSuccessActivity.class, success).setup().get();
        TextView manager = done.findViewById(R.id.name);
        assertEquals("王热心", await(() -> manager.getText().length() > 0 ? manager.getText().toString() : null));

        // the order holds the family ticket's last place: a second sign-up is refused
        order.findViewById(R.id.btn_confirm_order).performClick();
        // No pay method is chosen this time; pressing pay is enough for the refusal toast.
        dialog(order).findViewById(R.id.btn_payment).performClick();
        awaitToast("家庭票已售罄");
    }
}
