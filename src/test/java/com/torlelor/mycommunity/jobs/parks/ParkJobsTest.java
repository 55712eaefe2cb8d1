/*
 * Drives the park screens end to end under Robolectric against the shared test backend, which the
 * class starts before its first test and stops after its last. Each test logs a user in through
 * JobScreens and opens real activities or fragments. It then polls with until, which advances the
 * main looper while replies arrive on other threads, before asserting on views, started intents,
 * toasts or captured WeChat requests. dialog and confirm find the last dialog fragment an activity
 * shows and press one of its buttons, so each confirmation step goes through the real dialog.
 * Steps depend on server state written by earlier steps, such as a follow or a supply.
 */
package com.torlelor.mycommunity.jobs.parks;

import static com.torlelor.mycommunity.jobs.JobScreens.laidOut;
import static com.torlelor.mycommunity.jobs.JobScreens.logIn;
import static com.torlelor.mycommunity.jobs.JobScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.FeaturesDetailActivity;
import com.torlelor.mycommunity.activity.MyFocusActivity;
import com.torlelor.mycommunity.activity.ParkAllActivity;
import com.torlelor.mycommunity.activity.SearchHomeActivity;
import com.torlelor.mycommunity.activity.manger.SupplyAgreementActivity;
import com.torlelor.mycommunity.activity.user.ParkDetailActivity;
import com.torlelor.mycommunity.backend.TestBackend;
import com.torlelor.mycommunity.fragment.HomeFragment;
import com.torlelor.mycommunity.jobs.JobScreens;
import com.torlelor.mylibrary.util.AppPreferences;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The park jobs from the app's screens against the backend stand-in: 青山生态农场 (5001) and
 * 绿源果蔬园 (5002) supply 幸福里社区群 (g_id 30001) of 王热心 (1001); 清河牧场 (5003) supplies none.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Only the side effect of get is used; the returned instance is dropped.
        TestBackend.get();
    }

    @AfterClass
    public static void stopBackend() {
        // Runs once after every test of the class has finished.
        TestBackend.stop();
    }

    /** Runs the main looper until the condition holds: replies come on background threads. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // This gives at most 200 rounds. Each round advances the looper clock by 50 ms and sleeps
        // 50 ms of real time, so the wait gives up after about 10 s of real time.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            // idleFor also runs tasks posted with a delay of up to 50 ms, not only tasks that are
            // due now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The real sleep gives background threads time to deliver their replies to the main
            // looper.
            Thread.sleep(50);
        }
        // A final idle flushes work queued by the last reply, even when the condition already held
        // on the first check.
        shadowOf(Looper.getMainLooper()).idle();
        // The condition is evaluated again after the idle, and the test fails with "timed out" if
        // it is still false.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The rows a laid-out list under the view shows, or -1 before the view exists. */
    static int rows(View root) {
        // A null root gives -1, which never equals an expected row count, so until keeps polling
        // while a page's view is still being created.
        return root == null ? -1 : laidOut(root.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** The window of the dialog the activity shows last. */
    static View dialog(AppCompatActivity activity) throws InterruptedException {
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // hand the found fragment back out.
        DialogFragment[] shown = new DialogFragment[1];
        until(() -> {
            // Every fragment is scanned on each round, and later matches overwrite earlier ones,
            // so the last live dialog in list order wins.
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // A DialogFragment whose dialog is not yet created has a null getDialog, so it is
                // skipped until it shows.
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    shown[0] = (DialogFragment) fragment;
                }
            }
            return shown[0] != null;
        });
        // The dialog's buttons live in its own window rather than in the activity's view tree, so
        // the window's decor view is returned for lookups.
        return shown[0].getDialog().getWindow().getDecorView();
    }

    /** Presses the given button of the dialog the activity shows last. */
    static void confirm(AppCompatActivity activity, int button) throws InterruptedException {
        // If the dialog has no view with this id, findViewById returns null and the click fails
        // the test with a NullPointerException.
        dialog(activity).findViewById(button).performClick();
    }

    @Test
    public void aParkIsShownWithItsTabsFollowedListedAndUnfollowed() throws Exception {
        // Logs in as user 1003 rather than the manager set up by manager(), then opens park 5001.
        logIn("1003");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ParkDetailActivity.class).putExtra("park_id", "5001");
        // setup runs create, start and resume, so the activity sends its load request before the
        // first poll.
        ParkDetailActivity detail = Robolectric.buildActivity(ParkDetailActivity.class, open).setup().get();
        // The title is filled only once the backend reply is handled, so the test waits for it
        // before reading other fields.
        until(() -> text(detail, R.id.title).equals("青山生态农场"));
        assertEquals("园区地址：北京市顺义区青山村", text(detail, R.id.park_address));
        TabLayout tabs = detail.findViewById(R.id.tabLayout);
        // The park has four tabs, and the features tab sits at index 2.
        assertEquals(4, tabs.getTabCount());
        assertEquals("特色", tabs.getTabAt(2).getText().toString());

        ViewPager pages = detail.findViewById(R.id.viewPager);
        // The cast gives access to getItem, which returns the fragment for a tab.
        FragmentStatePagerAdapter tabPages = (FragmentStatePagerAdapter) pages.getAdapter();
        // the goods tab: a header row per label, then its goods
        until(() -> tabPages.getItem(0).getView() != null && laidOut(tabPages.getItem(0).getView()
                .findViewById(R.id.content_recyclerView)).getAdapter().getItemCount() == 4);
        RecyclerView goods = tabPages.getItem(0).getView().findViewById(R.id.content_recyclerView);
        // Position 0 is a label header, so position 1 is the first goods row; clicking it starts
        // an activity with product_id 7001.
        goods.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("7001", shadowOf(detail).getNextStartedActivity().getStringExtra("product_id"));

        // Selecting the tab makes the pager show page 2, whose rows are then awaited.
        tabs.getTabAt(2).select();
        until(() -> rows(tabPages.getItem(2).getView()) == 2);
        RecyclerView features = tabPages.getItem(2).getView().findViewById(R.id.recyclerView);
        // The first feature row opens FeaturesDetailActivity, and the feature's title is passed as
        // an extra.
        features.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent feature = shadowOf(detail).getNextStartedActivity();
        assertEquals(FeaturesDetailActivity.class.getName(), feature.getComponent().getClassName());
        assertEquals("有机采摘", feature.getStringExtra("title"));
        assertEquals("关注", text(detail, R.id.btn_follow));
        detail.findViewById(R.id.btn_follow).performClick();
        // The button changes to 已关注 only after the follow request is answered, so the change is
        // polled for rather than asserted right away.
        until(() -> text(detail, R.id.btn_follow).equals("已关注"));

        // shared to a WeChat friend with the park's image as thumbnail
        List<BaseReq> weChat = JobScreens.weChat();
        detail.findViewById(R.id.right_text_view).performClick();
        confirm(detail, R.id.weixin_haoyou);
        until(() -> !weChat.isEmpty());
        // A non-empty thumbData shows that the park image was loaded and attached to the message.
        assertTrue(((SendMessageToWX.Req) weChat.get(0)).message.thumbData.length > 0);

        // The follow made above is the only row this user's follow list holds.
        MyFocusActivity focus = Robolectric.buildActivity(MyFocusActivity.class).setup().get();
        RecyclerView list = focus.findViewById(R.id.listView);
        until(() -> laidOut(list).getAdapter().getItemCount() == 1);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("青山生态农场", ((TextView) row.findViewById(R.id.name)).getText().toString());
        row.performClick();
        assertEquals("5001", shadowOf(focus).getNextStartedActivity().getStringExtra("park_id"));
        // quxiao asks to unfollow; the OK button of the dialog it opens confirms it.
        row.findViewById(R.id.quxiao).performClick();
        confirm(focus, R.id.ok);
        // The wait ends when the list is empty, or when its first row no longer has a name view,
        // meaning it is not a park row.
        until(() -> list.getAdapter().getItemCount() == 0 || laidOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name) == null);
    }

    @Test
    public void theServiceParkPageFiltersByLabelRecommendsAndCancelsASupply() throws Exception {
        // Manager and group preferences must be set before HomeFragment loads, because the parks
        // it shows follow from them.
        manager();
        // A bare AppCompatActivity hosts the fragment, so no other screen's logic runs.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeFragment home = HomeFragment.updateVisibility();
        // commitNow attaches the fragment synchronously, so its views can be found on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ViewPager pages = host.findViewById(R.id.viewPager);
        // The pager gets its adapter only after loading, so the test waits for the three pages.
        until(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        pages.setCurrentItem(2, false);
        // instantiateItem is used to get the fragment already created for page 2.
        View page = ((Fragment) pages.getAdapter().instantiateItem(pages, 2)).getView();
        // Three park rows are on the page before any label filter is applied.
        until(() -> rows(page) == 3);
        // 全部推荐 recommends the goods of both parks that supply the community
        host.findViewById(R.id.btn_all_recommend).performClick();
        confirm(host, R.id.ok);
        until(() -> "已成功推荐".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The toast record is cleared so the next wait for the same text cannot pass on this old
        // toast.
        ShadowToast.reset();
        RecyclerView tags = laidOut(page.findViewById(R.id.tag_recycler));
        assertEquals("水果", ((TextView) tags.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.name)).getText().toString());
        // Tag position 2 is 水果; picking it narrows the list to one park.
        tags.findViewHolderForAdapterPosition(2).itemView.performClick();
        until(() -> rows(page) == 1);
        RecyclerView parks = page.findViewById(R.id.recyclerView);
        View row = parks.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("绿源果蔬园", ((TextView) row.findViewById(R.id.name)).getText().toString());

        // image_more reveals the row's action buttons, so the list is laid out again before the
        // new buttons are looked up.
        row.findViewById(R.id.image_more).performClick();
        laidOut(parks).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_recommended_product).performClick();
        confirm(host, R.id.ok);
        until(() -> "已成功推荐".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        laidOut(parks).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_cancel_delivery).performClick();
        confirm(host, R.id.ok);
        // Cancelling the supply shows the apply button again, and that state is what the wait
        // checks.
        until(() -> laidOut(parks).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_apply_delivery).getVisibility() == View.VISIBLE);
        assertEquals("已取消供货", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aManagerAgreesToBeSuppliedByAParkFromAllParksAndCancelsIt() throws Exception {
        manager();
        // a half-star grade shows as it is
        JobScreens.backendRow("channelsites", "ids", "5003").put("grade", "4.5");
        ParkAllActivity all = Robolectric.buildActivity(ParkAllActivity.class).setup().get();
        RecyclerView parks = all.findViewById(R.id.recyclerView);
        until(() -> laidOut(parks).getAdapter().getItemCount() == 3);
        JobScreens.backendRow("channelsites", "ids", "5003").put("grade", "4");
        assertEquals("4.5分", text(parks.findViewHolderForAdapterPosition(2).itemView, R.id.tv_score));
        assertEquals(4.5f, ((RatingBar) parks.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ratingBar)).getRating(), 0f);
        // Row 2 is park 5003, which supplies no group yet, so its button offers to apply.
        Button milk = parks.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_watch);
        assertEquals("申请供货", milk.getText().toString());
        milk.performClick();
        // The same intent starts SupplyAgreementActivity and is later used to deliver that
        // activity's result back to the list.
        Intent agreement = shadowOf(all).getNextStartedActivity();
        assertEquals("5003", agreement.getStringExtra("park_id"));

        SupplyAgreementActivity supply = Robolectric.buildActivity(SupplyAgreementActivity.class, agreement).setup().get();
        supply.findViewById(R.id.tv_agree).performClick();
        // A fragment appears only after agreeing, so the test waits for it before pressing OK.
        until(() -> !supply.getSupportFragmentManager().getFragments().isEmpty());
        confirm(supply, R.id.ok);
        // The activity finishes itself after the OK is confirmed.
        until(supply::isFinishing);
        assertEquals(SupplyAgreementActivity.AGREEMENT_RESULTCODE, shadowOf(supply).getResultCode());
        // Robolectric does not pass results between activities by itself, so the result is handed
        // to the list by hand.
        shadowOf(all).receiveResult(agreement, SupplyAgreementActivity.AGREEMENT_RESULTCODE, null);
        // The list updates the row from the result alone, without reloading.
        assertEquals("已供货", ((Button) laidOut(parks).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_watch)).getText().toString());

        // the supply is on the server: a new list shows it, and cancelling it there takes it off
        ParkAllActivity again = Robolectric.buildActivity(ParkAllActivity.class).setup().get();
        RecyclerView list = again.findViewById(R.id.recyclerView);
        until(() -> laidOut(list).getAdapter().getItemCount() == 3);
        Button supplied = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_watch);
        assertEquals("已供货", supplied.getText().toString());
        // Pressing 已供货 asks to cancel the supply, and the confirmation brings back 申请供货.
        supplied.performClick();
        confirm(again, R.id.ok);
        until(() -> ((Button) laidOut(list).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_watch)).getText().toString().equals("申请供货"));
    }

    @Test
    public void theSearchFindsParksByName() throws Exception {
        manager();
        SearchHomeActivity search = Robolectric.buildActivity(SearchHomeActivity.class).setup().get();
        ViewPager pages = search.findViewById(R.id.viewPager);
        // Page 1 of the search pager is the park results page.
        pages.setCurrentItem(1, false);
        View page = ((Fragment) pages.getAdapter().instantiateItem(pages, 1)).getView();
        // The activity's public fields are used directly to type the query and press search.
        search.editContent.setText("牧场");
        search.tvSearch.performClick();
        // Only 清河牧场 matches 牧场, and it is park 5003.
        until(() -> rows(page) == 1);
        View row = ((RecyclerView) page.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("清河牧场", ((TextView) row.findViewById(R.id.name)).getText().toString());
        row.performClick();
        assertEquals("5003", shadowOf(search).getNextStartedActivity().getStringExtra("park_id"));
    }

    /** 王热心 (1001) in 幸福里社区群, as LoginActivity stores a manager and his group. */
    static void manager() {
        // Group id 30001 is the group that parks 5001 and 5002 supply, so the pages a manager
        // opens reflect those supplies.
        logIn("1001");
        AppPreferences preferences = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        preferences.setCommunityId("4001");
        preferences.setGroupId("30001");
        preferences.setGroupIds("2001");
        preferences.setGroupType("0");
    }
}
