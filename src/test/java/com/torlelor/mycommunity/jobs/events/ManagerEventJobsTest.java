/*
 * Drives a community manager through consuming a scanned e-ticket, reviewing and editing an own
 * event, publishing from a template and as a custom event, and grabbing a park's event from the
 * notice board. The helpers work together: managerScreen builds a fresh manager screen, managedRow
 * finds an event on its second page, managed clicks that row and returns the intent for the
 * management screen, and page finds a screen's page by its fragment tag. Saves are checked both in
 * the screens and in the backend rows that backendRow reads. Every test logs in first, and all
 * share one backend for the class.
 */
package com.torlelor.mycommunity.jobs.events;

import static com.torlelor.mycommunity.jobs.JobScreens.await;
import static com.torlelor.mycommunity.jobs.JobScreens.backendRow;
import static com.torlelor.mycommunity.jobs.JobScreens.idle;
import static com.torlelor.mycommunity.jobs.events.Screens.awaitToast;
import static com.torlelor.mycommunity.jobs.events.Screens.dialog;
import static com.torlelor.mycommunity.jobs.events.Screens.logIn;
import static com.torlelor.mycommunity.jobs.events.Screens.row;
import static com.torlelor.mycommunity.jobs.events.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.ActivityChooseActivity;
import com.torlelor.mycommunity.activity.ActivityOrderDetailActivity;
import com.torlelor.mycommunity.activity.ActivityselectActivity;
import com.torlelor.mycommunity.activity.manger.ActivityDetailMangerActivity;
import com.torlelor.mycommunity.activity.manger.ActivityFeeActivity;
import com.torlelor.mycommunity.activity.manger.ActivityMangerActivity;
import com.torlelor.mycommunity.activity.manger.ActivityNoticeActivity;
import com.torlelor.mycommunity.activity.manger.ActivityParkDetailActivity;
import com.torlelor.mycommunity.activity.manger.ActivityParkReleaseActivity;
import com.torlelor.mycommunity.activity.manger.ActivityReleaseActivity;
import com.torlelor.mycommunity.backend.TestBackend;
import com.torlelor.mycommunity.bean.ActivityBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * A community manager's event jobs through the app's screens against the backend stand-in:
 * consuming an e-ticket, the published events and managing one, publishing from a template, and
 * grabbing a park's event.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerEventJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    /** The manager opens a scanned e-ticket's order and consumes it, once. */
    @Test
    public void theManagerConsumesAScannedETicketOnce() {
        logIn("1001");
        ActivityBean.DataBean.ListBean item = new ActivityBean.DataBean.ListBean();
        item.ids = "9002";
        item.order_no = "HD1001";
        item.activity_title = "幸福里亲子徒步";
        // The intent carries what a scan hands over, with isScanJump set; the same intent is
        // reused below for the second attempt.
        Intent scanned = new Intent().putExtra("item", item).putExtra("isScanJump", true);
        ActivityOrderDetailActivity order = Robolectric.buildActivity(ActivityOrderDetailActivity.class, scanned).setup().get();
        TextView buyer = order.findViewById(R.id.name);
        assertEquals("李居民", await(() -> buyer.getText().length() > 0 ? buyer.getText().toString() : null));
        order.findViewById(R.id.btn_ticket_inspection).performClick();
        awaitToast("验票成功");
        // After a successful inspection the order screen closes itself.
        assertTrue(order.isFinishing());

        // A new screen for the same order: since the ticket has now been consumed, its inspection
        // is refused.
        ActivityOrderDetailActivity again = Robolectric.buildActivity(ActivityOrderDetailActivity.class, scanned).setup().get();
        again.findViewById(R.id.btn_ticket_inspection).performClick();
        awaitToast("该电子票不可核销");
    }

    /** The manager's own events are listed; one shows its sign-ups, and a review is set hidden from residents. */
    @Test
    public void theManagerSeesHisEventsSignUpsAndHidesAReview() {
        logIn("1001");
        ActivityDetailMangerActivity manage = Robolectric.buildActivity(ActivityDetailMangerActivity.class,
                managed("幸福里端午包粽子")).setup().get();
        TextView total = manage.findViewById(R.id.signup_total);
        // The sign-up total fills in after loading, so an empty text means the data has not
        // arrived yet.
        assertEquals("2", await(() -> total.getText().length() > 0 ? total.getText().toString() : null));
        assertEquals("已付款", text(row(manage.findViewById(R.id.recyclerView), R.id.name, "李居民"), R.id.tv_status));

        manage.findViewById(R.id.rb_appraise).performClick();
        // Lets the page switch settle before page() looks for the reviews page's fragment.
        idle();
        RecyclerView reviews = page(manage, 2).findViewById(R.id.recyclerView);
        View review = await(() -> row(reviews, R.id.appraise_content, "粽子很好吃，孩子很开心"));
        // The label flips with each click: 对用户不可见 before, 对用户可见 once the review's visibility
        // changes.
        assertEquals("对用户不可见", text(review, R.id.tv_set_visible));
        review.findViewById(R.id.tv_set_visible).performClick();
        await(() -> "对用户可见".equals(text(row(reviews, R.id.appraise_content, "粽子很好吃，孩子很开心"), R.id.tv_set_visible))
                ? reviews : null);
    }

    /** An event whose sign-up is not open is edited from its management screen, its insurance changed. */
    @Test
    public void theManagerEditsAnEventFromItsManagement() throws Exception {
        logIn("1001");
        ActivityDetailMangerActivity manage = Robolectric.buildActivity(ActivityDetailMangerActivity.class,
                managed("幸福里端午包粽子")).setup().get();
        manage.findViewById(R.id.rb_edit).performClick();
        idle();
        // The edit form is the management screen's page with index 1.
        View form = page(manage, 1);
        TextView fee = form.findViewById(R.id.tv_fee);
        // The fee is filled in last, so its text shows that the stored event has loaded into the
        // form.
        await(() -> fee.getText().length() > 0 ? fee : null);
        // an end before the start is refused, and the stored end stays
        TextView stop = form.findViewById(R.id.tv_stop_time);
        String end = stop.getText().toString();
        // Event 9003's stored end time is read first, so the test can check that the refused save
        // leaves it unchanged.
        String storedEnd = backendRow("activities", "ids", "9003").getString("end_time");
        stop.setText("2019-06-07 08:00");
        form.findViewById(R.id.btn_release).performClick();
        awaitToast("活动结束时间要大于活动开始时间");
        assertEquals(storedEnd, backendRow("activities", "ids", "9003").getString("end_time"));
        // The original end is restored so the second save passes the time check.
        stop.setText(end);
        ((EditText) form.findViewById(R.id.edit_activity_theme)).setText("幸福里端午包粽子（亲子场）");
        // its insurance (平安保险) is changed in the picker
        form.findViewById(R.id.tv_insurance_type).performClick();
        RecyclerView insurances = await(() -> dialog(manage)).findViewById(R.id.recyclerView);
        row(insurances, R.id.tv_name, "人保财险").performClick();
        form.findViewById(R.id.btn_release).performClick();
        awaitToast("保存成功");
        assertTrue(manage.isFinishing());
        // The insurance is stored by id: 人保财险 here gives 2, while in the custom-event test 平安保险
        // gives 1.
        assertEquals("2", backendRow("activities", "ids", "9003").getString("insurance_id"));
        // A fresh manager screen is built, because the closed management screen does not refresh
        // the one the test opened earlier.
        await(() -> managedRow(managerScreen().get(), "幸福里端午包粽子（亲子场）"));
    }

    /** The manager agrees to the declaration, picks a journey template, sets its times and detail and publishes it. */
    @Test
    public void theManagerPublishesAnEventFromAJourneyTemplate() {
        logIn("1001");
        ActivityMangerActivity screen = managerScreen().get();
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1);
        screen.findViewById(R.id.right_textview).performClick();
        Intent choose = shadowOf(screen).getNextStartedActivity();
        ActivityChooseActivity declaration = Robolectric.buildActivity(ActivityChooseActivity.class, choose).setup().get();
        // Lets the declaration screen's pages settle before its button is looked up.
        idle();
        declaration.findViewById(R.id.btn_activity).performClick();
        Intent select = shadowOf(declaration).getNextStartedActivity();
        assertEquals(ActivityselectActivity.class.getName(), select.getComponent().getClassName());

        ActivityselectActivity templates = Robolectric.buildActivity(ActivityselectActivity.class, select).setup().get();
        RecyclerView list = templates.findViewById(R.id.recyclerView);
        await(() -> row(list, R.id.name, "青山生态农场一日采摘游")).findViewById(R.id.btn_select_activity).performClick();
        ActivityReleaseActivity release = Robolectric.buildActivity(ActivityReleaseActivity.class,
                shadowOf(templates).getNextStartedActivity()).setup().get();
        TextView title = release.findViewById(R.id.edit_activity_theme);
        // The title comes from the chosen template, and is filled in only once that template has
        // loaded.
        assertEquals("青山生态农场一日采摘游", await(() -> title.getText().length() > 0 ? title.getText().toString() : null));
        // the times the date pickers write, and the detail the description editor hands back
        ((TextView) release.findViewById(R.id.tv_start_time)).setText("2099-12-20 08:00");
        ((TextView) release.findViewById(R.id.tv_stop_time)).setText("2099-12-20 18:00");
        release.findViewById(R.id.tv_details).performClick();
        Intent describe = shadowOf(release).getNextStartedActivity();
        // The description editor's result arrives with result code 1024 and the HTML under "data";
        // the location picker below answers with the same code.
        shadowOf(release).receiveResult(describe, 1024, new Intent().putExtra("data", "<p>一日采摘游</p>"));
        release.findViewById(R.id.btn_release).performClick();
        awaitToast("保存成功");
        assertTrue(release.isFinishing());

        // The new event is looked for on a fresh manager screen, so the list is loaded again from
        // the backend.
        await(() -> managedRow(managerScreen().get(), "青山生态农场一日采摘游"));
    }

    /** A custom event is published with a cover, a place, a category, an insurance, and a fee priced up by the cost ratio. */
    @Test
    public void theManagerPublishesACustomEventWithItsFee() throws Exception {
        logIn("1001");
        // Granted up front so the album and location steps below can start their pickers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityChooseActivity declaration = Robolectric.buildActivity(ActivityChooseActivity.class).setup().get();
        idle();
        // The button is looked up within page 1, so it is that page's button and not another one
        // with the same id.
        page(declaration, 1).findViewById(R.id.btn_activity).performClick();
        ActivityReleaseActivity release = Robolectric.buildActivity(ActivityReleaseActivity.class,
                shadowOf(declaration).getNextStartedActivity()).setup().get();

        release.findViewById(R.id.frame_upload_image).performClick();
        dialog(release).findViewById(R.id.open_album).performClick();
        Intent album = shadowOf(release).getNextStartedActivity();
        shadowOf(release).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        // Once the album returns an image, the release screen starts a crop that writes to the
        // EXTRA_OUTPUT path.
        Intent crop = shadowOf(release).getNextStartedActivity();
        // The test writes three bytes at that path itself, so a file exists there when the crop
        // result is delivered.
        Files.write(Paths.get(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), new byte[]{1, 2, 3});
        shadowOf(release).receiveResult(crop, Activity.RESULT_OK, null);

        ((TextView) release.findViewById(R.id.tv_signUp_start_time)).setText("2099-01-01 00:00");
        ((TextView) release.findViewById(R.id.tv_signUp_stop_time)).setText("2099-06-01 00:00");
        ((TextView) release.findViewById(R.id.tv_start_time)).setText("2099-06-10 09:00");
        ((TextView) release.findViewById(R.id.tv_stop_time)).setText("2099-06-10 12:00");
        ((EditText) release.findViewById(R.id.edit_activity_theme)).setText("小区读书会");
        release.findViewById(R.id.tv_location).performClick();
        shadowOf(release).receiveResult(shadowOf(release).getNextStartedActivity(), 1024,
                new Intent().putExtra("address", "幸福里小区图书室").putExtra("location", "116.4431;39.9219"));
        RecyclerView types = release.findViewById(R.id.activity_type_recycler);
        await(() -> row(types, R.id.name, "亲子")).performClick();

        release.findViewById(R.id.tv_fee).performClick();
        Intent feeScreen = shadowOf(release).getNextStartedActivity();
        ActivityFeeActivity fees = Robolectric.buildActivity(ActivityFeeActivity.class, feeScreen).setup().get();
        // The add button gets its listener only after the fee screen has loaded, so the click
        // waits for it.
        await(() -> fees.findViewById(R.id.add).hasOnClickListeners() ? fees : null).findViewById(R.id.add).performClick();
        ((EditText) fees.findViewById(R.id.edit_name)).setText("成人票");
        ((EditText) fees.findViewById(R.id.edit_price)).setText("35");
        ((EditText) fees.findViewById(R.id.edit_number)).setText("20");
        // the cost ratio is 70%: a ticket that costs 35 sells at 50
        assertEquals("50", ((TextView) fees.findViewById(R.id.tv_final_price)).getText().toString());
        fees.findViewById(R.id.right_textView).performClick();
        // The fee screen's result goes back by hand, just as the insured screen's does in the
        // sign-up test.
        shadowOf(release).receiveResult(feeScreen, shadowOf(fees).getResultCode(), shadowOf(fees).getResultIntent());
        release.findViewById(R.id.tv_details).performClick();
        shadowOf(release).receiveResult(shadowOf(release).getNextStartedActivity(), 1024,
                new Intent().putExtra("data", "<p>一起读书</p>"));
        release.findViewById(R.id.tv_insurance_type).performClick();
        RecyclerView insurances = await(() -> dialog(release)).findViewById(R.id.recyclerView);
        row(insurances, R.id.tv_name, "平安保险").performClick();
        release.findViewById(R.id.btn_release).performClick();
        awaitToast("保存成功");
        // The new event is found by its title, since the test cannot know the id it was given.
        assertEquals("1", backendRow("activities", "activity_title", "小区读书会").getString("insurance_id"));

        // The manager's list shows the selling price, ¥50, not the 35 entered as the cost.
        assertEquals("¥50", text(await(() -> managedRow(managerScreen().get(), "小区读书会")), R.id.tv_price));
    }

    /** A park's event on the notice board is grabbed with a detail added, and is then the manager's. */
    @Test
    public void theManagerGrabsAParkEventFromTheBoard() {
        logIn("1001");
        ActivityNoticeActivity board = Robolectric.buildActivity(ActivityNoticeActivity.class).setup().get();
        RecyclerView notices = board.findViewById(R.id.recyclerView);
        View notice = await(() -> row(notices, R.id.title, "青山生态农场草莓采摘节"));
        // 未申领 before the grab; after publishing, the board shows the same notice as 已抢到.
        assertEquals("未申领", text(notice, R.id.tv_status));
        notice.performClick();
        ActivityParkDetailActivity detail = Robolectric.buildActivity(ActivityParkDetailActivity.class,
                shadowOf(board).getNextStartedActivity()).setup().get();
        TextView park = detail.findViewById(R.id.park_name);
        assertEquals("青山生态农场", await(() -> park.getText().length() > 0 ? park.getText().toString() : null));
        detail.findViewById(R.id.btn_grab_order).performClick();
        Intent grab = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityParkReleaseActivity.class.getName(), grab.getComponent().getClassName());

        ActivityParkReleaseActivity release = Robolectric.buildActivity(ActivityParkReleaseActivity.class, grab).setup().get();
        RecyclerView tickets = release.findViewById(R.id.ticket_recycler);
        // The park's two ticket rows are laid out only after they load, so the test waits for both
        // children.
        await(() -> tickets.getAdapter() != null && tickets.getChildCount() == 2 ? tickets : null);
        release.findViewById(R.id.tv_details).performClick();
        Intent describe = shadowOf(release).getNextStartedActivity();
        shadowOf(release).receiveResult(describe, 1024, new Intent().putExtra("data", "<p>摘草莓</p>"));
        release.findViewById(R.id.btn_release).performClick();
        awaitToast("发布成功");

        // After publishing, the release screen starts the notice board again; that intent is used
        // to build the fresh board.
        ActivityNoticeActivity after = Robolectric.buildActivity(ActivityNoticeActivity.class,
                shadowOf(release).getNextStartedActivity()).setup().get();
        RecyclerView board2 = after.findViewById(R.id.recyclerView);
        assertEquals("已抢到", text(await(() -> row(board2, R.id.title, "青山生态农场草莓采摘节")), R.id.tv_status));
    }

    /**
     * Each call builds and sets up a new screen, so its lists are loaded again from the backend's
     * current data.
     */
    private static ActivityController<ActivityMangerActivity> managerScreen() {
        return Robolectric.buildActivity(ActivityMangerActivity.class).setup();
    }

    /** The row of the manager's own events (the second page) of that title, or null. */
    private static View managedRow(ActivityMangerActivity screen, String title) {
        // Lets pending page work settle first; without it page() may not find the fragment yet.
        idle();
        // Returns null while no row has that title, so callers wrap this in await.
        return row(page(screen, 1).findViewById(R.id.recyclerView), R.id.name, title);
    }

    /** What the manager's own event of that title opens: its management screen. */
    private static Intent managed(String title) {
        ActivityMangerActivity screen = managerScreen().get();
        // The manager's own events load asynchronously, so the row is awaited before it is
        // clicked.
        await(() -> managedRow(screen, title)).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityDetailMangerActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    /** The view of the screen's page of that index (tagged with it, or by a pager adapter). */
    private static View page(FragmentActivity screen, int index) {
        // Each fragment's tag is compared as text; String.valueOf turns a missing tag into "null",
        // so untagged fragments never match.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            String tag = String.valueOf(fragment.getTag());
            // A plain tag such as "1" matches directly; a pager adapter's tag such as
            // "android:switcher:<id>:1" matches by its ":1" ending.
            if (tag.equals(String.valueOf(index)) || tag.endsWith(":" + index)) {
                return fragment.getView();
            }
        }
        // Fails the test if no fragment carries a tag for that index, for example when the page
        // has not been created yet.
        throw new AssertionError("no page " + index);
    }
}
