/*
 * Runs community flows through the app's activities against the local test backend, then checks
 * screen text, started intents and values stored in AppPreferences. until polls a condition, while
 * dialog and confirm reach the shown dialog. This class adds row and name to read list cells by
 * adapter position, enterUnit to fill and confirm the join dialog, next to wait for and take the
 * next started intent, and field to read private fields. Results between activities are passed by
 * hand with receiveResult, since each screen is built on its own. Backend rows persist across the
 * class, and the test that edits a group's type sets it back at its end.
 */
package com.torlelor.mycommunity.jobs.parks;

import static com.torlelor.mycommunity.jobs.JobScreens.backendRow;
import static com.torlelor.mycommunity.jobs.JobScreens.laidOut;
import static com.torlelor.mycommunity.jobs.JobScreens.logIn;
import static com.torlelor.mycommunity.jobs.JobScreens.text;
import static com.torlelor.mycommunity.jobs.parks.ParkJobsTest.confirm;
import static com.torlelor.mycommunity.jobs.parks.ParkJobsTest.dialog;
import static com.torlelor.mycommunity.jobs.parks.ParkJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.ApplyMangerStatusActivity;
import com.torlelor.mycommunity.activity.MainActivity;
import com.torlelor.mycommunity.activity.MapAddressActivity;
import com.torlelor.mycommunity.activity.manger.ManagerCommunityActivity;
import com.torlelor.mycommunity.activity.manger.ServiceAgreementActivity;
import com.torlelor.mycommunity.activity.user.ApplyMangerActivity;
import com.torlelor.mycommunity.activity.user.JoinCommunityActivity;
import com.torlelor.mycommunity.activity.user.SearchNearbyCommunityActivity;
import com.torlelor.mycommunity.activity.user.SelectCommunityActivity;
import com.torlelor.mycommunity.backend.TestBackend;
import com.torlelor.mycommunity.bean.ApplyVerifyStatusResult;
import com.torlelor.mylibrary.util.AppPreferences;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * The community jobs from the app's screens against the backend stand-in: 幸福里社区群 (2001, g_id
 * 30001) and the provisional 阳光花园社区群 (2002), both run by 王热心 (1001); 李居民 (1002) lives in
 * 2001; 赵新人 (1003) is in no community.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    /**
     * Read each time from the application, so values the app writes during a test are seen.
     */
    private static AppPreferences preferences() {
        return AppPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The user at 幸福里, as LocationUtil stores a fix: "city-longitude-latitude". */
    private static void locatedAtHome(String userId) {
        logIn(userId);
        // The fix sits near group 2001, so that group sorts first in the nearby list.
        preferences().setLocationMessage("北京市-116.4431-39.9219");
        // Group ids are cleared so no community from an earlier login carries into the join
        // screens.
        preferences().setGroupIds("");
    }

    private static View row(RecyclerView list, int position) {
        // laidOut forces a layout so the holder for that adapter position exists; a position with
        // no holder gives null and a NullPointerException here.
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.name)).getText().toString();
    }

    /** Types the unit into the join dialog the activity shows and confirms it. */
    private static void enterUnit(AppCompatActivity activity, String unit) throws InterruptedException {
        // Here dialog gives the shown dialog's view, whose unit field and ok button are reached by
        // id.
        View dialog = dialog(activity);
        ((EditText) dialog.findViewById(R.id.edit_unit)).setText(unit);
        dialog.findViewById(R.id.ok).performClick();
    }

    private static Intent next(Activity activity) throws InterruptedException {
        // Waits until an intent is recorded and then takes it, so each call uses up one started
        // activity, in order.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField looks only in the object's own class, so the field must be declared
        // there and not in a superclass.
        java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    @Test
    public void aNewUserMarksACommunityCommonlyUsedJoinsItAndThenReplacesItWithANearbyOne() throws Exception {
        // User 1003 starts in no community.
        locatedAtHome("1003");
        JoinCommunityActivity join = Robolectric.buildActivity(JoinCommunityActivity.class).setup().get();
        RecyclerView nearby = join.findViewById(R.id.recycler2);
        RecyclerView commonlyUsed = join.findViewById(R.id.recycler);
        // nearest first: 幸福里, 阳光花园, and 和平小区 far off in 潍坊
        until(() -> nearby.getAdapter().getItemCount() == 3);
        assertEquals("幸福里社区群", name(nearby, 0));
        // The commonly used list is hidden until a community is marked.
        assertEquals(View.GONE, commonlyUsed.getVisibility());

        // Marking row 1 puts that community in the commonly used list and relabels its button
        // 已选为常用.
        row(nearby, 1).findViewById(R.id.tv_set_commonly_used).performClick();
        until(() -> commonlyUsed.getVisibility() == View.VISIBLE);
        assertEquals("阳光花园社区群", name(commonlyUsed, 0));
        assertEquals("已选为常用", ((TextView) row(nearby, 1).findViewById(R.id.tv_set_commonly_used)).getText().toString());
        // joining the provisional community is confirmed, but gives no community to enter yet
        row(commonlyUsed, 0).performClick();
        enterUnit(join, "8号楼801");
        until(() -> "您成功加入社群".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Tapping the mark again unmarks after confirmation, which hides the list once more.
        row(commonlyUsed, 0).findViewById(R.id.tv_set_commonly_used).performClick();
        confirm(join, R.id.ok);
        until(() -> commonlyUsed.getVisibility() == View.GONE);

        // replacing it (as the home header does, with the current group) enters 幸福里
        Intent replace = new Intent(RuntimeEnvironment.getApplication(), JoinCommunityActivity.class).putExtra("groupId", 30002L);
        JoinCommunityActivity change = Robolectric.buildActivity(JoinCommunityActivity.class, replace).setup().get();
        assertEquals("更换社区", text(change, R.id.toolbar_title));
        RecyclerView list = change.findViewById(R.id.recycler2);
        until(() -> list.getAdapter().getItemCount() == 3);
        row(list, 0).performClick();
        enterUnit(change, "3号楼301");
        assertEquals(MainActivity.class.getName(), next(change).getComponent().getClassName());
        // After joining, the group ids hold community 2001 and the group id is 30001, the pair of
        // the first group.
        assertEquals("2001", preferences().getGroupIds());
        assertEquals("30001", preferences().getGroupId());
    }

    @Test
    public void aCommunityPickedFromTheCommonlyUsedListAfterANearbyClickKeepsItsOwnType() throws Exception {
        // 幸福里 as a business district (type 2) for this test; 吴申请 (1005) is in no community
        JSONObject group = backendRow("groups", "ids", "2001").fluentPut("group_type", "2");
        locatedAtHome("1005");
        Intent replace = new Intent(RuntimeEnvironment.getApplication(), JoinCommunityActivity.class).putExtra("groupId", 30002L);
        JoinCommunityActivity change = Robolectric.buildActivity(JoinCommunityActivity.class, replace).setup().get();
        RecyclerView nearby = change.findViewById(R.id.recycler2);
        RecyclerView commonlyUsed = change.findViewById(R.id.recycler);
        until(() -> nearby.getAdapter().getItemCount() == 3);
        row(nearby, 0).findViewById(R.id.tv_set_commonly_used).performClick();
        until(() -> commonlyUsed.getVisibility() == View.VISIBLE);
        // 阳光花园 (type 1) is clicked in the nearby list and the dialog dismissed
        row(nearby, 1).performClick();
        confirm(change, R.id.cancel);
        // Group 2001 is then joined from the commonly used list, and the stored type must be its
        // own 2 rather than the 1 of the group clicked before.
        row(commonlyUsed, 0).performClick();
        enterUnit(change, "5号楼501");
        assertEquals(MainActivity.class.getName(), next(change).getComponent().getClassName());
        assertEquals("2001", preferences().getGroupIds());
        assertEquals("2", preferences().getGroupType());
        group.put("group_type", "1");
    }

    @Test
    public void aCommunityFoundByNameIsJoined() throws Exception {
        // 孙邻居 of 幸福里 joins 阳光花园 too; the app enters the first community that isn't provisional
        locatedAtHome("1102");
        SearchNearbyCommunityActivity search = Robolectric.buildActivity(SearchNearbyCommunityActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edit_content)).setText("阳光");
        RecyclerView found = search.findViewById(R.id.recycler);
        until(() -> found.getAdapter().getItemCount() == 1);
        assertEquals("阳光花园社区群", name(found, 0));
        row(found, 0).findViewById(R.id.btn_join_community).performClick();
        enterUnit(search, "9号楼901");
        assertEquals(MainActivity.class.getName(), next(search).getComponent().getClassName());
        assertEquals("您成功加入社群", ShadowToast.getTextOfLatestToast());
        // 4001 is the id the manager test stores when entering group 2001, so the app entered the
        // user's existing community rather than the one just joined.
        assertEquals("4001", preferences().getCommunityId());
    }

    @Test
    public void aResidentAppliesToManageAFoundCommunityReviewsTheApplicationAndWithdrawsIt() throws Exception {
        locatedAtHome("1002");
        SearchNearbyCommunityActivity search = Robolectric.buildActivity(SearchNearbyCommunityActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edit_content)).setText("阳光");
        RecyclerView found = search.findViewById(R.id.recycler);
        until(() -> found.getAdapter().getItemCount() == 1);
        // btn_reserve_manager starts the manager application with the found community already
        // chosen.
        row(found, 0).findViewById(R.id.btn_reserve_manager).performClick();

        ApplyMangerActivity apply = Robolectric.buildActivity(ApplyMangerActivity.class, next(search)).setup().get();
        assertEquals("阳光花园社区群", text(apply, R.id.tv_select_community));
        // the agreement link opens the service agreement (the code names no page for it)
        apply.findViewById(R.id.linear_protocol).performClick();
        ServiceAgreementActivity agreement = Robolectric.buildActivity(ServiceAgreementActivity.class, next(apply)).setup().get();
        assertEquals("服务协议", text(agreement, R.id.toolbar_title));
        // Location and storage permissions are granted before the address picker is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        apply.findViewById(R.id.tv_select_address).performClick();
        Intent pickPlace = next(apply);
        // The map picker is built from the intent the form started, and its result is later handed
        // back against that same intent.
        MapAddressActivity map = Robolectric.buildActivity(MapAddressActivity.class, pickPlace).setup().get();
        ((EditText) map.findViewById(R.id.input_edittext)).setText("王府井百货");
        map.findViewById(R.id.btn_search).performClick();
        // The wait is for any search result in the ListView, not a fixed count.
        until(() -> ((ListView) map.findViewById(R.id.listView)).getCount() > 0);
        map.findViewById(R.id.right_textView).performClick();
        until(map::isFinishing);
        shadowOf(apply).receiveResult(pickPlace, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertTrue(text(apply, R.id.tv_select_address).contains("王府井大街255号"));
        ((EditText) apply.findViewById(R.id.edit_delivery_location)).setText("3号楼门口");
        ((EditText) apply.findViewById(R.id.edit_pick_up_location)).setText("小区北门");
        ((EditText) apply.findViewById(R.id.edit_name)).setText("李居民");
        ((EditText) apply.findViewById(R.id.edit_ID_card)).setText("110105198501011234");
        ((EditText) apply.findViewById(R.id.edit_phone)).setText("13800000002");
        apply.findViewById(R.id.btn_get_code).performClick();
        // sentCode is a private field filled when the code request returns; the wait ends once it
        // is no longer an empty string, and reflection failures are rethrown as AssertionError so
        // they fail the test.
        until(() -> {
            try {
                return !"".equals(field(apply, "sentCode"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // the code the SMS brings
        ((EditText) apply.findViewById(R.id.edit_yzm)).setText((String) field(apply, "sentCode"));

        // the door photo: picked from the album, cropped by the system, then uploaded
        apply.findViewById(R.id.image_community_front).performClick();
        // open_album in the photo choice dialog leads to an ACTION_PICK intent.
        confirm(apply, R.id.open_album);
        Intent pick = next(apply);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = File.createTempFile("door", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The picked file comes back as a file Uri, and the app then starts a crop whose
        // EXTRA_OUTPUT Uri names where the crop is written.
        shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = next(apply);
        // The test writes bytes to that output path itself so the file exists when the app reads
        // it, then returns RESULT_OK with no data.
        Files.write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), new byte[]{1, 2, 3});
        shadowOf(apply).receiveResult(crop, Activity.RESULT_OK, null);
        until(() -> {
            try {
                // A non-null doorFrontUrl means the upload reply has arrived.
                return field(apply, "doorFrontUrl") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // toolbar_right submits, and the status screen opens with REVIEW_STATUS 0, which reads as
        // under review.
        apply.findViewById(R.id.toolbar_right).performClick();
        Intent review = next(apply);
        assertEquals(ApplyMangerStatusActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("0", review.getStringExtra(ApplyMangerStatusActivity.REVIEW_STATUS));
        ApplyMangerStatusActivity status = Robolectric.buildActivity(ApplyMangerStatusActivity.class, review).setup().get();
        assertEquals("您的热心人申请正在审核中", text(status, R.id.tip));

        // btn_update opens an edit screen carrying the application data, whose community_id 4002
        // is the community applied for.
        status.findViewById(R.id.btn_update).performClick();
        Intent edit = next(status);
        assertEquals("4002", ((ApplyVerifyStatusResult.DataEntity) edit.getSerializableExtra("data")).community_id);
        // btn_cancel withdraws, opens the application form again and finishes the status screen.
        status.findViewById(R.id.btn_cancel).performClick();
        assertEquals(ApplyMangerActivity.class.getName(), next(status).getComponent().getClassName());
        assertTrue(status.isFinishing());
    }

    @Test
    public void anApplicantPicksTheRegionLevelByLevelAndFindsTheCommunityInIt() throws Exception {
        logIn("1003");
        ApplyMangerActivity apply = Robolectric.buildActivity(ApplyMangerActivity.class).setup().get();
        apply.findViewById(R.id.tv_select_region).performClick();
        // The region picker is the latest dialog, and findListView searches its decor view for the
        // list of levels.
        ListView levels = findListView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (String place : new String[]{"山东省", "潍坊市", "奎文区"}) {
            // Each level waits until the adapter's last item is the wanted place, then clicks that
            // last position so the next level loads; the view argument may be null for
            // performItemClick.
            until(() -> levels.getAdapter() != null && levels.getAdapter().getCount() > 0
                    && (levels.getAdapter().getItem(levels.getAdapter().getCount() - 1).equals(place)));
            levels.performItemClick(null, levels.getAdapter().getCount() - 1, 0);
        }
        // trim allows for spaces around the joined names.
        until(() -> text(apply, R.id.tv_select_region).trim().equals("山东省 潍坊市 奎文区"));

        apply.findViewById(R.id.tv_select_community).performClick();
        Intent select = next(apply);
        // The chosen district's area_id, 370705, is passed to the community selector.
        assertEquals("370705", select.getStringExtra("area_id"));
        SelectCommunityActivity communities = Robolectric.buildActivity(SelectCommunityActivity.class, select).setup().get();
        ((EditText) communities.findViewById(R.id.edit_content)).setText("和平");
        RecyclerView found = communities.findViewById(R.id.recycler);
        until(() -> found.getAdapter().getItemCount() == 1);
        row(found, 0).performClick();
        // Picking a community sets result code 5, and that code and intent are handed back to the
        // form.
        assertEquals(5, shadowOf(communities).getResultCode());
        shadowOf(apply).receiveResult(select, 5, shadowOf(communities).getResultIntent());
        assertEquals("和平小区", text(apply, R.id.tv_select_community));
    }

    private static ListView findListView(View view) {
        // Depth first, this returns the view itself if it is a ListView, otherwise the first
        // ListView among its children in order, or null when there is none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findListView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aManagerSwitchesTheCommunityHeRuns() throws Exception {
        logIn("1001");
        // Group ids start at 2002, so the screen opens on 阳光花园 as the current community.
        preferences().setGroupIds("2002");
        ManagerCommunityActivity switcher = Robolectric.buildActivity(ManagerCommunityActivity.class).setup().get();
        RecyclerView list = switcher.findViewById(R.id.recycler);
        until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("阳光花园社区群", text(switcher, R.id.tv_community_name));
        // Row 1 is the current community, so tapping it only toasts and starts nothing.
        row(list, 1).performClick();
        assertNull(shadowOf(switcher).peekNextStartedActivity());
        assertEquals("您已经在当前社区,不能切换啦", ShadowToast.getTextOfLatestToast());
        // Row 0 asks for confirmation, and ok restarts MainActivity and stores group 2001 with
        // community 4001.
        row(list, 0).performClick();
        confirm(switcher, R.id.ok);
        assertEquals(MainActivity.class.getName(), next(switcher).getComponent().getClassName());
        assertEquals("2001", preferences().getGroupIds());
        assertEquals("4001", preferences().getCommunityId());
    }
}
