/*
 * Runs order flows end to end through the app's activities and fragments against a local test
 * backend, then checks both the screens and the backend's stored rows. Each test logs a user in,
 * opens a screen and taps views. It then waits with waitFor, which advances the main looper clock
 * and sleeps in turn until a condition holds. dialog finds the dialog of the last shown
 * DialogFragment, myOrders hosts the order list fragment, and call subscribes to an ApiClient
 * request and returns its first reply. backendOrder uses call to look an order up by either of its
 * two ids.
 */
package com.torlelor.mycommunity.jobs.orders;

import static com.torlelor.mycommunity.jobs.JobScreens.row;
import static com.torlelor.mycommunity.jobs.JobScreens.start;
import static com.torlelor.mycommunity.jobs.JobScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.AppraisePostActivity;
import com.torlelor.mycommunity.activity.GoodsDetailActivity;
import com.torlelor.mycommunity.activity.MessageNoticeActivity;
import com.torlelor.mycommunity.activity.MyAppraiseActivity;
import com.torlelor.mycommunity.activity.MyBrowseActivity;
import com.torlelor.mycommunity.activity.MyCollectionActivity;
import com.torlelor.mycommunity.activity.OrderDetailActivity;
import com.torlelor.mycommunity.activity.OrderPayActivity;
import com.torlelor.mycommunity.activity.PaySuccessActivity;
import com.torlelor.mycommunity.activity.user.BillActivity;
import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.api.Constants;
import com.torlelor.mycommunity.backend.TestBackend;
import com.torlelor.mycommunity.bean.MyOrderResult;
import com.torlelor.mycommunity.bean.OrderPayResult;
import com.torlelor.mycommunity.fragment.OrderFragment;
import com.torlelor.mycommunity.jobs.JobScreens;
import com.torlelor.mylibrary.util.AppPreferences;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import me.iwf.photopicker.PhotoPicker;
import rx.Observable;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The order jobs from the app's own screens against the backend stand-in: the buyer 李居民 (1002)
 * and the manager 王热心 (1001) of 幸福里社区群 (30001). The server keeps its state for the class,
 * so each test works on orders of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Runs once before any test so the backend serves all of them; stopBackend ends it after the
     * last test of the class.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    /**
     * Polls up to 100 times, each round idling 50 ms of looper time and sleeping 50 ms of real
     * time. A condition therefore gets about 5 seconds on both clocks before the final assertTrue
     * fails the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // the looper's clock moves on too, for the screens' delayed steps
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Logs in through JobScreens, then sets the group id, name and address the order screens read,
     * so either user acts inside group 30001.
     */
    private static void logIn(String userId) {
        AppPreferences p = JobScreens.logIn(userId);
        p.setGroupId("30001");
        p.setGroupName("幸福里社区群");
        p.setDetailAddress("北京市朝阳区幸福里小区");
    }

    /**
     * Idles the looper first so a just-committed DialogFragment is attached. Every fragment is
     * walked and the last DialogFragment's dialog is kept, so with several open the one latest in
     * the manager's list wins, and null comes back when none is shown.
     */
    private static Dialog dialog(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog last = null;
        for (Fragment shown : activity.getSupportFragmentManager().getFragments()) {
            last = shown instanceof DialogFragment ? ((DialogFragment) shown).getDialog() : last;
        }
        return last;
    }

    /** The buyer's order list as the 订单 tab shows it: the 全部订单 page. */
    private static RecyclerView myOrders() {
        // A bare AppCompatActivity hosts the fragment, so the list is tested without the app's
        // main screen.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OrderFragment orders = OrderFragment.newInstance();
        // commitNow attaches the fragment at once, and the idle after it lets the fragment's child
        // pages be created, of which index 0 is taken.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, orders).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return orders.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.order_recycler);
    }

    /** A request of the app's own ApiClient; its reply comes on the main looper. */
    private static <T> T call(Observable<T> request) throws InterruptedException {
        // Only onNext is subscribed, so an error reply is never added to the list and waitFor
        // fails once its polling runs out.
        List<T> replies = new ArrayList<>();
        request.subscribe(replies::add);
        waitFor(() -> !replies.isEmpty());
        return replies.get(0);
    }

    /**
     * A tap on the cell at that position, as the photo grid's item-touch listener reads it; it comes a second after
     * the last one, so the gesture detector never takes two taps for a double tap.
     */
    private static void tap(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // laidOut gives the cells positions, and the tap lands at the cell's centre in list
        // coordinates; for example, a cell at left 0 with width 200 gives x = 100.
        View cell = JobScreens.laidOut(list).getLayoutManager().findViewByPosition(position);
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        // Down and up share one down time and the up comes 50 ms later, short enough to read as a
        // single tap.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A small image file, as the album picker hands back. */
    private static String photo() throws IOException {
        File photo = File.createTempFile("photo", ".jpg");
        // The three bytes are not an image; the test needs only an existing, readable file path to
        // hand back as a picked photo.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        return photo.getPath();
    }

    private static MyOrderResult.DataEntity backendOrder(String ids) throws InterruptedException {
        // Reads page 1 with up to 50 orders and matches either id field, since tests hold ids in
        // both forms. Null means the order is absent, as after a deletion.
        for (MyOrderResult.DataEntity order : call(ApiClient.getInstance().findOrdersByUserId("", 1, 50, "test")).data) {
            if (order.ids.equals(ids) || order.order_id.equals(ids)) return order;
        }
        return null;
    }

    @Test
    public void anOrderFromTheGoodsPageIsPlacedAndHandedToWeChatAndAlipayUnpaid() throws Exception {
        // The receiver line showing the user's name is awaited so the default address is loaded
        // before the order is committed.
        logIn("1001");
        OrderPayResult item = new OrderPayResult();
        item.product_id = "7003";
        item.product_name = "红富士苹果";
        item.merchant_id = "5002";
        item.price = "12.50";
        item.quantity = 2;
        // One item of quantity 2 at 12.50 gives 12.50 × 2 = 25.0, shown as ¥ 25.0.
        OrderPayActivity pay = start(OrderPayActivity.class, new Intent().putExtra("order_type", "3").putExtra("item", item));
        TextView receiver = pay.findViewById(R.id.tv_receiver);
        waitFor(() -> receiver.getText().toString().equals("收货人: 王热心"));
        assertEquals("¥ 25.0", ((TextView) pay.findViewById(R.id.tv_total_price)).getText().toString());

        // wxPayType is set to 0 so that the wait below can see it turn to 1 once the default pay
        // route hands its request to the SDK.
        Constants.wxPayType = 0;
        pay.findViewById(R.id.btn_commit_order).performClick();
        dialog(pay).findViewById(R.id.btn_payment).performClick();
        // WeChat is the default; the SDK is handed the backend's pay request (no WeChat app here)
        waitFor(() -> Constants.wxPayType == 1);
        // Element 0 of the reply is taken as the order just placed, and its total and first
        // product are checked.
        MyOrderResult.DataEntity placed = call(ApiClient.getInstance().findOrdersByUserId("1", 1, 10, "test")).data.get(0);
        assertEquals(25.0, placed.total_price, 0);
        assertEquals("7003", placed.vorderauxiliary.get(0).product_id);

        // A second commit is paid through Alipay. Without payNextOrder the Alipay task ends in
        // failure, so the app toasts 支付失败 and the order's status stays 1.
        pay.findViewById(R.id.btn_commit_order).performClick();
        dialog(pay).findViewById(R.id.relative_ali_pay).performClick();
        dialog(pay).findViewById(R.id.btn_payment).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backendOrder(placed.ids).order_status);

        // payNextOrder makes the next Alipay task succeed, and the app then starts
        // PaySuccessActivity.
        PayTask.payNextOrder();
        pay.findViewById(R.id.btn_commit_order).performClick();
        dialog(pay).findViewById(R.id.relative_ali_pay).performClick();
        dialog(pay).findViewById(R.id.btn_payment).performClick();
        // peek leaves the intent recorded, so getNextStartedActivity can still read it in the
        // assertion.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myOrdersCancelAnUnpaidOrderAndDeleteItClosed() throws Exception {
        logIn("1002");
        // The order is saved directly through ApiClient for user 1002, with one product 7001 at
        // 8.80, and the returned data is the new order's id, used to find its row.
        String placed = (String) call(ApiClient.getInstance().saveOrder("1002", "30001", "幸福里社区群", "8.80", "8.80", "北京市朝阳区幸福里小区",
                "李居民", "13800000002", "[{\"product_id\":\"7001\",\"quantity\":1}]", "", "test")).data;
        RecyclerView list = myOrders();
        waitFor(() -> row(list, placed) != null);
        // the seed's unpaid order is past its pay window, so it is closed
        assertTrue(text(row(list, "SQ201906080001")).contains("交易关闭"));

        // On an unpaid row btn_left cancels; the confirm dialog's message is checked before ok is
        // tapped.
        row(list, placed).findViewById(R.id.btn_left).performClick();
        FragmentActivity host = (FragmentActivity) list.getContext();
        assertEquals("您确定要取消订单吗？", ((TextView) dialog(host).findViewById(R.id.message)).getText().toString());
        dialog(host).findViewById(R.id.ok).performClick();
        waitFor(() -> text(row(list, placed)).contains("交易关闭"));
        // After cancelling, the backend holds status 11 and the row reads 交易关闭.
        assertEquals(11, backendOrder(placed).order_status);

        // On the now closed row the same btn_left deletes, and backendOrder returning null shows
        // the order is gone from the server, not only from the list.
        row(list, placed).findViewById(R.id.btn_left).performClick();
        dialog(host).findViewById(R.id.ok).performClick();
        waitFor(() -> row(list, placed) == null);
        assertEquals(null, backendOrder(placed));
    }

    @Test
    public void aRefundAskedFromMyOrdersIsRefusedByTheManager() throws Exception {
        // nothing can pay here, so the test marks the shipped order as paid itself
        JobScreens.backendRow("orders", "ids", "8002").put("order_status", 2);
        // User 1002 asks for the refund; the dialog shows the order amount, ¥ 12.5.
        logIn("1002");
        RecyclerView list = myOrders();
        waitFor(() -> row(list, "SQ201906070002") != null);
        row(list, "SQ201906070002").findViewById(R.id.btn_left).performClick();
        FragmentActivity host = (FragmentActivity) list.getContext();
        assertEquals("退款金额：¥ 12.5", ((TextView) dialog(host).findViewById(R.id.tv_refund_money)).getText().toString());
        dialog(host).findViewById(R.id.ok).performClick();
        waitFor(() -> text(row(list, "SQ201906070002")).contains("未消费退款中"));

        // the manager is told, and opens the order from the notice
        logIn("1001");
        // The notices screen is started with no intent, and its 申请退款 notice carries the link to
        // the order.
        MessageNoticeActivity notices = start(MessageNoticeActivity.class, null);
        RecyclerView told = notices.findViewById(R.id.recyclerView);
        waitFor(() -> row(told, "申请退款") != null);
        row(told, "申请退款").findViewById(R.id.tv_look_detail).performClick();
        // start() is given the intent the notice tap launched, so the detail screen opens that
        // same order.
        OrderDetailActivity detail = start(OrderDetailActivity.class, shadowOf(notices).getNextStartedActivity());
        // The wait is on the refuse button's visibility, which the test takes as the sign that the
        // order has loaded.
        waitFor(() -> detail.findViewById(R.id.btn_unagree_refund).getVisibility() == View.VISIBLE);
        assertEquals("申请退款中", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
        detail.findViewById(R.id.btn_unagree_refund).performClick();
        ((EditText) dialog(detail).findViewById(R.id.edit_reason)).setText("已经发货");
        dialog(detail).findViewById(R.id.ok).performClick();
        waitFor(detail::isFinishing);
        assertEquals("驳回退款成功", ShadowToast.getTextOfLatestToast());
        logIn("1002");
        // The order is looked up again as its buyer 1002, and the backend then holds status 9.
        assertEquals(9, backendOrder("8002").order_status);
    }

    @Test
    public void aPickupCodeOrderIsHandedOverByTheManagerAndThenAppraised() throws Exception {
        logIn("1002");
        RecyclerView list = myOrders();
        waitFor(() -> row(list, "SQ201906060003") != null);
        // On this row btn_right opens the pickup-code dialog, which is recognised by its title.
        row(list, "SQ201906060003").findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("提货码", ((TextView) dialog((FragmentActivity) list.getContext()).findViewById(R.id.tv_title)).getText().toString());

        // the manager scans the code: the order opens for handing over
        logIn("1001");
        // isScanJump opens the detail as a scan would. Order 8003 is the same order as
        // SQ201906060003, as the later backend checks by both ids show.
        OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent().putExtra("order_id", "8003").putExtra("isScanJump", true));
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_status)).getText().toString().equals("待领取"));
        assertEquals("支付方式：支付宝", ((TextView) detail.findViewById(R.id.tv_pay_way)).getText().toString());
        // Confirming delivery finishes the detail screen, and the buyer's rebuilt list then offers
        // 去评价 on that row.
        detail.findViewById(R.id.btn_confirmed_delivery).performClick();
        waitFor(detail::isFinishing);

        logIn("1002");
        RecyclerView after = myOrders();
        waitFor(() -> text(row(after, "SQ201906060003")).contains("去评价"));
        row(after, "SQ201906060003").findViewById(R.id.btn_right).performClick();
        // The list's context is the bare host activity, so its next started intent is the
        // appraisal screen.
        Intent appraise = shadowOf((Activity) after.getContext()).getNextStartedActivity();
        assertEquals(AppraisePostActivity.class.getName(), appraise.getComponent().getClassName());
        AppraisePostActivity post = start(AppraisePostActivity.class, appraise);
        // two photos are picked and uploaded, then one is deleted in the preview
        RecyclerView photos = post.findViewById(R.id.recyclerView);
        // A tap on cell 0 of the photo grid starts the picker, and receiveResult hands the two
        // paths back as the picker would.
        tap(photos, 0);
        ArrayList<String> picked = new ArrayList<>(Arrays.asList(photo(), photo()));
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, picked));
        // imageUrl is a private field read by reflection, and a non-null value means the upload
        // reply has arrived.
        waitFor(() -> ReflectionHelpers.getField(post, "imageUrl") != null);
        // The second tap opens the preview, and returning only the second path drops the first, so
        // one photo remains.
        tap(photos, 0);
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(picked.subList(1, 2))));
        waitFor(() -> ReflectionHelpers.getField(post, "imageUrl") != null);
        ((EditText) post.findViewById(R.id.edit_content)).setText("个头大");
        post.findViewById(R.id.right_tv).performClick();
        waitFor(post::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10, backendOrder("8003").order_status);
        // The saved evaluation row holds one image, the one left after the deletion.
        assertEquals(1, JobScreens.backendRow("evaluates", "order_id", "SQ201906060003").getJSONArray("image").size());
    }

    @Test
    public void myAppraisalsAreListedAndDeleted() throws Exception {
        logIn("1002");
        MyAppraiseActivity mine = start(MyAppraiseActivity.class, null);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        waitFor(() -> row(list, "鸡蛋很新鲜") != null);
        // The count is taken after loading, so the deletion can be checked as exactly one item
        // fewer.
        int count = list.getAdapter().getItemCount();
        assertTrue(text(row(list, "鸡蛋很新鲜")).contains("散养土鸡蛋"));

        row(list, "鸡蛋很新鲜").findViewById(R.id.delete_appraise).performClick();
        dialog(mine).findViewById(R.id.ok).performClick();
        waitFor(() -> row(list, "鸡蛋很新鲜") == null);
        assertEquals(count - 1, list.getAdapter().getItemCount());
        // The backend is asked as well, so the content must be gone there and not only from the
        // adapter.
        assertFalse(call(ApiClient.getInstance().findMyEvaluates("1002", "test")).data.stream()
                .anyMatch(a -> "鸡蛋很新鲜".equals(a.content)));
    }

    @Test
    public void myBillsListThePaidPayments() throws Exception {
        logIn("1002");
        BillActivity bills = start(BillActivity.class, null);
        RecyclerView list = bills.findViewById(R.id.recyclerView);
        // Two rows are expected. The row text holds each line followed by a line break, as the
        // expected string shows.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("流水号：4200000001201906070001\n- 12.50\n支付方式：微信支付\n支付时间：2019-06-07 10:01:00\n",
                text(row(list, "4200000001201906070001")));
    }

    @Test
    public void myCollectionsOpenTheGoodsAndCancel() throws Exception {
        logIn("1002");
        MyCollectionActivity mine = start(MyCollectionActivity.class, null);
        RecyclerView list = mine.findViewById(R.id.listView);
        waitFor(() -> row(list, "红富士苹果") != null);
        // The row's linearLayout takes the click and starts the goods page with product_id 7003.
        row(list, "红富士苹果").findViewById(R.id.linearLayout).performClick();
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("7003", open.getStringExtra("product_id"));

        // quxiao cancels the collection after ok, and with its one entry gone the screen shows its
        // empty message.
        row(list, "红富士苹果").findViewById(R.id.quxiao).performClick();
        dialog(mine).findViewById(R.id.ok).performClick();
        // The decor view's text is searched because the empty message is not a list row.
        waitFor(() -> text(mine.getWindow().getDecorView()).contains("您还没有收藏任何宝贝"));
    }

    @Test
    public void myBrowseHistoryOpensTheGoodsAndIsCleared() throws Exception {
        logIn("1002");
        MyBrowseActivity mine = start(MyBrowseActivity.class, null);
        RecyclerView list = mine.findViewById(R.id.listView);
        waitFor(() -> row(list, "有机西红柿") != null);
        // the pull-to-refresh header closes before the next refresh can start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Here the row itself takes the click, unlike the collections list.
        row(list, "有机西红柿").performClick();
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("7001", open.getStringExtra("product_id"));

        // rightText asks to clear all history, and this dialog's confirm button is sure, not ok.
        mine.findViewById(R.id.rightText).performClick();
        dialog(mine).findViewById(R.id.sure).performClick();
        waitFor(() -> mine.findViewById(R.id.empty_linearLayout).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
