/*
 * Runs the shop-two program through Robolectric screens against one shared TestBackend. The first
 * test has manager 1001 invite resident 1102. It then switches the stored user so 1102 accepts
 * with the code the screen received, and switches back to dismiss 1102. The role() lookup checks
 * the group's backend row after acceptance and again after dismissal. The second test edits
 * backend rows first, so the manager sees this month's receipts and the shop-two 1101 sees a
 * completed order. It then walks the shop-two's workspace tabs and resigns. Each block calls logIn
 * before starting screens, so the screens that follow read that user's stored preferences.
 */
package com.torlelor.mycommunity.jobs.manager;

import static com.torlelor.mycommunity.jobs.JobScreens.*;
import static com.torlelor.mycommunity.jobs.manager.ManagerScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.manger.InvitedMemberActivity;
import com.torlelor.mycommunity.activity.manger.ShopTwoIntroductionActivity;
import com.torlelor.mycommunity.activity.manger.ShopTwoInviteActivity;
import com.torlelor.mycommunity.activity.manger.ShopTwoManagerDetailActivity;
import com.torlelor.mycommunity.activity.manger.SingleRecordActivity;
import com.torlelor.mycommunity.activity.user.ShopTwoDetailActivity;
import com.torlelor.mycommunity.activity.user.ShopTwoHelpActivity;
import com.torlelor.mycommunity.backend.TestBackend;
import com.torlelor.mycommunity.fragment.MineFragment;
import com.torlelor.mycommunity.fragment.ShopTwoOrderManagerFragment;
import com.torlelor.mycommunity.fragment.manger.CompletedFragment;
import com.torlelor.mycommunity.fragment.manger.UndeliveredFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDateTime;

/**
 * The shop-two (店小二) program of 幸福里社区群 against the backend stand-in: its manager 王热心 (1001)
 * invites the resident 孙邻居 (1102), who accepts; the shop-two 张小二 (1101) works for it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTwoJobsTest {

    /**
     * Runs once for the class, so both tests work on the same backend and each sees rows the other
     * changed, whatever order JUnit picks.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        // The returned server is not kept; the call is made for its effect of having the backend
        // running.
        TestBackend.get();
    }

    /**
     * Stops the backend only after every test in the class has finished with it.
     */
    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    /** The member's role in the group on the backend: 2 shop-two, 3 resigned. */
    static int role(String userId) throws Exception {
        // Scans the members array of group 2001's backend row and matches user_id as a string. The
        // first match's is_manager value is the result, so after acceptance resident 1102 reads 2.
        for (Object member : backendRow("groups", "ids", "2001").getJSONArray("members")) {
            if (((JSONObject) member).getString("user_id").equals(userId)) {
                return ((JSONObject) member).getIntValue("is_manager");
            }
        }
        // A user missing from the group fails the test rather than yielding a default role.
        throw new AssertionError("no member " + userId);
    }

    /** Where the 店小二 entry of a resident's 我的 page leads. */
    static Intent shopTwoEntry() throws Exception {
        // A bare AppCompatActivity hosts MineFragment on its own, so the entry's click can be
        // observed without building the main screen.
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        main.findViewById(R.id.user_shop_two).performClick();
        // The entry may start its screen only after a reply arrives, hence the wait. Peeking
        // leaves the intent queued, so the next line can take it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aResidentTheManagerInvitesAcceptsAndIsDismissedAgain() throws Exception {
        logIn("1001", "13800000001");
        ShopTwoIntroductionActivity intro = start(ShopTwoIntroductionActivity.class, null);
        // Without the agreement box ticked, the click only shows a toast and starts nothing.
        intro.findViewById(R.id.btn_star_shop_two).performClick();
        assertEquals("请勾选店小二雇佣协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) intro.findViewById(R.id.check_box)).setChecked(true);
        intro.findViewById(R.id.btn_star_shop_two).performClick();
        // Passing the intent the introduction screen queued starts the invited-members screen
        // exactly as the app asked for it.
        InvitedMemberActivity invited = start(InvitedMemberActivity.class, shadowOf(intro).getNextStartedActivity());
        RecyclerView members = invited.findViewById(R.id.recyclerView);
        // The existing shop-two's row appearing shows the member list reply has been bound.
        waitFor(() -> row(members, "张小二") != null);
        invited.findViewById(R.id.btn_invite_shop_two).performClick();
        ShopTwoInviteActivity invite = start(ShopTwoInviteActivity.class, shadowOf(invited).getNextStartedActivity());
        RecyclerView residents = invite.findViewById(R.id.recyclerView);
        waitFor(() -> row(residents, "孙邻居") != null);
        // Ticks the resident's own check box, since the invite button acts on the selected rows.
        row(residents, "孙邻居").findViewById(R.id.checkbox).performClick();
        invite.findViewById(R.id.btn_invite_shop_two).performClick();
        // The success toast is the sign the backend accepted the invitation; the acceptance below
        // depends on it.
        waitFor(() -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()));

        // Same group settings as the manager, so the resident's entry finds the pending invitation
        // for group 2001.
        logIn("1102", "13800000102");
        ShopTwoHelpActivity help = start(ShopTwoHelpActivity.class, shopTwoEntry());
        // The agreement panel becomes visible only once the invitation has loaded.
        waitFor(() -> help.findViewById(R.id.linear_agree).getVisibility() == View.VISIBLE);
        // The heading is built from the inviting manager's name and the group name stored at
        // login.
        assertEquals("热心人王热心邀请您成为\n幸福里社区群店小二", ((TextView) help.findViewById(R.id.title)).getText().toString());
        ((EditText) help.findViewById(R.id.edit_name)).setText("孙邻居");
        ((EditText) help.findViewById(R.id.edit_ID)).setText("110105199202021234");
        ((EditText) help.findViewById(R.id.edit_phone)).setText("13800000102");
        help.findViewById(R.id.tv_get_code).performClick();
        // The code request's success toast confirms the code field has been filled; the next step
        // reads that private field by reflection to type it in.
        waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) help.findViewById(R.id.edit_verification_code)).setText(ReflectionHelpers.<String>getField(help, "verificationCode"));
        ((CheckBox) help.findViewById(R.id.check_box)).setChecked(true);
        help.findViewById(R.id.btn_agree).performClick();
        // Accepting finishes the screen once the backend replies; only then is the role read.
        waitFor(help::isFinishing);
        assertEquals(2, role("1102"));

        logIn("1001", "13800000001");
        // A null intent starts the screen with no extras, as the manager opening it directly.
        InvitedMemberActivity again = start(InvitedMemberActivity.class, null);
        RecyclerView working = again.findViewById(R.id.recyclerView);
        waitFor(() -> row(working, "孙邻居") != null);
        assertTrue(text(row(working, "孙邻居")).contains("工作中"));
        row(working, "孙邻居").performClick();
        ShopTwoManagerDetailActivity detail = start(ShopTwoManagerDetailActivity.class, shadowOf(again).getNextStartedActivity());
        // The shop-two tab carries the resignation button. Idling the main looper lets the tab
        // switch finish before the button is clicked.
        detail.findViewById(R.id.rb_shop_two).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        detail.findViewById(R.id.btn_resignation).performClick();
        // ManagerScreens.dialog idles the looper and returns the decor view of the last shown
        // DialogFragment, whose ok button confirms.
        dialog(detail).findViewById(R.id.ok).performClick();
        waitFor(detail::isFinishing);
        // The screen's result code is checked together with the backend role, so both the caller's
        // signal and the stored change are covered.
        assertEquals(24, shadowOf(detail).getResultCode());
        // 3 is the resigned role, per the role() lookup.
        assertEquals(3, role("1102"));
    }

    @Test
    public void aShopTwosReceiptsAndDeliveriesAreShownAndItResigns() throws Exception {
        // 张小二 received an order of 青山生态农场 this month
        backendRow("moneyLogs", "ids", "7005").put("add_time", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        // withNano(0) drops fractional seconds, and replacing 'T' with a space gives the stored
        // "date time" text for row 7005.
        logIn("1001", "13800000001");
        // The intent carries the extras the detail screen reads, built here instead of coming from
        // a list click.
        ShopTwoManagerDetailActivity detail = start(ShopTwoManagerDetailActivity.class, new Intent()
                .putExtra("title", "张小二").putExtra("userid", "1101").putExtra("is_manager", 2));
        // The receipts list sits inside fl_container, the screen's first tab.
        RecyclerView receipts = detail.findViewById(R.id.fl_container).findViewById(R.id.recyclerView);
        waitFor(() -> row(receipts, "青山生态农场") != null);
        assertTrue(text(row(receipts, "青山生态农场")).contains("订单数：1"));
        // Switching to the delivery tab adds its fragment under tag "1". Idling lets that commit
        // run before the fragment is looked up.
        detail.findViewById(R.id.rb_ship).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View deliveries = detail.getSupportFragmentManager().findFragmentByTag("1").getView();
        waitFor(() -> text(deliveries).contains("有机西红柿"));

        // the action opens the records on 待发货, then on 待领取 turns manage mode on: rows show their check boxes
        logIn("1101", "13800000101");
        // isManageMode is static and outlives screens and tests. Resetting it makes the first
        // right-action click open the records rather than toggle manage mode.
        ShopTwoOrderManagerFragment.isManageMode = false;
        ActivityController<ShopTwoDetailActivity> first = Robolectric.buildActivity(ShopTwoDetailActivity.class, shopTwoEntry()).setup();
        first.get().mRightTextView.performClick();
        // On page 0 the right action starts SingleRecordActivity instead of changing mode.
        assertEquals(SingleRecordActivity.class.getName(), shadowOf(first.get()).getNextStartedActivity().getComponent().getClassName());
        ViewPager pages = first.get().findViewById(R.id.viewPager);
        pages.setCurrentItem(2);
        // Page 2 is the one where the right action toggles manage mode; its list is read through
        // the adapter.
        RecyclerView unclaimed = ((FragmentPagerAdapter) pages.getAdapter()).getItem(2).getView().findViewById(R.id.listView);
        waitFor(() -> row(unclaimed, "散养土鸡蛋") != null);
        first.get().mRightTextView.performClick();
        assertEquals(View.VISIBLE, row(unclaimed, "散养土鸡蛋").findViewById(R.id.relativeLayout).getVisibility());
        // Destroyed so the workspace built below is the only one open.
        first.destroy();

        // an order of the community picked up: its shop-two sees it completed
        backendRow("orders", "ids", "8003").put("order_status", 5);
        // Logging in again runs the login step once more for the workspace built below.
        logIn("1101", "13800000101");
        ActivityController<ShopTwoDetailActivity> screen = Robolectric.buildActivity(ShopTwoDetailActivity.class, shopTwoEntry()).setup();
        ShopTwoDetailActivity workspace = screen.get();
        ((ViewPager) workspace.findViewById(R.id.viewPager)).setCurrentItem(1);
        // UndeliveredFragment.updateVisibility() yields the fragment whose list is read. Its
        // parent fragment's inner pager is then moved to page 3.
        RecyclerView parks = UndeliveredFragment.updateVisibility().getView().findViewById(R.id.listView);
        waitFor(() -> row(parks, "绿源果蔬园") != null);
        ((ViewPager) UndeliveredFragment.updateVisibility().getParentFragment().getView().findViewById(R.id.viewPager)).setCurrentItem(3);
        RecyclerView completed = CompletedFragment.updateVisibility().getView().findViewById(R.id.listView);
        // Order 8003, set to status 5 above, now lists under the completed page.
        waitFor(() -> row(completed, "散养土鸡蛋") != null);
        workspace.findViewById(R.id.rb_performance).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The performance tab's fragment is also tagged "1", once idling has committed it.
        RecyclerView own = workspace.getSupportFragmentManager().findFragmentByTag("1").getView().findViewById(R.id.recyclerView);
        waitFor(() -> row(own, "青山生态农场") != null);
        workspace.findViewById(R.id.rb_service_community).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The service-community tab holds the resignation button. Confirming its dialog must both
        // finish the screen and set role 3.
        workspace.findViewById(R.id.btn_resignation).performClick();
        dialog(workspace).findViewById(R.id.ok).performClick();
        waitFor(workspace::isFinishing);
        assertEquals("解除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, role("1101"));
        screen.destroy();
    }
}
